/*
 * Opens List_hairstyles for category 3 and checks its grid: two cells, the second labelled "Model
 * 2", and picture recycling. Both the cell's button and its picture start Show with style_6 and
 * the category id, while the back button returns to home_page.
 */
package com.welmelin.daily_hairstyles_for_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListHairstylesTest {
    @Test
    public void gridShowsTheCategoryAndOpensItsVideos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), List_hairstyles.class).putExtra("id", 3);
        List_hairstyles list = Robolectric.buildActivity(List_hairstyles.class, intent).setup().get();
        GridView grid = list.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the category's second model; a null convertView builds a fresh cell.
        View cell = grid.getAdapter().getView(1, null, grid);
        Button button = cell.findViewById(R.id.button10);
        assertEquals("Model 2", button.getText().toString());
        // Null means that binding the model into a cell that held a picture leaves no stale image.
        assertNull(Views.pictureAfterRecycling(grid));

        button.performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(Show.class.getName(), show.getComponent().getClassName());
        assertEquals("style_6", show.getStringExtra("name"));
        assertEquals(3, show.getIntExtra("id", 0));
        // The picture opens the same video as the button.
        cell.findViewById(R.id.imageView5).performClick();
        assertEquals("style_6", shadowOf(list).getNextStartedActivity().getStringExtra("name"));

        list.findViewById(R.id.imageButton3).performClick();
        assertEquals(home_page.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
