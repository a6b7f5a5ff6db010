package com.welvirex.threedwallpaper;

import android.graphics.drawable.BitmapDrawable;

/** Receives a bitmap on the main thread once BitmapCache has loaded it. */
public interface BitmapLoadCallback {
    /**
     * Called on the main thread, and only after a successful load.
     */
    void onBitmapLoaded(BitmapDrawable drawable);
}
