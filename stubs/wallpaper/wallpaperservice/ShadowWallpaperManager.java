/*
 * Stand-in for the device's wallpaper service, since Robolectric's own WallpaperManager shadow
 * cannot load on SDK 35: a Robolectric shadow of WallpaperManager with just the setter the app
 * calls. It keeps the image that it was given as the wallpaper.
 */
package wallpaperservice;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    /** The wallpaper set last, or null while none has been set. */
    public volatile Bitmap wallpaper;

    @Implementation
    protected void setStream(InputStream bitmapData) {
        wallpaper = BitmapFactory.decodeStream(bitmapData);
    }
}
