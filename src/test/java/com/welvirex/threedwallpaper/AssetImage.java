package com.welvirex.threedwallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

/** Compares what the app shows with an image in a gallery's assets. */
final class AssetImage {
    private AssetImage() {
    }

    /** Fails unless shown has the size and colour of the gallery's file, decoded whole. */
    static void assertShows(String gallery, String file, Bitmap shown) throws IOException {
        Bitmap asset;
        // gallery is the bare number: "49385" gives Gallery49385/gallery_408533_362143_49385/file.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery"
                + gallery + "/gallery_408533_362143_" + gallery + "/" + file)) {
            // Decoded whole with no sampling, so shown must be unsampled to match.
            asset = BitmapFactory.decodeStream(in);
        }
        assertEquals(asset.getWidth(), shown.getWidth());
        assertEquals(asset.getHeight(), shown.getHeight());
        // Compares the size and the top-left pixel only, not every pixel.
        assertEquals(asset.getPixel(0, 0), shown.getPixel(0, 0));
    }
}
