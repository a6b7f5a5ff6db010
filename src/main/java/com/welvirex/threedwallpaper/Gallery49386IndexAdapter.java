/*
 * Feeds a grid with one square thumbnail per entry of the gallery's index file-name array, which
 * is read once in the constructor. Each cell is inflated once, keeps its ImageView in a holder
 * tag, and is reused when the grid recycles it. Thumbnails come from the shared BitmapCache, keyed
 * by asset path. The same path is stored as the ImageView's tag, so a later ViewDrawableCallback
 * result lands only if the cell still shows that entry.
 */
package com.welvirex.threedwallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery49386IndexAdapter extends BaseAdapter {
    final Gallery49386 gallery;
    private Context context;
    private final LayoutInflater inflater;
    private BitmapCache cache = null;

    int indexArrayId = R.array.Gallery49386_photo_index_files;

    Resources resources;

    /**
     * Its length is the item count, and getView indexes it directly by position.
     */
    String[] fileNames;

    public Gallery49386IndexAdapter(Gallery49386 parentGallery, Context context) {
        gallery = parentGallery;
        resources = gallery.getResources();
        fileNames = resources.getStringArray(indexArrayId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        cache = BitmapCache.getInstance(context);
    }

    @Override
    public final int getCount() {
        return fileNames.length;
    }

    @Override
    public final Object getItem(int position) {
        // No item objects are exposed; callers work with positions, which also serve as ids.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Gallery49386IndexHolder holder;

        if (position >= 0) {
            if (convertView == null) {
                if (inflater != null) {
                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (view != null) {
                        holder = new Gallery49386IndexHolder();
                        holder.thumbnail = ((ImageView)view.findViewById(R.id.thumbnail));

                        // The size is set only when a cell is created; recycled cells keep these
                        // square params.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gallery.thumbnailSize,
                                gallery.thumbnailSize);

                        holder.thumbnail.setLayoutParams(params);

                        view.setTag(holder);
                    }
                }
            } else {
                view = convertView;
            }

            if (view != null) {
                holder = (Gallery49386IndexHolder)view.getTag();
                if ((holder != null) && (holder.thumbnail != null)) {
                    String thumbPath = "Gallery49386/gallery_408533_362143_49386/" + fileNames[position];
                    ViewDrawableCallback callback = new ViewDrawableCallback(
                            holder.thumbnail, thumbPath);
                    // Tagging before the lookup lets ViewDrawableCallback match this path. Once
                    // the cell is recycled for another position the tag changes, so an older
                    // pending result no longer applies.
                    holder.thumbnail.setTag(thumbPath);
                    BitmapDrawable drawable = cache.get(thumbPath, callback);

                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        // After an immediate hit, clearing the tag stops any callback for this
                        // path from setting the image again.
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        return view;
    }
}
