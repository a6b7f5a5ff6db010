package com.welvirex.threedwallpaper;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;

import adnetwork.Interstitial;

/**
 * Index screen of the gallery: a grid of square thumbnails; a tap opens that photo in the
 * content screen.
 */
public final class Gallery49385 extends Activity {
    /** Side of a grid cell in pixels: the screen width shared by the grid's columns. */
    int thumbnailSize;

    /** Show a toast and an ad once a wallpaper has been set. */
    boolean notifyOnWallpaperSet = true;

    private Gallery49385WallpaperReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        // Integer division drops the remainder: 1080 pixels over 3 columns gives 360, and so does
        // 1081.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels
                / getResources().getInteger(R.integer.index_columns);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new Gallery49385IndexAdapter(this, this));
        grid.setOnItemClickListener(new Gallery49385IndexClickListener(this));
        // Created once, then added in onResume and removed in onPause, so it is registered only
        // while the screen is in front.
        wallpaperReceiver = new Gallery49385WallpaperReceiver(this);
    }

    /** Only the screen in front announces a wallpaper that has been set. */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver,
                new IntentFilter(PhotoViewerFragment.ACTION_WALLPAPER_SET));
    }

    /**
     * A wallpaper set while this screen is paused is not announced here.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        super.onPause();
    }

    void displayAd() {
        Interstitial.show(this);
    }
}
