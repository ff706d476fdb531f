/*
 * A Robolectric test for the launcher. It starts the activity the manifest names and checks the
 * app name's font. It then samples the percentage text on each pass of the main looper until the
 * screen finishes, and checks the timing, the count, and that the next activity is the grid.
 */
package com.telravio.devtak.devtak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    @Test
    public void launcherCountsToNinetyNineThenOpensTheGridAndFinishes() throws Exception {
        // The clock starts before the launch, so the measured time includes the screen's setup.
        long start = System.currentTimeMillis();
        final Activity splash = Screens.startLauncher();
        TextView appname = splash.findViewById(R.id.appname);
        assertEquals("marathibold.ttf",
                ((ShadowTypeface) Shadow.extract(appname.getTypeface())).getFontDescription().getFamilyName());
        final TextView percentage = splash.findViewById(R.id.percentage);
        final List<Integer> shown = new ArrayList<>();
        assertTrue(Screens.runUntil(() -> {
            String text = percentage.getText().toString();
            // The text is empty until the first update and is then skipped.
            if (!text.isEmpty()) {
                shown.add(Integer.parseInt(text.replace("%", "")));
            }
            return splash.isFinishing();
        }));
        // Integer division cuts the time to whole seconds, so 3.9 s counts as 3.
        long seconds = (System.currentTimeMillis() - start) / 1000;
        assertTrue(seconds >= 3 && seconds < 6);
        // A first sample below 50 shows the count was seen rising, not only at its end.
        assertTrue(shown.get(0) < 50);
        assertEquals(99, ((ProgressBar) splash.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("99%", percentage.getText().toString());
        assertEquals(ImagesActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
