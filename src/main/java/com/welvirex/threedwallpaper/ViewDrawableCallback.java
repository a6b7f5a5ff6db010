/*
 * Hands a loaded drawable to an ImageView only if the view is still reachable and its tag is a
 * String equal to this callback's key, ignoring case. The tag is then cleared, so the same load
 * cannot apply twice.
 */
package com.welvirex.threedwallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ViewDrawableCallback implements BitmapLoadCallback {
    private final String key;

    /**
     * A soft reference means a pending load does not strongly hold the view.
     */
    private final SoftReference<ImageView> viewRef;

    public ViewDrawableCallback(ImageView imageView, String key) {
        viewRef = new SoftReference<>(imageView);
        this.key = key;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        ImageView image = viewRef.get();
        if (image != null) {
            Object obj = image.getTag();
            if (obj instanceof String) {
                if (((String) obj).equalsIgnoreCase(key)) {
                    image.setImageDrawable(drawable);
                    image.setTag(null);
                }
            }
        }
    }
}
