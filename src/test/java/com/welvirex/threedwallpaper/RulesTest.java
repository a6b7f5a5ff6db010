/*
 * Pins the rules that photo loading rests on: the decoder's sample size, ViewDrawableCallback
 * filling only the view still tagged with its path, BitmapCache answering a hit at once, and the
 * index adapter refusing a negative position. The texture limits are static, so they are reset
 * after each test.
 */
package com.welvirex.threedwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The rules that loading and showing the photos rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void forgetTextureLimit() {
        BitmapDecoder.maxTextureWidth = 0;
        BitmapDecoder.maxTextureHeight = 0;
    }

    @Test
    public void theDecoderHalvesUntilBothSidesFitTheLimit() {
        assertEquals(1, sampleSize(1024, 1024));
        // 3000 x 2000 halves twice: 1500 x 1000 still exceeds 1024, and 750 x 500 fits, so 4.
        // Likewise 600 x 1600 fits after one halving, at 300 x 800.
        assertEquals(4, sampleSize(3000, 2000));
        assertEquals(2, sampleSize(600, 1600));

        // A texture limit below 1024 lowers the request; one above it does not raise it.
        BitmapDecoder.maxTextureWidth = 512;
        BitmapDecoder.maxTextureHeight = 512;
        // With the 512 limit, 1000 x 1000 must halve once to 500 x 500, where the 1024 request
        // alone would give 1.
        assertEquals(2, sampleSize(1000, 1000));
        BitmapDecoder.maxTextureWidth = 4096;
        BitmapDecoder.maxTextureHeight = 4096;
        assertEquals(4, sampleSize(3000, 2000));
    }

    @Test
    public void aLoadedBitmapFillsOnlyAViewStillWaitingForItsPath() {
        Context app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        BitmapDrawable drawable = drawable(app);

        view.setTag("b.png");
        // Tag b.png against callback a.png: the mismatch leaves both image and tag untouched.
        new ViewDrawableCallback(view, "a.png").onBitmapLoaded(drawable);
        assertNull(view.getDrawable());
        assertEquals("b.png", view.getTag());

        // This path differs from the tag only in case, yet it fills the view, so the path match
        // ignores case.
        new ViewDrawableCallback(view, "B.PNG").onBitmapLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());

        // The fill above cleared the tag, so a late callback with a new drawable no longer
        // replaces the shown one.
        new ViewDrawableCallback(view, "b.png").onBitmapLoaded(drawable(app));
        assertSame(drawable, view.getDrawable());
    }

    @Test
    public void theCacheHandsBackALoadedBitmapAtOnce() throws Exception {
        // Other tests show the photos too: a new cache has none of them yet.
        Field instance = BitmapCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // getInstance then builds a fresh cache with its own map and loader.
        instance.set(null, null);
        BitmapCache cache = BitmapCache.getInstance(RuntimeEnvironment.getApplication());
        String path = "Gallery49422/gallery_408533_362143_49422/photo_1.png";
        BitmapDrawable[] loaded = new BitmapDrawable[1];

        assertNull(cache.get(path, drawable -> loaded[0] = drawable));
        Await.until("the photo", () -> loaded[0] != null);
        // On a hit, get returns the map's drawable and schedules nothing, so this callback, which
        // would null loaded[0], never runs.
        assertSame(loaded[0], cache.get(path, drawable -> loaded[0] = null));
    }

    @Test
    public void theIndexAdapterGivesNoViewForANegativePosition() {
        Gallery49385 gallery = Robolectric.buildActivity(Gallery49385.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid);
        assertNull(grid.getAdapter().getView(-1, null, grid));
    }

    private static int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        // Only outWidth and outHeight are set, as a bounds-only decode would fill them; the
        // request is 1024 x 1024.
        return BitmapDecoder.calculateInSampleSize(options, 1024, 1024);
    }

    private static BitmapDrawable drawable(Context context) {
        // Each call makes a fresh 1 x 1 bitmap, so two calls give distinct drawables for
        // assertSame to tell apart.
        return new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }
}
