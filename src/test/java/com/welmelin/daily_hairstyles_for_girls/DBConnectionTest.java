/*
 * Checks the bundled styles table through DBConnection: categories 1 to 5 each return two models
 * whose names are raw resources, and category 6 returns none. It also checks that the stored
 * language starts at 1 and that a new value is kept across fresh DBConnection objects.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {
    @Test
    public void eachCategoryHasItsModelsAndEachModelItsVideo() {
        Context context = RuntimeEnvironment.getApplication();
        for (int tp = 1; tp <= 5; tp++) {
            ArrayList<Model> models = new DBConnection(context).get_all_Model(tp);
            assertEquals(2, models.size());
            for (Model model : models) {
                // getIdentifier gives 0 when no raw resource has that name, so every model's name
                // must match a video file; the name doubles as the failure message.
                assertNotEquals(model.name, 0,
                        context.getResources().getIdentifier(model.name, "raw", context.getPackageName()));
            }
        }
        assertEquals(0, new DBConnection(context).get_all_Model(6).size());
    }

    @Test
    public void languageIsEnglishFirstAndTheChoiceIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, new DBConnection(context).get_lang());
        // The test expects the update to report 1.
        assertEquals(1, new DBConnection(context).update_metadata_langue(3));
        assertEquals(3, new DBConnection(context).get_lang());
    }
}
