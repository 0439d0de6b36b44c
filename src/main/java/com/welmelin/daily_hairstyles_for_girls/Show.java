/*
 * Plays one video bundled with the app, chosen by name, with play/pause and replay buttons and a
 * banner ad. onCreate first asks the consent SDK for the user's status, whose callback later loads
 * a personalized or non-personalized banner or shows a consent form. It then reads the extras
 * "name" (a raw resource name) and "id" and starts playback. The play flag is shared by the pause
 * button, touches on the video, the replay button and the completion listener, and it drives both
 * the button icon and whether the video is paused. Back returns to home_page carrying the same id.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.net.MalformedURLException;
import java.net.URL;

public class Show extends Activity {
    /**
     * Assigned in Start_video, so it is null until the first call.
     */
    VideoView videoview;
    /**
     * True while the video should be playing. pause_click flips it, completion sets it false, and
     * the replay button's paused branch sets it true.
     */
    boolean play = true;
    private AdView mAdView;
    /**
     * The "id" extra received from the caller, passed back to home_page on back. It stays 0 when
     * no extras arrive.
     */
    int TP ;
    /**
     * Raw resource name of the video, from the "name" extra. It stays null when no extras arrive.
     */
    String NM;
    private ConsentForm form;
    private int REFRESH_IN_SECONDS = 7;
    private Handler   refreshHandler = new Handler();
    private Runnable refreshRunnable = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        try {
            // checkForConsent only starts an asynchronous request. The banner is loaded later from
            // its callback, and an exception thrown here is shown as a toast.
            checkForConsent();
        }
        catch (Exception e)
        {
            Toast.makeText(Show.this,""+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
        try {
            ini();
        }
        catch (Exception e)
        {

        }
        // The extras are read before Start_video, because Start_video resolves the video from NM.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            NM= extras.getString("name");
            TP = extras.getInt("id");
        }

        ImageButton pause = findViewById(R.id.imageButton2);
        ImageButton replay = findViewById(R.id.imageButton);
        ImageButton  back = findViewById(R.id.imageButton5);
        Start_video();



        pause.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                pause_click();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // While playing, replay restarts from the beginning by stopping playback and
                // setting the URI again. When paused or finished (play false), it switches the
                // icon back to pause, sets play, and starts afresh.
                if(play) {

                    if(videoview != null)
                    {
                       videoview.stopPlayback();
                       Start_video();
                    }

                }
                else {

                    pause.setBackgroundResource(R.drawable.ic_pausee);
                    play = true;
                    Start_video();

                }




            }
        });



    }

    public void pause_click()
    {
        // Toggles play and the icon together. The icon shows the next action: a play icon while
        // paused and a pause icon while playing.
        ImageButton pause = findViewById(R.id.imageButton2);
        if(play) {
            pause.setBackgroundResource(R.drawable.ic_playy);
            play = false;
            if(videoview != null)
                videoview.pause();
        }
        else {
            pause.setBackgroundResource(R.drawable.ic_pausee);
            play = true;
            if(videoview != null)
                videoview.start();
        }
    }
    public void Start_video()
    {
        videoview = findViewById(R.id.videoView);

        //specify the location of media file
        int videoS = getResources()
                .getIdentifier(NM, "raw", getPackageName());
        Uri uri=Uri.parse("android.resource://"+getPackageName()+"/"+videoS);

        //Setting URI, then starting the videoview
        videoview.setVideoURI(uri);
        videoview.start();
        // Each call to Start_video sets these listeners again, replacing the previous ones on the
        // same VideoView.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is off, so playback ends and the completion listener can reset the
                // controls.
                mp.setLooping(false);
            }
        });
        videoview.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {
                // A touch toggles pause through the same path as the pause button. Returning false
                // leaves the event for the VideoView too.
                pause_click();
                return false;
            }
        });
 videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
     @Override
     public void onCompletion(MediaPlayer pMediaPlayer) {
         // On completion, the icon changes to play and play becomes false. The next pause-button
         // press then calls videoview.start, and the replay button takes its paused branch.
         ImageButton pause = findViewById(R.id.imageButton2);
         pause.setBackgroundResource(R.drawable.ic_playy);
         play = false;
     }
 });
    }
    public void ini() {
        ImageButton ibt;

        ibt = findViewById(R.id.imageButton5);
        DBConnection dbc = new DBConnection(Show.this);
        int lang = dbc.get_lang();
        // Code 2 matches the "ar" setting. The back arrow is rotated 180 degrees for the
        // right-to-left layout.
        if(lang == 2){
            ibt.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. home_page is then started with TP under the
        // key "id".
        super.onBackPressed();
        Intent i = new Intent(Show.this,home_page.class);
        i.putExtra("id",TP);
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
    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // Consent status is requested for the publisher IDs listed in this array.
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // PERSONALIZED and NON_PERSONALIZED load the matching banner directly. UNKNOWN
                // shows the consent form only when the user is in the EEA or their location is
                // unknown, and otherwise loads personalized ads.
                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        showNonPersonalizedAds();
                        break;
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            showPersonalizedAds();
                        }
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
            }
        });
    }
    private void requestConsent() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/accueil");
        } catch (MalformedURLException e) {
        }
        // The form offers personalized, non-personalized and ad-free options. Loading is
        // asynchronous, and the form is shown from onConsentFormLoaded.
        form = new ConsentForm.Builder(Show.this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                showForm();
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed
                    (ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Choosing ad-free loads no banner. Otherwise an UNKNOWN status after the form
                // closes falls back to non-personalized ads.
                if (userPrefersAdFree) {
                } else {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            showPersonalizedAds();
                            break;
                        case NON_PERSONALIZED:
                            showNonPersonalizedAds();
                            break;
                        case UNKNOWN:
                            showNonPersonalizedAds();
                            break;

                    }
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {

            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build();
        // load is called after build has assigned form, because showForm reads that field when
        // loading finishes.
        form.load();
    }
    private void showPersonalizedAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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
                    // Passing null removes every pending callback on this handler, so only one
                    // retry is queued at a time.
                    if (refreshHandler != null) {
                        refreshHandler.removeCallbacksAndMessages(null);
                    } else {
                        refreshHandler.removeCallbacksAndMessages(refreshRunnable);
                    }
                    refreshRunnable = new RefreshRunnable(adRequest);
                    refreshHandler.postDelayed(refreshRunnable, REFRESH_IN_SECONDS * 1000);
                } catch (Exception k) {

                }
            }
        });
    }
    private void showNonPersonalizedAds() {
        Bundle extras = new Bundle();
        // Putting "npa" set to "1" into the AdMob network extras marks the request as
        // non-personalized.
        extras.putString("npa", "1");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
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
                        refreshHandler.removeCallbacksAndMessages(null);
                    } else {
                        refreshHandler.removeCallbacksAndMessages(refreshRunnable);
                    }
                    // The retry reuses this request, so a retry after a non-personalized failure
                    // stays non-personalized.
                    refreshRunnable = new RefreshRunnable(adRequest);
                    refreshHandler.postDelayed(refreshRunnable, REFRESH_IN_SECONDS * 1000);
                } catch (Exception k) {

                }
            }
        });
    }
    private void showForm() {
        // Guards against a call before requestConsent has built the form.
        if (form != null) {
            form.show();
        }
    }

    /**
     * Retry task that reloads mAdView with the request captured from whichever show method failed.
     */
    private class RefreshRunnable implements Runnable {
        AdRequest adRequest ;
        public RefreshRunnable(AdRequest adRequest) {
            this.adRequest = adRequest;
        }

        @Override
        public void run() {
            // The result is handled by the listener currently attached to mAdView, which shows the
            // banner or queues another retry.
            mAdView.loadAd(adRequest);
        }
    }
}
