package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the support library's preference manager: hands on to android.preference.PreferenceManager. */
public class PreferenceManager {

    /** The default shared preferences. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
