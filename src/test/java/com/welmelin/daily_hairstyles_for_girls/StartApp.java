/*
 * Finds the launcher activity by name through the package manager, builds it fully and prints each
 * visible text in its whole window. It then draws the window into a bitmap and writes it as a PNG;
 * NATIVE graphics mode gives real rendering, so the picture shows the laid-out screen.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the launcher intent from the manifest opens its activity; the
 * texts on its screen are printed and its window is saved as target/start.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName loads whatever class the manifest names, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        View window = activity.getWindow().getDecorView();
        System.out.println("Started " + type.getSimpleName() + "; its screen shows:");
        for (String text : Views.texts(window)) {
            System.out.println("  " + text);
        }
        // setup() has already laid the window out, so its measured size gives the bitmap's size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory; under Maven that is the project folder,
        // whose target folder already exists from the build.
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved its window as target/start.png");
    }
}
