/*
 * Test helpers that read a screen. texts walks a view tree depth first, collecting each visible
 * TextView's text in child order. pictureAfterRecycling binds two grid positions into one cell to
 * see what picture is left behind.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows. */
class Views {
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so hidden texts are
        // skipped; button labels count too, since buttons are TextViews.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Binds the second model, which has no picture file, into a cell that shows a picture. */
    static Drawable pictureAfterRecycling(GridView grid) {
        // Position 0's model gets a freshly inflated cell.
        View cell = grid.getAdapter().getView(0, null, grid);
        ImageView picture = cell.findViewById(R.id.imageView5);
        // A 1x1 bitmap marks the picture, so any leftover can be detected.
        picture.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Passing the same cell as convertView makes the adapter rebind it for position 1; the
        // result is null only if that binding cleared the picture.
        grid.getAdapter().getView(1, cell, grid);
        return picture.getDrawable();
    }
}
