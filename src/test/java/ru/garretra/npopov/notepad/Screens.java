package ru.garretra.npopov.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.garretra.npopov.notepad.Room.InfoRoomDatabase;

/**
 * Test helper: lets the background database work finish and runs what it posted to the main thread.
 */
public class Screens {

    /**
     * The database is a static singleton, which outlives the test's application: each test starts
     * with a new one in its own files.
     */
    public static void newDatabase() throws ReflectiveOperationException {
        Field instance = InfoRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Waits, up to ten seconds, until the io threads have been idle and the main looper empty for
     * three checks in a row, running what was posted to the main looper meanwhile.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean busy = !main.isIdle() || ioBusy();
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean ioBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the TextViews with that id (View.NO_ID: without one) under the view, in order. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i), id));
            }
        }
        return texts;
    }
}
