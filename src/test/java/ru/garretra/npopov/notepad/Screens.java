package ru.garretra.npopov.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Test helper: lets the background database work finish and runs what it posted to the main thread.
 */
public class Screens {

    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
