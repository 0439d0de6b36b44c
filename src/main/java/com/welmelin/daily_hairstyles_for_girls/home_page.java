/*
 * Creates the three tab fragments once, wires each button to show its own tab, and picks the
 * starting tab by matching the incoming "id" extra against the fragments' TP values. The arrays
 * line up by index, so tabs[i], buttons[i] and tps[i] all describe the same tab. show_tab is the
 * only place that swaps the fragment and updates the buttons, so onCreate must fill both arrays
 * before calling it.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows one of the tabs tab2 (TP 3), tab3 (TP 4) and tab4 (TP 2) at a time: the one whose TP equals
 * the "id" extra, else the first. The about button opens About.
 */
public class home_page extends FragmentActivity {
    Fragment[] tabs;
    Button[] buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        tab2 t2 = new tab2();
        tab3 t3 = new tab3();
        tab4 t4 = new tab4();
        tabs = new Fragment[]{t2, t3, t4};
        int[] tps = {t2.TP, t3.TP, t4.TP};
        buttons = new Button[]{findViewById(R.id.tab2), findViewById(R.id.tab3), findViewById(R.id.tab4)};
        // A missing extra reads as 0.
        int id = getIntent().getIntExtra("id", 0);
        int first = 0;
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_tab(tab);
                }
            });
            // Example: id 2 equals tab4's TP, so first becomes 2. An id that matches no TP, such
            // as 5, leaves first at 0, and tab2 is shown.
            if (tps[i] == id) {
                first = i;
            }
        }
        show_tab(first);
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(home_page.this, About.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /** Shows tabs[tab]; its button is disabled, so the tab shown stands apart. */
    public void show_tab(int tab) {
        // replace reuses the fragment objects made in onCreate, and commit runs later on the main
        // looper rather than at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.tabs, tabs[tab]).commit();
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(i != tab);
        }
    }
}
