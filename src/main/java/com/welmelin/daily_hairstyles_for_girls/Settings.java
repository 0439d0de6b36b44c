/*
 * Shows the language settings screen with a banner ad. onCreate loads the ad if the consent
 * library allows ads to be requested, rotates the back arrow for code 2, applies the saved
 * language to the locale, then checks the matching radio button and listens for changes. The
 * stored language code (1 en, 2 ar, 3 fr) lives in DBConnection, and each method here reads it
 * again through a new DBConnection instead of caching it. Choosing a language writes the code,
 * reapplies the locale and restarts this screen. When a banner load fails, the listener schedules
 * a retry through refreshHandler, and onDestroy clears it.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;

public class Settings extends Activity {
    private AdView mAdView;
    private ConsentForm form;
    /**
     * Delay between failed banner loads, in seconds. It is multiplied by 1000 where the retry is
     * posted.
     */
    private int REFRESH_IN_SECONDS = 7;
    /**
     * The Handler is built with no arguments while the activity is constructed, so it binds to
     * that thread's looper and retries run there alongside the AdView calls.
     */
    private Handler   refreshHandler = new Handler();
    /**
     * The last retry task posted. Each failed load replaces it.
     */
    private Runnable  refreshRunnable = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            // An exception from Load_ADS is shown as a short toast prefixed "ads" and does not
            // stop the rest of onCreate.
            Load_ADS();
        }
        catch (Exception e)
        {
            Toast.makeText(Settings.this,"ads"+e.getMessage(),Toast.LENGTH_SHORT).show();

        }

        try {
            ini();
        }
        catch (Exception e)
        {

        }

        ImageButton ibt = findViewById(R.id.imageButton4);
        // Set_langue runs before Ini_View_lang. Both read the same stored code, and the locale is
        // applied before the radio group is bound.
        Set_langue();
        Ini_View_lang();
        ibt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void Load_ADS() {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(Settings.this);
        // If canRequestAds returns false, no request is made and the banner keeps the visibility
        // set in its layout.
        if(consentInformation.canRequestAds()) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // This listener also receives the results of later reloads by RefreshRunnable, because
            // those reload the same AdView.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    mAdView.setVisibility(View.GONE);

                    try {
                        if (refreshHandler != null) {
                            // Passing null removes every pending callback on this handler, so at
                            // most one retry is queued at a time even if failures pile up.
                            refreshHandler.removeCallbacksAndMessages(null);
                        } else {
                            refreshHandler.removeCallbacksAndMessages(refreshRunnable);
                        }
                        refreshRunnable = new RefreshRunnable(adRequest);
                        // 7 * 1000 = 7000 ms. If the retry fails again, this listener queues
                        // another one, so reloads repeat every 7 seconds for as long as loads keep
                        // failing and the screen is open.
                        refreshHandler.postDelayed(refreshRunnable, REFRESH_IN_SECONDS * 1000);
                    } catch (Exception k) {

                    }
                }
            });
        }
        else
        {
            Log.d("Consent","pub not ok");
        }

    }
    /**
     * Retry task that holds the AdRequest built for the first load, so each retry asks for the ad
     * with the same settings.
     */
    private class RefreshRunnable implements Runnable {
        AdRequest adRequest ;
        public RefreshRunnable(AdRequest adRequest) {
            this.adRequest = adRequest;
        }

        @Override
        public void run() {
            // Reloading mAdView fires the listener set in Load_ADS again, which either shows the
            // banner or queues the next retry.
            mAdView.loadAd(adRequest);
        }
    }
    public void ini() {
        ImageButton ibt;

        ibt = findViewById(R.id.imageButton4);
        // Code 2 is the "ar" setting in Set_langue. Rotating the back arrow 180 degrees points it
        // the other way for the right-to-left layout.
        DBConnection dbc = new DBConnection(Settings.this);
        int lang = dbc.get_lang();
        if(lang == 2){
            ibt.setRotation(180);
        }
    }
    public void Ini_View_lang()
    {
        DBConnection dbc = new DBConnection(Settings.this);
        int lang = dbc.get_lang();
       // The saved choice is checked before the listener is attached, so restoring it does not
       // trigger a language change and restart. A code outside 1 to 3 leaves no button checked.
       RadioGroup rg = findViewById(R.id.rg);
       if(lang == 1)
       {
           rg.check(R.id.lang1);
       }
       else if(lang == 2)
       {
           rg.check(R.id.lang2);
       }
       else if(lang == 3)
       {
           rg.check(R.id.lang3);
       }
       rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               DBConnection dbc = new DBConnection(Settings.this);

               // Each branch writes the new code first, because Set_langue reads it back from
               // DBConnection before the screen is restarted.
               if(checkedId == R.id.lang1)
               {
                 // set EN
                   dbc.update_metadata_langue(1);

                   // The layout was inflated under the old language, so a new Settings is started
                   // to inflate it again under the new one, in place of this one.
                   Set_langue();
                   Intent i = new Intent(Settings.this,Settings.class);
                   startActivity(i);
                   // finish removes this instance, so only the restarted Settings stays on the
                   // back stack.
                   finish();
                   overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

               }
               else if(checkedId == R.id.lang2)
               {
                   // set ar

                   dbc.update_metadata_langue(2);
                   Set_langue();

                   Intent i = new Intent(Settings.this,Settings.class);
                   startActivity(i);
                   finish();
                   overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

               }
               else if(checkedId == R.id.lang3)
               {
                   // set fr
                   dbc.update_metadata_langue(3);
                   Set_langue();

                   Intent i = new Intent(Settings.this,Settings.class);
                   startActivity(i);
                   finish();
                   overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

               }

           }
       });



    }
    public void Set_langue()
    {
        // Starts as "en", so any stored code outside 1 to 3 behaves as English.
        String lang = "en";
        DBConnection dbc = new DBConnection(Settings.this);
        int code = dbc.get_lang();
        if(code == 1)
            lang = "en";
        else if(code == 2)
            lang = "ar";
        else if(code == 3)
            lang = "fr";

        try {
            // LocaleHelper.setLocale and loadLanguage are each tried in their own try block, so a
            // failure in one does not skip the other.
            LocaleHelper.setLocale(Settings.this,lang);


        }
        catch (Exception e){}

        try {

                loadLanguage(lang);



        }
        catch (Exception k){}

    }
    private void loadLanguage(String lang) {

        // An empty tag returns without touching the locale. Set_langue only ever passes one of
        // three non-empty tags.
        if (lang.equalsIgnoreCase("")) {
            return;
        } else {
            Locale myLocale = new Locale(lang);
            // Replacing the default Locale also changes what MainActivity.ini reads when it picks
            // the layout direction.
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;

            // updateConfiguration affects resources looked up from now on. Views already inflated
            // keep their current text.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens home_page instead of returning to the previous screen. super is not called,
        // so this Settings is not finished and stays beneath it.
        Intent i = new Intent(Settings.this,home_page.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();


    }
    @Override
    public void onResume()
    {
        super.onResume();


    }
    @Override
    public void onStart()
    {
        super.onStart();


    }
    @Override
    public void onDestroy()
    {
        // A banner retry still queued would otherwise keep reloading into this closed screen.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
