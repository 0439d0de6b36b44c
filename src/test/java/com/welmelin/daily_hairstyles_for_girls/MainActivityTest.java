/*
 * Launches MainActivity from the manifest's launcher intent and checks where its buttons and tiles
 * lead. It also checks the layout direction under English and Arabic default locales, and the
 * two-press exit on back, which one test times in real time.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher names another activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launcherOpensButtonsAndTiles() {
        MainActivity main = launch();
        assertEquals(home_page.class.getName(), click(main, R.id.txt_btn1).getComponent().getClassName());
        assertEquals(Settings.class.getName(), click(main, R.id.txt_btn2).getComponent().getClassName());
        // There is no h2 here: the five tiles h1, h3, h4, h5 and h6 open categories 1 to 5 in that
        // order, so h3 gives id 2.
        int[] tiles = {R.id.h1, R.id.h3, R.id.h4, R.id.h5, R.id.h6};
        for (int i = 0; i < tiles.length; i++) {
            Intent list = click(main, tiles[i]);
            assertEquals(List_hairstyles.class.getName(), list.getComponent().getClassName());
            assertEquals(i + 1, list.getIntExtra("id", 0));
        }
        // Under the default English locale the root lays out left to right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.findViewById(R.id.all_content).getLayoutDirection());
    }

    @Test
    public void arabicDefaultLocaleTurnsTheScreenRightToLeft() {
        // Arabic is written right to left, so the root's resolved layout direction becomes RTL.
        Locale.setDefault(new Locale("ar"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, launch().findViewById(R.id.all_content).getLayoutDirection());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        MainActivity main = launch();
        // The first press only shows the exit toast and keeps the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.msg_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the two-second window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesTwoSecondsApartOnlyToast() throws InterruptedException {
        MainActivity main = launch();
        main.onBackPressed();
        // MainActivity reads System.currentTimeMillis(), which Robolectric's clock leaves alone.
        Thread.sleep(2100);
        // Clears the first toast, so the assertion sees only the toast from the second press.
        ShadowToast.reset();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.msg_exit), ShadowToast.getTextOfLatestToast());
    }
}
