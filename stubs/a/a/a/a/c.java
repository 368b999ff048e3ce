package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash-reporting service's start-up call. A plain stand-in: the reporting
 * service is not rebuilt, so this records nothing and sends nothing.
 */
public class c {

    /** Starts the reporting kits: does nothing. */
    public static void a(Context context, Object... kits) {
    }
}
