package ru.garretra.npopov.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import ru.garretra.npopov.notepad.Room.InfoRoomDatabase;

/**
 * Test helper: lets the background database work finish and runs what it posted to the main thread.
 */
public class Screens {

    /** Runs the io scheduler's work and counts what is handed to it and not yet done. */
    private static final ExecutorService io = Executors.newCachedThreadPool();
    private static final AtomicInteger ioPending = new AtomicInteger();
    private static final Scheduler ioScheduler = Schedulers.from(work -> {
        ioPending.incrementAndGet();
        io.execute(() -> {
            try {
                work.run();
            } finally {
                ioPending.decrementAndGet();
            }
        });
    });

    /** Has the io scheduler's work counted, unless a test has put its own scheduler there. */
    private static void countIo() {
        if (RxJavaPlugins.getIoSchedulerHandler() == null) {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> ioScheduler);
        }
    }

    /**
     * The database is a static singleton, which outlives the test's application: each test starts
     * with a new one in its own files.
     */
    public static void newDatabase() throws ReflectiveOperationException {
        Field instance = InfoRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        countIo();
    }

    /**
     * Waits, up to ten seconds, until the io work has been done and the main looper empty for
     * three checks in a row, running what was posted to the main looper meanwhile.
     */
    public static void settle() {
        countIo();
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
        return ioPending.get() > 0;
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
