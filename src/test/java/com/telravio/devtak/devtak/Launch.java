package com.telravio.devtak.devtak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part as Android would, from the launcher activity that the manifest
 * names to the screen it opens, and writes a PNG of each screen into target/. Not part of the test
 * run; `mvn test -Dtest=Launch` starts it (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        final Activity splash = Screens.startLauncher();
        Screens.runUntil(splash::isFinishing);
        write(splash, "splash");
        Activity grid = Screens.start(shadowOf(splash).getNextStartedActivity());
        // Lets the database's answer and Picasso's loads land.
        Screens.runUntil(() -> false);
        write(grid, "grid");
    }

    private static void write(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
