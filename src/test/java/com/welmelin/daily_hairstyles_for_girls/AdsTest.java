package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    private static void assertRetried(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
    }
}
