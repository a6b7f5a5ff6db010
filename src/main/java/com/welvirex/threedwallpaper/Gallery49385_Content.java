package com.welvirex.threedwallpaper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import adnetwork.Interstitial;

/** Content screen of the gallery: pages through the photos, opened on the one tapped. */
public final class Gallery49385_Content extends FragmentActivity {
    /** Title and caption show on each page. */
    boolean visible = true;

    /** How a page fits its photo: 0 fit centre, 1 centre crop. */
    int viewerOption = 0;

    /** Show a toast and an ad once a wallpaper has been set. */
    boolean notifyOnWallpaperSet = true;

    private ViewPager pager;
    private Gallery49385PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new Gallery49385PagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
    }

    void displayAd() {
        Interstitial.show(this);
    }
}
