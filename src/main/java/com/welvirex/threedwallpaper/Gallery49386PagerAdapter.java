/*
 * Supplies a view pager with one PhotoViewerFragment per entry of the gallery's photo file array.
 * Each one is built from the parallel file, title and caption arrays plus the content screen's
 * visible and viewerOption values. A position-keyed map of weak references lets getCachedFragment
 * reach a page's live fragment without keeping it alive.
 */
package com.welvirex.threedwallpaper;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery49386PagerAdapter extends FragmentStatePagerAdapter {
    final Gallery49386_Content content;
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

    public Gallery49386PagerAdapter(Gallery49386_Content content, FragmentManager fm) {
        super(fm);
        this.content = content;
    }

    public final Fragment getCachedFragment(int pos) {
        WeakReference<Fragment> r = fragments.get(pos);
        Fragment ret = null;
        if (r != null) {
            ret = r.get();
        }
        return ret;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Only the weak reference is cleared and the map entry stays, so getCachedFragment then
        // returns null for this position.
        super.destroyItem(container, position, object);
        WeakReference<Fragment> r = fragments.get(position);
        if (r != null) {
            r.clear();
        }
    }

    @Override
    public final int getCount() {
        // The count comes from the file array alone; getItem also indexes the title and caption
        // arrays by position, so they must be at least as long.
        return content.getResources().getStringArray(R.array.Gallery49386_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        Resources r = content.getResources();
        if (r != null) {
            String[] photos = r.getStringArray(R.array.Gallery49386_photo_files);
            String[] labels = r.getStringArray(R.array.Gallery49386_photo_titles);
            String[] descriptions = r.getStringArray(R.array.Gallery49386_photo_captions);
            if ((photos != null) && (labels != null) && (descriptions != null)) {
                fragment = PhotoViewerFragment.newInstance("Gallery49386/gallery_408533_362143_49386/"
                        + photos[position], labels[position],
                        descriptions[position], content.visible, content.viewerOption);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Recording the reference here covers fragments the base class reuses as well as new ones
        // from getItem; any older reference for this position is cleared before it is replaced.
        Object fragment = super.instantiateItem(container, position);
        if (fragment != null) {
            PhotoViewerFragment f = (PhotoViewerFragment) fragment;
            WeakReference<Fragment> r = fragments.get(position);
            if (r != null) {
                r.clear();
            }
            fragments.put(position, new WeakReference<>(f));
        }

        return fragment;
    }
}
