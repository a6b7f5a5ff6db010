package com.welvirex.threedwallpaper;

import android.app.Activity;
import android.content.Intent;

/** Starts the screens that a gallery opens. */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Gallery49385IndexClickListener starts its content screen through this one call.
     */
    static void launch(Activity gallery, Intent intent) {
        gallery.startActivity(intent);
    }
}
