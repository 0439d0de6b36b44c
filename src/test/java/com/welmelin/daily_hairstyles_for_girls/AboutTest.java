/*
 * Opens About with Robolectric and checks that its content shows every expected text. It then
 * clicks the privacy options entry and expects an alert dialog, and finally presses back and
 * expects home_page to be started.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutPageShowsItsItemsAndOpensThePrivacyOptions() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        View content = about.findViewById(R.id.content);
        List<String> texts = Views.texts(content);
        // Each string must be the whole text of one visible TextView, as Views.texts collects
        // them.
        for (String text : Arrays.asList("Daily hairstyles for girls: a short video for each style.", "Version 1.8",
                "Privacy options", "Privacy policy", "Rate the app", "Contact us", "Email", "Facebook", "YouTube",
                "Developed by Sample Studio")) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, "Privacy options", View.FIND_VIEWS_WITH_TEXT);
        View privacy = found.get(0);
        // The matched TextView need not carry the click listener itself, so the loop climbs to the
        // nearest ancestor that has one.
        while (!privacy.hasOnClickListeners()) {
            privacy = (View) privacy.getParent();
        }
        privacy.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        about.onBackPressed();
        assertEquals(home_page.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
