/*
 * Checks, for each screen with a banner, that a failed ad load hides adView and is retried once
 * after seven seconds. It also checks that destroying the screen cancels the pending retry. Load
 * attempts are counted as log entries under the "AdView" tag, and time is moved forward on
 * Robolectric's paused main looper.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    // Each screen holds its own copy of the banner code.
    @Test
    public void aboutRetriesAFailedBanner() {
        assertRetried(About.class);
    }

    @Test
    public void listRetriesAFailedBanner() {
        assertRetried(List_hairstyles.class);
    }

    @Test
    public void settingsRetriesAFailedBanner() {
        assertRetried(Settings.class);
    }

    @Test
    public void showRetriesAFailedBanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show.class).putExtra("name", "style_1");
        ActivityController<Show> show = Robolectric.buildActivity(Show.class, intent).setup();
        // Show asks for consent first; item 1 is the non-personalized choice, which lets the
        // banner load start.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertRetried(show);
    }

    /**
     * setup() takes the screen through create, start and resume before anything is checked.
     */
    private static void assertRetried(Class<? extends Activity> screen) {
        assertRetried(Robolectric.buildActivity(screen).setup());
    }

    private static void assertRetried(ActivityController<? extends Activity> screen) {
        Activity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the first idle, exactly one load has been logged, and it has failed.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // 6900 ms is just short of the retry delay, and 100 ms more reaches it, so the second
        // attempt lands 7000 ms after the first failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
        // Leaving the screen drops the retry that the second failure queued.
        screen.pause().stop().destroy();
        // Seven more seconds would cover a third attempt if the retry had survived destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
    }
}
