/*
 * Checks that Settings starts with lang1 checked, and that choosing lang2 stores language 2 and
 * restarts Settings, which then shows Arabic text, has lang2 checked and has a back button to
 * home_page. It also checks that, with language 2 stored, the back buttons of three screens are
 * turned half a turn.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void choosingArabicStoresItAndReopensSettingsInArabic() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // English, stored as 1 from the start, maps to lang1.
        assertEquals(R.id.lang1, ((RadioGroup) settings.findViewById(R.id.rg)).getCheckedRadioButtonId());

        // One click both writes 2 to the database and starts a new Settings.
        settings.findViewById(R.id.lang2).performClick();

        assertEquals(2, new DBConnection(settings).get_lang());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a real activity to see the screen after the restart.
        Settings arabic = Robolectric.buildActivity(Settings.class, next).setup().get();
        assertTrue(Views.texts(arabic.getWindow().getDecorView()).contains("اللغة"));
        assertEquals(R.id.lang2, ((RadioGroup) arabic.findViewById(R.id.rg)).getCheckedRadioButtonId());

        arabic.findViewById(R.id.imageButton4).performClick();
        assertEquals(home_page.class.getName(), shadowOf(arabic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arabicTurnsTheBackButtons() {
        // The language is stored before any screen is built, because each screen reads it while
        // being created.
        new DBConnection(RuntimeEnvironment.getApplication()).update_metadata_langue(2);
        Intent show = new Intent(RuntimeEnvironment.getApplication(), Show.class).putExtra("name", "style_1");
        // The rotation must be exactly 180 degrees, since the tolerance is 0.
        assertEquals(180f, back(Robolectric.buildActivity(List_hairstyles.class).setup().get(), R.id.imageButton3), 0f);
        assertEquals(180f, back(Robolectric.buildActivity(Show.class, show).setup().get(), R.id.imageButton5), 0f);
        assertEquals(180f, back(Robolectric.buildActivity(Settings.class).setup().get(), R.id.imageButton4), 0f);
    }

    private static float back(Activity activity, int id) {
        return activity.findViewById(id).getRotation();
    }
}
