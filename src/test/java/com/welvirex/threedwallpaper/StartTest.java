/*
 * Finds this package's launcher activities through the package manager, expects three, and starts
 * each with its launcher intent. For each screen it waits until the grid holds one cell per name
 * in that gallery's index-files array and the last cell has a bitmap. It then prints every
 * thumbnail's size and top-left colour and checks each against its asset through AssetImage.
 */
package com.welvirex.threedwallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start, as a home screen makes it: every launcher entry that the package manager lists
 * is started, and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachLauncherEntryShowsItsGallerysThumbnailsFromTheAssets() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
        assertEquals(3, entries.size());

        for (ResolveInfo entry : entries) {
            Class<? extends Activity> screenClass =
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(screenClass,
                    new Intent(launcher).setClassName(app, entry.activityInfo.name)).setup().get();
            String gallery = screenClass.getSimpleName();
            // The array is looked up by name, e.g. Gallery49385_photo_index_files for screen class
            // Gallery49385.
            String[] files = app.getResources().getStringArray(app.getResources()
                    .getIdentifier(gallery + "_photo_index_files", "array", app.getPackageName()));
            GridView grid = (GridView) screen.findViewById(R.id.grid);
            // The wait holds only once the grid has laid out a child for every file name;
            // thumbnail returns null until a cell's drawable is set.
            Await.until(gallery + "'s thumbnails", () -> grid.getChildCount() == files.length
                    && thumbnail(grid, files.length - 1) != null);

            System.out.println(entry.loadLabel(pm) + ": " + files.length + " thumbnails");
            for (int i = 0; i < files.length; i++) {
                Bitmap shown = thumbnail(grid, i);
                // Masking with 0xffffff drops the alpha byte, so the colour prints as six hex
                // digits.
                System.out.printf("  %s %dx%d #%06x%n", files[i], shown.getWidth(),
                        shown.getHeight(), shown.getPixel(0, 0) & 0xffffff);
                // substring(7) strips the word Gallery, so Gallery49385 passes 49385, which
                // AssetImage builds the asset folder from.
                AssetImage.assertShows(gallery.substring(7), files[i], shown);
            }
        }
    }

    private static Bitmap thumbnail(GridView grid, int position) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) grid.getChildAt(position)
                .findViewById(R.id.thumbnail)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }
}
