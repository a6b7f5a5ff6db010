/*
 * Stand-in for the ad network's interstitial ads, which cannot be had here: no ad is fetched or
 * drawn. Each show records and logs the screen that the ad was shown over.
 */
package adnetwork;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Interstitial {
    /** The screens that an ad was shown over, by class name, oldest first. */
    public static final List<String> shown = new ArrayList<String>();

    private Interstitial() {
    }

    public static void show(Activity screen) {
        String name = screen.getClass().getSimpleName();
        shown.add(name);
        Log.i("Interstitial", "Ad shown over " + name);
    }
}
