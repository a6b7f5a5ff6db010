package com.welvirex.threedwallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the selected photo in the gallery's content view. */
final class Gallery49385IndexClickListener implements AdapterView.OnItemClickListener {
    final Gallery49385 gallery;

    Gallery49385IndexClickListener(Gallery49385 parentGallery) {
        gallery = parentGallery;
    }

    @Override
    public final void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View v,
            int position, long id) {
        try {
            // User chose index image; bring up the appropriate content view:
            Class<?> content = Class.forName("com.welvirex.threedwallpaper.Gallery49385_Content");
            Intent i = new Intent(gallery, content);
            // CLEAR_TOP reuses a content screen already on the stack instead of stacking another.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The content screen reads this position to open on the tapped photo.
            i.putExtra("index_position", position);

            ActivityLauncher.launch(gallery, i);
        } catch (ClassNotFoundException e) {
            // Content class missing: nothing to open.
        }
    }
}
