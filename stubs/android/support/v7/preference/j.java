package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Stand-in for the support library's preference manager: hands on to android.preference.PreferenceManager. */
public class j {

    /** The default shared preferences. */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
