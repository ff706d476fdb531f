/*
 * Robolectric tests for the full-screen viewer. It is started with the extras ImagesActivity
 * sends: a drawable id under "URL" and a title under "tital". The tests check the image, that the
 * title sits below the action bar, and the ad image that the grid stored under sharedAds/adsimage.
 */
package com.telravio.devtak.devtak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewfullscreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Activity viewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return Screens.start(new Intent(context, viewfullscreen.class)
                .putExtra("URL", R.drawable.bhairobadouble).putExtra("tital", "भैरोबा (डबल)"));
    }

    @Test
    public void viewerShowsTheImageAndTitleUnderTheActionBarAndNoAdWhenNoneIsStored() throws Exception {
        Activity activity = viewer();
        final ImageView image = activity.findViewById(R.id.image_view_id);
        // The expected colour is the pixel at (24, 24) of the decoded drawable. The check waits
        // until the view's bitmap has that colour at its centre.
        final int colour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bhairobadouble).getPixel(24, 24);
        assertTrue(Screens.runUntil(() -> Screens.centre(image) == colour));
        TextView title = activity.findViewById(R.id.txttitle);
        assertEquals("भैरोबा (डबल)", title.getText().toString());
        View bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        // A height above zero shows the bar has been laid out. The title's top on screen at or
        // below the bar's bottom shows the bar does not cover it.
        assertTrue(bar.getHeight() > 0 && top(title) >= top(bar) + bar.getHeight());
        // A fresh Robolectric application has nothing under "adsimage", so the ad view stays
        // empty.
        assertNull(((ImageView) activity.findViewById(R.id.full_img_ads_id)).getDrawable());
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void viewerShowsTheStoredAd() throws Exception {
        // commit writes synchronously, so the file: URL of a 40×10 blue PNG is stored before
        // viewer() starts the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedAds", Context.MODE_PRIVATE).edit()
                .putString("adsimage", Screens.png(folder.getRoot(), "ad.png", Color.BLUE)).commit();
        final ImageView ad = viewer().findViewById(R.id.full_img_ads_id);
        // The check waits until the ad view's bitmap has blue at its centre.
        assertTrue(Screens.runUntil(() -> Screens.centre(ad) == Color.BLUE));
    }
}
