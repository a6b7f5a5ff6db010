/*
 * Keeps an inflated grid cell's thumbnail ImageView for reuse.
 */
package com.welvirex.threedwallpaper;

import android.widget.ImageView;

final class Gallery49385IndexHolder {
	ImageView thumbnail = null;
	
}
