package android.support.v7.preference;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the support library's list preference: a click shows an android.app.AlertDialog
 * with the entries; a chosen value the change listener accepts is stored under the key in the
 * default shared preferences.
 */
public class ListPreference extends Preference {

    private final CharSequence[] entries;
    private final CharSequence[] entryValues;
    private OnPreferenceChangeListener changeListener;

    ListPreference(String key, CharSequence title, CharSequence[] entries, CharSequence[] entryValues) {
        super(key, title);
        this.entries = entries;
        this.entryValues = entryValues;
    }

    /** Sets the change listener. */
    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        changeListener = listener;
    }

    @Override
    void performClick(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(entries, (dialog, which) -> {
                    String value = entryValues[which].toString();
                    if (changeListener.onPreferenceChange(this, value)) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
                    }
                })
                .show();
    }
}
