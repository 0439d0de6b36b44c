// Stand-in for UMP's ConsentForm: only the dismissal callback the app passes in.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
