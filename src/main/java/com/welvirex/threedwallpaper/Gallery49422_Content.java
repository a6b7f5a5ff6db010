package com.welvirex.threedwallpaper;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import adnetwork.Interstitial;

/** Content screen of the gallery: pages through the photos, opened on the one tapped. */
public final class Gallery49422_Content extends FragmentActivity {
    /** Title and caption show on each page. */
    boolean visible = true;

    /** How a page fits its photo: 0 fit centre, 1 centre crop. */
    int viewerOption = 0;

    /** Show a toast and an ad once a wallpaper has been set. */
    boolean notifyOnWallpaperSet = true;

    private ViewPager pager;
    private Gallery49422PagerAdapter adapter;
    private Gallery49422ContentWallpaperReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new Gallery49422PagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Without the extra the pager opens on position 0. This must follow setAdapter, because a
        // pager without an adapter ignores the position.
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        // Registered only between onResume and onPause.
        wallpaperReceiver = new Gallery49422ContentWallpaperReceiver(this);
    }

    /** Only the screen in front announces a wallpaper that has been set. */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver,
                new IntentFilter(PhotoViewerFragment.ACTION_WALLPAPER_SET));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.content, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.set_wallpaper) {
            PhotoViewerFragment page =
                    (PhotoViewerFragment) adapter.getCachedFragment(pager.getCurrentItem());
            if (page != null) {
                page.setAsWallpaper();
            }
            // Consumed even when no page was found, so the item never reaches super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void displayAd() {
        Interstitial.show(this);
    }
}
