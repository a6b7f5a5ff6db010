package com.welvirex.threedwallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/** One page of a content screen: a photo from the assets, with its title and caption. */
public final class PhotoViewerFragment extends Fragment {
    /** The in-app broadcast sent once a wallpaper has been set. */
    static final String ACTION_WALLPAPER_SET = "com.welvirex.threedwallpaper.WALLPAPER_SET";

    /**
     * The values travel in the arguments Bundle, which the fragment manager keeps when it
     * recreates the page. Plain fields would be lost.
     */
    static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean visible, int viewerOption) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("visible", visible);
        args.putInt("viewerOption", viewerOption);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);

        String path = args.getString("path");
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // Any viewerOption other than 1 fits the photo to the centre.
        photo.setScaleType(args.getInt("viewerOption") == 1
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Loaded as the index adapter loads its thumbnails: the tag names the path awaited.
        photo.setTag(path);
        BitmapDrawable drawable = BitmapCache.getInstance(getActivity()).get(path,
                new ViewDrawableCallback(photo, path));
        // When the photo was cached, no load was queued. The tag is cleared so the view no longer
        // counts as waiting.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }

        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        view.findViewById(R.id.labels).setVisibility(
                args.getBoolean("visible") ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Sets the whole photo, not the sampled one on screen, as the wallpaper off the main thread,
     * then announces it to whichever screen is in front by then.
     */
    void setAsWallpaper() {
        // Call this only while the page is attached, because getActivity is null otherwise. The
        // application context outlives the activity, so the thread may keep using it.
        final Context app = getActivity().getApplicationContext();
        final String path = getArguments().getString("path");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = app.getAssets().open(path)) {
                    // Requires the SET_WALLPAPER permission.
                    WallpaperManager.getInstance(app).setStream(in);
                } catch (IOException e) {
                    Log.w("PhotoViewerFragment", "Cannot set " + path + " as the wallpaper: " + e);
                    // No broadcast on failure, so no screen shows its toast or ad.
                    return;
                }
                // Sent from this worker thread. LocalBroadcastManager delivers on the main thread
                // to whichever screen is registered, which means the one that is resumed.
                LocalBroadcastManager.getInstance(app)
                        .sendBroadcast(new Intent(ACTION_WALLPAPER_SET));
            }
        }).start();
    }
}
