package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's activity helper: hands on to android.app.Activity. */
public class ActivityCompat {

    /** Requests permissions. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
