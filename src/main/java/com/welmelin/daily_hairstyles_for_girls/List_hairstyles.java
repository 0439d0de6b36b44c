/*
 * Shows a grid of hairstyles of one type and opens the chosen one in Show. onCreate loads a
 * consent-gated banner that retries after failed loads and rotates the back button for language
 * code 2. It then reads the type into TP and the screen width into width_comp, and only then
 * builds the grid, because ModelsAdapter depends on both. Each cell decodes the model's picture
 * from the app's pic folder, scales it to the screen, and starts Show with the model name and TP.
 * Back opens home_page, and onDestroy drops queued ad retries.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.util.ArrayList;

public class List_hairstyles extends Activity {
    /**
     * Style type from the intent's id extra; it stays 0 without extras and is passed on to Show.
     */
    int TP;
    private AdView mAdView;
    private ConsentForm form;
    /**
     * Screen width in pixels, set before the grid is built; each picture takes (width_comp - 162)
     * / 2 of it.
     */
    int width_comp;
    private int REFRESH_IN_SECONDS = 7;
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_hairstyles);
        // The ad setup and the language setup each sit in their own try, so a failure in either
        // still lets the grid be built.
        try {
            Load_ADS();

        } catch (Exception e) {
            Toast.makeText(this, "ads" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        try {
            ini();
        } catch (Exception e) {
        }
        // TP must be set before aff_all_hair, which queries the database with it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            TP = extras.getInt("id");
        }
        ImageButton back_btn = findViewById(R.id.imageButton3);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width_comp = displayMetrics.widthPixels;
        aff_all_hair();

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
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Hide the banner and retry loading after a delay.
                    mAdView.setVisibility(View.GONE);
                    try {
                        // refreshHandler is set at construction, so this branch runs and clears
                        // all pending messages, keeping at most one retry queued.
                        if (refreshHandler != null) {
                            refreshHandler.removeCallbacksAndMessages(null);
                        } else {
                            refreshHandler.removeCallbacksAndMessages(refreshRunnable);
                        }
                        // The reload is posted REFRESH_IN_SECONDS * 1000 ms ahead, 7000 ms for 7,
                        // reusing the same request; a further failure repeats this.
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
     * Reloads the outer mAdView with the stored request when the handler fires; Load_ADS sets
     * mAdView before any retry exists.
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
     * Opens a new DBConnection to read the stored language; for code 2 the back arrow turns 180
     * degrees to point the other way, and any other code leaves it as laid out.
     */
    public void ini() {

        ImageButton back_btn = findViewById(R.id.imageButton3);
        DBConnection db = new DBConnection(this);
        if (db.get_lang() == 2) {
            back_btn.setRotation(180);
        }
    }

    /**
     * A failed or empty query gives an empty list, so the grid shows no cells.
     */
    public void aff_all_hair() {
        GridView grid = findViewById(R.id.gridView);
        ArrayList<Model> arraylst = new DBConnection(this).get_all_Model(TP);
        grid.setAdapter(new ModelsAdapter(this, arraylst));
    }

    /**
     * getItem gives null and getItemId gives 0 for every position, so cells are described only
     * through getCount and getView.
     */
    public class ModelsAdapter extends BaseAdapter {

        private final Context mContext;
        ArrayList<Model> models;

        public ModelsAdapter(Context context, ArrayList<Model> models) {
            this.mContext = context;
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Model model = models.get(position);

            // A new cell is inflated only when no recycled view is given; a recycled one is reused
            // and every field is set again below.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                convertView = layoutInflater.inflate(R.layout.example_model, null);
            }

            final ImageView imageView = convertView.findViewById(R.id.imageView5);
            final Button button = convertView.findViewById(R.id.button10);

            // hi2 is the picture height on screens wider than 1080 pixels, hi1 on the rest.
            int  hi1=  (int)(getResources().getDimension(R.dimen.dim1));
            int  hi2 =  (int)(getResources().getDimension(R.dimen.dim2));
            // A recycled cell may still show the previous model's picture.
            imageView.setImageDrawable(null);
            try {
                // The picture file is the model name plus .jpg in the app's pic folder; a missing
                // file leaves the cell's picture cleared.
                File f = new File("/data/data/com.welmelin.daily_hairstyles_for_girls/pic/" + model.name + ".jpg");
                if (f.exists()) {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
                    // Width is (width_comp - 162) / 2 either way: a 1440 px screen gives 639 px at
                    // height hi2, which is also set as the view's layout height, while a 1080 px
                    // screen is not above 1080 and gives 459 px at height hi1.
                    if (width_comp > 1080) {
                        imageView.getLayoutParams().height = hi2;
                        Bitmap rezedbitmap = Bitmap.createScaledBitmap(bitmap, (width_comp - 162) / 2, hi2, true);
                        imageView.setImageBitmap(rezedbitmap);
                    } else {
                        Bitmap rezedbitmap = Bitmap.createScaledBitmap(bitmap, (width_comp - 162) / 2, hi1, true);
                        imageView.setImageBitmap(rezedbitmap);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(List_hairstyles.this, "Image : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // The button and the picture start Show the same way, with the model name and TP as
            // extras and a fade transition.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Intent i = new Intent(List_hairstyles.this, Show.class);

                        i.putExtra("name", model.name);
                        i.putExtra("id", TP);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception e) {
                        Toast.makeText(List_hairstyles.this, "err : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Intent i = new Intent(List_hairstyles.this, Show.class);
                        i.putExtra("name", model.name);
                        i.putExtra("id", TP);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception e) {
                        Toast.makeText(List_hairstyles.this, "err : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The label is a string resource followed by the model's number.
            button.setText(getString(R.string.modell)+" " + model.getNbr());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
    }


    /**
     * Default back handling finishes this screen, then home_page is started with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(List_hairstyles.this, home_page.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onDestroy() {
        // A banner retry still queued would otherwise keep reloading into this closed screen.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
