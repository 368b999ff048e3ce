package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting service's start-up call. A plain stand-in: the reporting
 * service is not rebuilt, so this records nothing and sends nothing.
 */
public class Fabric {

    /** Starts the reporting kits: does nothing. */
    public static void with(Context context, Object... kits) {
    }
}
