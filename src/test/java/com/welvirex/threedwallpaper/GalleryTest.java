/*
 * Drives the galleries' screens under Robolectric. An index screen's item click must start the
 * matching content screen on the tapped position. A content page must show its photo, title and
 * caption, or hide the labels and crop when the screen's fields say so. Photos arrive through
 * BitmapCache's loader thread and a post to the main looper, so photo checks poll that looper
 * through Await. The helpers reach a page through the pager adapter's cached fragment for the
 * current item.
 */
package com.welvirex.threedwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The galleries' screens: an index screen opens its content screen, which pages the photos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void tappingAThumbnailOpensThatPhotoInTheGallerysContentScreen() throws Exception {
        for (Class<?> gallery : new Class<?>[] {
                Gallery49385.class, Gallery49386.class, Gallery49422.class}) {
            Activity index = Robolectric.buildActivity(gallery.asSubclass(Activity.class))
                    .setup().get();
            GridView grid = (GridView) index.findViewById(R.id.grid);
            // Position 2 needs at least three cells laid out by setup(); the click reaches the
            // grid's listener, and Robolectric records the intent it starts instead of opening a
            // screen.
            grid.performItemClick(grid.getChildAt(2), 2, 2);

            Intent opened = shadowOf(index).getNextStartedActivity();
            Class<?> content = Class.forName(opened.getComponent().getClassName());
            // Each index screen must open the content class named after itself, e.g. Gallery49386
            // opens Gallery49386_Content.
            assertEquals(gallery.getName() + "_Content", content.getName());
            Activity screen = Robolectric.buildActivity(content.asSubclass(Activity.class), opened)
                    .setup().get();
            // The index_position extra of 2 must decide the pager's first page.
            assertEquals(2, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        }
    }

    @Test
    public void aContentPageShowsItsPhotoTitleAndCaption() throws Exception {
        View page = pageOnScreen(Robolectric.buildActivity(Gallery49385_Content.class,
                new Intent().putExtra("index_position", 0)).setup());

        // The first photo is 1600 x 1000, so the decoder halves it.
        Bitmap photo = awaitPhoto(page);
        assertEquals(800, photo.getWidth());
        assertEquals(500, photo.getHeight());
        assertEquals(0xffd32f2f, photo.getPixel(0, 0));
        assertEquals(ImageView.ScaleType.FIT_CENTER,
                ((ImageView) page.findViewById(R.id.photo)).getScaleType());
        assertEquals("Red", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A solid red photo.",
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.labels).getVisibility());
    }

    @Test
    public void aContentPageHidesItsLabelsAndCropsWhenTheScreenSaysSo() {
        ActivityController<Gallery49385_Content> controller = Robolectric.buildActivity(
                Gallery49385_Content.class, new Intent()).create();
        controller.get().visible = false;
        // The fields change after create has made the adapter but before start and resume, and the
        // test expects the pages built afterwards to carry them.
        controller.get().viewerOption = 1;
        View page = pageOnScreen(controller.start().resume().visible());

        assertEquals(ImageView.ScaleType.CENTER_CROP,
                ((ImageView) page.findViewById(R.id.photo)).getScaleType());
        assertEquals(View.GONE, page.findViewById(R.id.labels).getVisibility());
    }

    private static View pageOnScreen(ActivityController<Gallery49385_Content> controller) {
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
        return ((Gallery49385PagerAdapter) pager.getAdapter())
                .getCachedFragment(pager.getCurrentItem()).getView();
    }

    private static Bitmap awaitPhoto(View page) throws InterruptedException {
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // Loading ends with a post to the main looper, so the drawable appears only while Await
        // idles it, for up to 1000 rounds 10 ms apart.
        Await.until("the photo", () -> photo.getDrawable() != null);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }
}
