/*
 * Serves as the app's start screen. onCreate inflates the layout, sets the root container's text
 * direction from the device locale, then wires two text buttons and five category panels to open
 * other screens with a fade transition. Each category panel starts List_hairstyles with an integer
 * extra "id" from 1 to 5. Back works as a double press: the first press records a timestamp and
 * shows a toast, and a second press within two seconds closes the task.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity extends Activity {
    /**
     * Time in milliseconds of the last back press. It starts at 0, so 0 + 2000 is always below the
     * current clock and the first press only shows the toast.
     */
    long time ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ini runs after setContentView because it looks up all_content in the inflated layout.
        // Any exception it throws is swallowed, so the click wiring below still runs.
        try {
            ini();
        }
        catch (Exception e)
        {

        }
        TextView btn1 ;
        TextView btn2 ;
        LinearLayout btn_for1 ;
        LinearLayout btn_for3 ;
        LinearLayout btn_for4 ;
        LinearLayout btn_for5 ;
        LinearLayout btn_for6 ;
        btn1 = findViewById(R.id.txt_btn1);
        btn2 = findViewById(R.id.txt_btn2);
        btn_for1 = findViewById(R.id.h1);
        btn_for3 = findViewById(R.id.h3);
        btn_for4 = findViewById(R.id.h4);
        btn_for5 = findViewById(R.id.h5);
        btn_for6 = findViewById(R.id.h6);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ik = new Intent(MainActivity.this,home_page.class);



                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }

        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent ik = new Intent(MainActivity.this,Settings.class);
                    startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        btn_for1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra "id" tells List_hairstyles which category to show. Panel h1 sends 1
                // and panels h3 through h6 send 2 through 5, so the number follows panel order,
                // not the digit in the view id.
                Intent ik = new Intent(MainActivity.this,List_hairstyles.class);
                ik.putExtra("id",1);
                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        btn_for3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ik = new Intent(MainActivity.this,List_hairstyles.class);
                ik.putExtra("id",2);
                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        btn_for4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ik = new Intent(MainActivity.this,List_hairstyles.class);
                ik.putExtra("id",3);
                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        btn_for5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ik = new Intent(MainActivity.this,List_hairstyles.class);
                ik.putExtra("id",4);
                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });
        btn_for6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ik = new Intent(MainActivity.this,List_hairstyles.class);
                ik.putExtra("id",5);
                startActivity(ik);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

    }
    public void ini()
    {
        LinearLayout all_content = findViewById(R.id.all_content);
        // The direction comes from the default Locale, which Settings.loadLanguage replaces when
        // the language changes. This screen therefore picks up the new direction the next time it
        // is created.
        int dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        if(dir == View.LAYOUT_DIRECTION_RTL)
        {
            // The direction is set explicitly in both branches, so the container never keeps a
            // direction left over from its layout attributes.
            all_content.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else
        {
            all_content.setLayoutDirection((View.LAYOUT_DIRECTION_LTR));
        }



    }

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 compares 0+2000 > 10000, which is false, so it shows
        // the toast and sets time=10000. A second press at t=11500 passes 12000 > 11500 and exits.
        // A press at t=12500 instead shows the toast again and restarts the window.
        if (time+2000 > System.currentTimeMillis()){
            super.onBackPressed();
            try{
                // finishAffinity also closes the activities below this one in the same task. If it
                // throws, finish closes just this one.
                finishAffinity();
            }catch (Exception e)
            {
                finish();
            }
        }else {
            Toast.makeText(this, getString(R.string.msg_exit), Toast.LENGTH_SHORT).show();
        }
        // The timestamp is updated on both paths, so after a press that only showed the toast, the
        // two-second window is measured from that press.
        time = System.currentTimeMillis();
    }


}
