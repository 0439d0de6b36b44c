/*
 * Shows an about screen built from AboutPage items, plus a banner ad that is requested only when
 * stored consent allows it. onCreate calls Load_ADS first and about_N second. When an ad fails to
 * load, the banner is hidden and a RefreshRunnable is posted on refreshHandler to reload after
 * REFRESH_IN_SECONDS. refreshHandler and refreshRunnable are shared by the ad listener and
 * onDestroy, which drops any queued retry. The privacy entry reopens the consent options form, and
 * back opens home_page with a fade.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class About extends Activity {
    private AdView mAdView;
    private ConsentForm form;
    /**
     * Retry delay in seconds; posting multiplies it by 1000, so 7 waits 7000 ms.
     */
    private int REFRESH_IN_SECONDS = 7;
    /**
     * Bound to the looper of the thread that builds the activity, so retries run on that thread
     * and can touch mAdView.
     */
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // An exception from the ad setup only shows a short toast; about_N still runs afterwards.
        try {
            Load_ADS();

        } catch (Exception e) {
            Toast.makeText(this, "ads" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        about_N();
    }
    /**
     * The callback only logs: a non-null error means the form could not be shown.
     */
    public void showPrivacyForm() {
        try{
            // Show the privacy options form.
            UserMessagingPlatform.showPrivacyOptionsForm(
                    About.this,
                    error -> {
                        if (error != null) {
                            Log.w("UMP", "Privacy options form error: " + error.getMessage());
                        } else {
                            Log.d("UMP", "Privacy options form displayed successfully.");
                        }
                    });
    }catch (Exception e){

    }


    }
    /**
     * Appends the finished about page to the content layout; an exception while building leaves
     * the layout without it.
     */
    public void about_N() {
        LinearLayout linearLayout = findViewById(R.id.content);
        try {
            Element versionElement = new Element();
            versionElement.setTitle(getString(R.string.vr) + " " + BuildConfig.VERSION_NAME);


            Element privacy = new Element();
            privacy.setTitle(getString(R.string.protecte));
            privacy.setIconDrawable(R.drawable.ic_protec);
            // Opens the form that changes the consent Load_ADS reads on its next run.
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPrivacyForm();
                }
            });
            Element dev = new Element();
            dev.setTitle(getString(R.string.dev) + " Sample Studio" );
            dev.setGravity(Gravity.CENTER);
            View aboutPage = new AboutPage(this)
                    .isRTL(false)
                    .setImage(R.mipmap.icon)
                    .setDescription(getString(R.string.desc))
                    .addItem(versionElement)
                    .addItem(privacy)
                    .addWebsite("https://privacy.example/", getString(R.string.privacy))
                    .addPlayStore("com.welmelin.daily_hairstyles_for_girls", getString(R.string.val))
                    .addGroup(getString(R.string.contact_nous))
                    .addEmail("contact@developer.example", getString(R.string.ml))
                    .addFacebook("sampledevpage", getString(R.string.fb))
                    .addYoutube("YOUTUBE_CHANNEL_ID", getString(R.string.youtube))
                    .addItem(dev)
                    .create();

            linearLayout.addView(aboutPage);
        } catch (Exception e) {

        }
    }

    /**
     * Requests the banner only when consent allows; the listener shows it on success and queues a
     * reload on failure.
     */
    public void Load_ADS() {
        // Ads are only requested when the stored consent allows it.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (consentInformation.canRequestAds()) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the banner after every successful load, including one made by a retry.
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Hide the banner and retry loading after a delay.
                    mAdView.setVisibility(View.GONE);
                        // refreshHandler is set at construction, so the first branch runs and
                        // clears all pending messages, leaving at most one retry queued after
                        // repeated failures.
                        try {
                            if (refreshHandler != null) {
                                refreshHandler.removeCallbacksAndMessages(null);
                            } else {
                                refreshHandler.removeCallbacksAndMessages(refreshRunnable);
                            }
                            // Each retry reuses the same request; with REFRESH_IN_SECONDS at 7 the
                            // reload runs 7000 ms later, and a new failure repeats the cycle.
                            refreshRunnable = new RefreshRunnable(adRequest);
                            refreshHandler.postDelayed(refreshRunnable, REFRESH_IN_SECONDS * 1000);
                        } catch (Exception e) {

                        }
                }
            });

        } else {
            Log.d("Consent", "pub not ok");
        }
    }

    /**
     * Reloads the banner when the handler runs it; it reads the outer mAdView, which Load_ADS sets
     * before any retry is posted.
     */
    private class RefreshRunnable implements Runnable {
        AdRequest adRequest;

        public RefreshRunnable(AdRequest request) {
            adRequest = request;
        }

        @Override
        public void run() {
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Default back handling finishes this screen, then home_page is started explicitly with the
     * fade animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(About.this, home_page.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // A banner retry still queued would otherwise keep reloading into this closed screen.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
