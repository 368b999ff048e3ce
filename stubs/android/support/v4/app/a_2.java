package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's activity helper: hands on to android.app.Activity. */
public class a_2 {

    /** Requests permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
