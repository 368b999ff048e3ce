package android.support.v4.content;

import android.content.Context;

/** Stand-in for the support library's context helper: hands on to android.content.Context. */
public class ContextCompat {

    /** Checks a permission. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
