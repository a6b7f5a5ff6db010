package com.welvirex.threedwallpaper;

import android.app.Activity;
import android.os.Bundle;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        thumbnailSize = getResources().getDisplayMetrics().widthPixels
                / getResources().getInteger(R.integer.index_columns);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new Gallery49385IndexAdapter(this, this));
        grid.setOnItemClickListener(new Gallery49385IndexClickListener(this));
    }

    void displayAd() {
        Interstitial.show(this);
    }
}
