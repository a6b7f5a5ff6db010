package com.welvirex.threedwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One per app: keeps the bitmaps decoded from the assets, and loads a missing one off the main
 * thread.
 */
public final class BitmapCache {
    private static BitmapCache instance = null;

    private final Context context;
    /**
     * Written only on the main thread, by the runnable load posts. Call get on the main thread
     * too, since a HashMap is not synchronized.
     */
    private final Map<String, BitmapDrawable> drawables = new HashMap<String, BitmapDrawable>();
    /**
     * One thread, so loads run one at a time in the order they were asked for.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BitmapCache(Context context) {
        this.context = context;
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds on to no activity.
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable for assetPath at once; else returns null, loads it and hands it
     * to the callback on the main thread.
     */
    public BitmapDrawable get(final String assetPath, final BitmapLoadCallback callback) {
        BitmapDrawable drawable = drawables.get(assetPath);
        // Two gets for one path before the first load ends queue two loads. Each callback runs,
        // and the later put replaces the earlier drawable.
        if (drawable == null) {
            loader.execute(new Runnable() {
                @Override
                public void run() {
                    load(assetPath, callback);
                }
            });
        }
        return drawable;
    }

    private void load(final String assetPath, final BitmapLoadCallback callback) {
        Bitmap bitmap;
        // BitmapDecoder reads the stream twice, so it must be able to reset to its start.
        try (InputStream in = new BufferedInputStream(context.getAssets().open(assetPath))) {
            // A read limit of Integer.MAX_VALUE lets the reset work however large the asset is.
            in.mark(Integer.MAX_VALUE);
            bitmap = BitmapDecoder.decodeSampledBitmap(in);
        } catch (IOException e) {
            Log.w("BitmapCache", "Cannot load " + assetPath + ": " + e);
            // On a failed open or read nothing is cached and the callback is never called, so the
            // next get tries again.
            return;
        }
        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cached before the callback runs, so a get made inside the callback already finds
                // it.
                drawables.put(assetPath, drawable);
                callback.onBitmapLoaded(drawable);
            }
        });
    }
}
