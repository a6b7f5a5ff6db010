package com.welvirex.threedwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work handed to another thread has come back, or fails. */
final class Await {
    private Await() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep each, about ten seconds, before it fails.
        for (int i = 0; i < 1000; i++) {
            // Runs whatever has been posted, such as a loaded bitmap's callback, before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("Timed out waiting for " + what);
    }
}
