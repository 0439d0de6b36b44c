/*
 * Drives Show through Robolectric's ShadowVideoView: the video URI from the "name" extra, pause
 * and resume, completion, replay and back. It also checks the consent dialog: item 0 requests
 * personalized ads, item 1 non-personalized ads, and item 2 none, and a stored choice skips the
 * dialog next time. Ad requests are read back from log entries under the "AdView" tag.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {
    private static Show show(String name, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show.class)
                .putExtra("name", name).putExtra("id", id);
        Show show = Robolectric.buildActivity(Show.class, intent).setup().get();
        // Idle lets posted work, such as the consent status lookup, run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return show;
    }

    private static int button(Show show) {
        // Reads which drawable resource the play/pause button's background came from, which tells
        // whether it currently offers play or pause.
        return shadowOf(show.findViewById(R.id.imageButton2).getBackground()).getCreatedFromResId();
    }

    private static int state(Show show) {
        return shadowOf((VideoView) show.findViewById(R.id.videoView)).getCurrentVideoState();
    }

    @Test
    public void playsTheVideoWithPauseReplayAndBack() {
        Show show = show("style_7", 4);
        ShadowVideoView video = shadowOf((VideoView) show.findViewById(R.id.videoView));
        // The video comes from the raw resource named by the "name" extra, style_7 here.
        assertEquals("android.resource://" + show.getPackageName() + "/" + R.raw.style_7, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        show.findViewById(R.id.imageButton2).performClick();
        assertEquals(ShadowVideoView.PAUSE, state(show));
        assertEquals(R.drawable.ic_playy, button(show));
        // A touch down on the video resumes it and sets the button back to pause.
        show.findViewById(R.id.videoView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.START, state(show));
        assertEquals(R.drawable.ic_pausee, button(show));

        // Calling the completion listener directly acts as the video reaching its end, and the
        // button then offers play.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(R.drawable.ic_playy, button(show));
        // imageButton restarts the finished video and sets the button back to pause.
        show.findViewById(R.id.imageButton).performClick();
        assertEquals(R.drawable.ic_pausee, button(show));
        assertEquals(ShadowVideoView.START, state(show));

        show.findViewById(R.id.imageButton5).performClick();
        Intent home = shadowOf(show).getNextStartedActivity();
        assertEquals(home_page.class.getName(), home.getComponent().getClassName());
        // id 4 is passed back so that home_page reopens the tab the video came from.
        assertEquals(4, home.getIntExtra("id", 0));
    }

    @Test
    public void replayWhilePlayingRestartsFromTheStart() {
        Show show = show("style_1", 1);
        ShadowVideoView video = shadowOf((VideoView) show.findViewById(R.id.videoView));
        // Replay on a playing video keeps it playing, and the pause button still works afterwards.
        show.findViewById(R.id.imageButton).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.ic_pausee, button(show));
        show.findViewById(R.id.imageButton2).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    private static String lastAdRequest() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdView");
        // Returns the last "AdView" message, or null when no load was requested.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Idle so that the ad load following the choice runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nonPersonalizedChoiceIsAskedOnceThenKept() {
        show("style_1", 1);
        assertNull(lastAdRequest());
        choose(1);
        // Non-personalized ads are requested with the npa=1 extra.
        assertEquals("loadAd Bundle[{npa=1}]", lastAdRequest());

        // Clears dialogs and logs so that only the second Show's are seen.
        ShadowAlertDialog.reset();
        ShadowLog.clear();
        show("style_2", 1);
        // The stored non-personalized choice means the second video shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("loadAd Bundle[{npa=1}]", lastAdRequest());
    }

    @Test
    public void personalizedChoiceAsksPersonalizedAdsAndAdFreeNone() {
        show("style_1", 1);
        choose(2);
        // Ad-free requests no ad and stores no status, so the next Show asks again.
        assertNull(lastAdRequest());

        show("style_1", 1);
        choose(0);
        // Personalized ads are requested with no extras bundle.
        assertEquals("loadAd null", lastAdRequest());
        ShadowLog.clear();
        show("style_2", 1);
        assertEquals("loadAd null", lastAdRequest());
    }
}
