package com.telravio.devtak.devtak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The database must be in place before the activity starts: Screens.start idles the main
     * looper, and that runs the first read of the file.
     */
    private ImagesActivity grid(String database) throws Exception {
        useDatabase(database);
        return (ImagesActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class));
    }

    private void useDatabase(String database) throws Exception {
        // Every call writes the same file, so a second call replaces the data that a
        // still-registered listener rereads each second.
        File file = new File(folder.getRoot(), "database.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write(database);
        }
        System.setProperty("firebase.database.file", file.getPath());
    }

    private static RecyclerView cells(ImagesActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void gridShowsEveryItemInTwoColumnsWithItsNameAndImageAndNoBannerWithoutAds() throws Exception {
        // The ads path holds an empty object with no children, so nothing is loaded into the
        // banner.
        ImagesActivity activity = grid("{\"ads\": {}}");
        assertNull(activity.adsbanner.getDrawable());
        RecyclerView cells = cells(activity);
        // The 85 cells come from the activity itself, since this database holds only ads.
        assertEquals(85, cells.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
        // Children 0 and 1 are the first row of the two-column grid.
        for (int i = 0; i < 2; i++) {
            final ImageView image = cells.getChildAt(i).findViewById(R.id.image_view_upload);
            // The expected colour is the pixel at (24, 24) of the decoded drawable. The check
            // waits until the bitmap Picasso put into the cell has that colour at its centre.
            final int colour = BitmapFactory.decodeResource(activity.getResources(), activity.images[i]).getPixel(24, 24);
            assertTrue(Screens.runUntil(() -> Screens.centre(image) == colour));
            assertEquals(activity.name[i], ((TextView) cells.getChildAt(i).findViewById(R.id.text_view_name)).getText());
        }
    }

    @Test
    public void searchKeepsTheEnglishNamesThatContainTheTextInAnyCase() throws Exception {
        ImagesActivity activity = grid("{\"ads\": {}}");
        SearchView search = activity.findViewById(R.id.search);
        // Passing false only sets the text without submitting, so the grid filters as the text
        // changes. The upper-case query still matches three names.
        search.setQuery("BHAIROBA", false);
        assertEquals(3, cells(activity).getAdapter().getItemCount());
        search.setQuery("xyz", false);
        assertEquals(0, cells(activity).getAdapter().getItemCount());
        // An empty query brings back all 85 items.
        search.setQuery("", false);
        assertEquals(85, cells(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingACellOpensTheViewerWithItsImageAndTitle() throws Exception {
        ImagesActivity activity = grid("{\"ads\": {}}");
        // The same image is at position 2 of the full list and at position 1 of the list filtered
        // by "bhairoba". The tap is therefore resolved through the filtered list, not the original
        // positions.
        tapAndExpectBhairobaDouble(activity, 2);
        ((SearchView) activity.findViewById(R.id.search)).setQuery("bhairoba", false);
        tapAndExpectBhairobaDouble(activity, 1);
    }

    private static void tapAndExpectBhairobaDouble(ImagesActivity activity, final int position) throws Exception {
        final RecyclerView cells = cells(activity);
        // The holder exists only once the RecyclerView has laid out that position, so the test
        // waits for it.
        assertTrue(Screens.runUntil(() -> cells.findViewHolderForAdapterPosition(position) != null));
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(viewfullscreen.class.getName(), intent.getComponent().getClassName());
        // The viewer gets a drawable resource id under "URL" and the title under "tital", spelled
        // as they are read.
        assertEquals(R.drawable.bhairobadouble, intent.getIntExtra("URL", 0));
        assertEquals("भैरोबा (डबल)", intent.getStringExtra("tital"));
    }

    @Test
    public void bannerShowsTheFirstAdByKeyAndStoresItsUrl() throws Exception {
        String first = Screens.png(folder.getRoot(), "first.png", Color.GREEN);
        String second = Screens.png(folder.getRoot(), "second.png", Color.RED);
        final ImagesActivity activity = grid("{\"ads\": {\"b\": {\"name\": \"B\", \"imageUrl\": \"" + second
                + "\"}, \"a\": {\"name\": \"A\", \"imageUrl\": \"" + first + "\"}}}");
        assertTrue(Screens.runUntil(() -> Screens.centre(activity.adsbanner) == Color.GREEN));
        assertEquals(first, activity.getSharedPreferences("sharedAds", Context.MODE_PRIVATE).getString("adsimage", null));
    }

    @Test
    public void aClosedGridStopsListeningForAds() throws Exception {
        useDatabase("{\"ads\": {\"a\": {\"name\": \"A\", \"imageUrl\": \"http://localhost/a.png\"}}}");
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class);
        // The activity goes through its whole lifecycle to destroy before the ad's URL is changed
        // in the file.
        controller.setup().pause().stop().destroy();
        useDatabase("{\"ads\": {\"a\": {\"name\": \"A\", \"imageUrl\": \"http://localhost/b.png\"}}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("http://localhost/a.png", controller.get().getSharedPreferences("sharedAds", Context.MODE_PRIVATE).getString("adsimage", null));
    }

    @Test
    public void unreadableDatabaseShowsTheErrorInAToast() throws Exception {
        grid("{\"ads\": ");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't read the database"));
    }
}
