/*
 * Starts the main screen against the stub backend and lets it settle. It then prints every visible
 * text and saves a PNG of the whole window as a quick look at the first screen.
 */
package com.daltatro.advertsing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.daltatro.advertsing.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;

/**
 * The app's start here (README): the host's part only. AppTestBase starts the stub backend and
 * points api.server at it; this builds MainActivity, prints the texts on the screen and writes a
 * screenshot to target/app-start.png. Left out of the default test run.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // The condition depends only on time, so the main looper is idled for about three seconds,
        // letting backend answers reach the screen.
        waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }
}
