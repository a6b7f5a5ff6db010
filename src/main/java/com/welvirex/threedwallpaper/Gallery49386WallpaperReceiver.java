/*
 * Listens for a broadcast on behalf of a Gallery49386 screen. For any intent, while
 * notifyOnWallpaperSet is true, it shows a long success toast and calls the screen's displayAd.
 */
package com.welvirex.threedwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery49386WallpaperReceiver extends BroadcastReceiver {
	final Gallery49386 gallery;
	
    Gallery49386WallpaperReceiver(Gallery49386 parentGallery) {
		gallery = parentGallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
        if (gallery.notifyOnWallpaperSet) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.displayAd();
        }
    }
}
