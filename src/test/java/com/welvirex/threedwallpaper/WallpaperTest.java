/*
 * Tests that choosing the wallpaper menu item on each gallery content screen sets that screen's
 * first photo as the wallpaper, shows a toast and records one interstitial ad. Tests that a
 * wallpaper-set broadcast makes a screen in front show the toast and ad, while a paused screen
 * shows neither. Each test begins with a fresh broadcast manager and an empty ad record.
 */
package com.welvirex.threedwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import adnetwork.Interstitial;
import wallpaperservice.ShadowWallpaperManager;

/** Setting a photo as the wallpaper, and the notice that the screen in front shows. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** Screens that other tests left resumed stay registered with the app's one manager. */
    @Before
    public void noScreenRegisteredAndNoAdShownYet() throws Exception {
        // Clearing the static singleton makes the next getInstance build a new manager, so
        // receivers that earlier tests registered cannot answer this test's broadcasts.
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // The ad record is static, so it would otherwise carry entries across tests.
        Interstitial.shown.clear();
    }

    @Test
    public void setAsWallpaperSetsTheWholePhotoAndTheContentScreenShowsTheNotice()
            throws Exception {
        // The shadow keeps the decoded bitmap from setStream, which the loop reads after each
        // click.
        ShadowWallpaperManager service = Shadow.extract(
                WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        String[] contents = {"Gallery49385_Content", "Gallery49386_Content", "Gallery49422_Content"};
        for (int i = 0; i < contents.length; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName("com.welvirex.threedwallpaper." + contents[i])
                            .asSubclass(Activity.class),
                    new Intent().putExtra("index_position", 0)).setup();
            shadowOf(controller.get()).clickMenuItem(R.id.set_wallpaper);
            // Toasts add up across iterations, so the third screen (i = 2) must bring the count to
            // 3; the copy is effectively final for the lambda.
            int toasts = i + 1;
            Await.until("the notice", () -> ShadowToast.shownToastCount() == toasts);

            // For example, "Gallery49385_Content".substring(7, 12) gives "49385".
            AssetImage.assertShows(contents[i].substring(7, 12), "photo_1.png", service.wallpaper);
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
            assertEquals(contents[i], Interstitial.shown.get(i));
            // The screen is torn down before the next one is built.
            controller.pause().stop().destroy();
        }
        // Exactly one ad per screen, with no extra ones.
        assertEquals(contents.length, Interstitial.shown.size());
    }

    @Test
    public void theIndexScreenInFrontAnnouncesAWallpaperSetMeanwhile() {
        Robolectric.buildActivity(Gallery49422.class).setup();
        announceWallpaper();

        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Gallery49422"), Interstitial.shown);
    }

    @Test
    public void aPausedScreenShowsNothing() {
        Robolectric.buildActivity(Gallery49386_Content.class, new Intent()).setup().pause();
        announceWallpaper();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), Interstitial.shown);
    }

    private static void announceWallpaper() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(PhotoViewerFragment.ACTION_WALLPAPER_SET));
        // Idling the main looper runs the queued delivery before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
