package android.support.v7.preference;

import android.content.Context;

/** Stand-in for the support library's preference: a key and title read from the preferences XML. */
public class Preference {

    final String key;
    final CharSequence title;
    private OnPreferenceClickListener clickListener;

    Preference(String key, CharSequence title) {
        this.key = key;
        this.title = title;
    }

    /** Sets the click listener. */
    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        clickListener = listener;
    }

    /** Called when the preference's row is clicked. */
    void performClick(Context context) {
        clickListener.onPreferenceClick(this);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
