/*
 * Drives home_page through Robolectric: the default tab, switching tabs, opening a cell's video,
 * the about button, and the tab chosen by the "id" extra. The helpers open the activity and read
 * whichever fragment sits in R.id.tabs.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private static home_page open(Intent intent) {
        home_page home = Robolectric.buildActivity(home_page.class, intent).setup().get();
        // show_tab's fragment transaction is committed later, so the looper must run before the
        // fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment shown(home_page home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.tabs);
    }

    @Test
    public void tabsSwitchAndTheirCellsOpenShow() {
        home_page home = open(new Intent(RuntimeEnvironment.getApplication(), home_page.class));
        assertTrue(shown(home) instanceof tab2);
        // No extra gives id 0, which matches no TP, so index 0 (tab2) is shown and its button is
        // disabled.
        assertFalse(home.findViewById(R.id.tab2).isEnabled());

        home.findViewById(R.id.tab3).performClick();
        // Idle again so the replace queued by the click is applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof tab3);
        assertTrue(home.findViewById(R.id.tab2).isEnabled());
        GridView grid = shown(home).getView().findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new cell for position 0.
        Button cell = grid.getAdapter().getView(0, null, grid).findViewById(R.id.button10);
        assertEquals("Model 1", cell.getText().toString());
        cell.performClick();
        Intent show = shadowOf(home).getNextStartedActivity();
        assertEquals(Show.class.getName(), show.getComponent().getClassName());
        // tab3's first model plays style_7, and id carries tab3's TP, 4, which Show hands back to
        // home_page to reopen this tab.
        assertEquals("style_7", show.getStringExtra("name"));
        assertEquals(4, show.getIntExtra("id", 0));

        home.findViewById(R.id.about).performClick();
        assertEquals(About.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIdExtraPicksTheTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), home_page.class);
        // The same intent is reused, and each putExtra overwrites "id". Ids 2 and 4 select tab4
        // and tab3 by their TP, while 5 matches none, so tab2 is shown.
        assertShows(tab4.class, open(intent.putExtra("id", 2)));
        assertShows(tab3.class, open(intent.putExtra("id", 4)));
        assertShows(tab2.class, open(intent.putExtra("id", 5)));
    }

    private static void assertShows(Class<? extends Fragment> tab, home_page home) {
        assertTrue(tab.isInstance(shown(home)));
        // A recycled cell drops the picture of the model it showed before.
        assertNull(Views.pictureAfterRecycling(shown(home).getView().findViewById(R.id.gridView)));
    }
}
