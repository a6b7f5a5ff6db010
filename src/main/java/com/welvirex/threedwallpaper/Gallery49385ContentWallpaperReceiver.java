/*
 * Listens for a broadcast on behalf of a Gallery49385_Content screen. For any intent it receives,
 * while that screen's notifyOnWallpaperSet is true, it shows a long success toast and then calls
 * the screen's displayAd.
 */
package com.welvirex.threedwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery49385ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery49385_Content content;
	
    Gallery49385ContentWallpaperReceiver(Gallery49385_Content parentContent) {
		content = parentContent;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
        if (content.notifyOnWallpaperSet) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.displayAd();
        }
    }
}
