// Stand-in for the Consent SDK's ConsentForm: no consent server is reachable here, so the form
// is a plain AlertDialog listing the enabled options, and the choice is stored locally.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private static final String PERSONALIZED = "Personalized ads";
    private static final String NON_PERSONALIZED = "Non-personalized ads";
    private static final String AD_FREE = "Ad-free";

    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> options;

    private ConsentForm(Context context, ConsentFormListener listener, List<String> options) {
        this.context = context;
        this.listener = listener;
        this.options = options;
    }

    /**
     * Reports the form as loaded at once, on the caller's thread; the Consent SDK instead fetches
     * its form page and calls back only once it arrives.
     */
    public void load() {
        if (listener != null) {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        if (listener != null) {
            listener.onConsentFormOpened();
        }
        final String[] items = options.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle("Consent")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(items[which]);
                    }
                })
                .show();
    }

    private void choose(String option) {
        ConsentInformation info = ConsentInformation.getInstance(context);
        ConsentStatus status;
        boolean adFree = false;
        if (PERSONALIZED.equals(option)) {
            status = ConsentStatus.PERSONALIZED;
            info.setConsentStatus(status);
        } else if (NON_PERSONALIZED.equals(option)) {
            status = ConsentStatus.NON_PERSONALIZED;
            info.setConsentStatus(status);
        } else {
            // Ad-free leaves the stored status as it is.
            status = info.getConsentStatus();
            adFree = true;
        }
        if (listener != null) {
            listener.onConsentFormClosed(status, adFree);
        }
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        /**
         * privacyUrl is ignored here, while the SDK's form shows it as the privacy policy link.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            List<String> options = new ArrayList<>();
            if (personalized) {
                options.add(PERSONALIZED);
            }
            if (nonPersonalized) {
                options.add(NON_PERSONALIZED);
            }
            if (adFree) {
                options.add(AD_FREE);
            }
            return new ConsentForm(context, listener, options);
        }
    }
}
