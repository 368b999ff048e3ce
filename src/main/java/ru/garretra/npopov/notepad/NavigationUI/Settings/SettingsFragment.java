/*
 * Preference screen built from pref_general. Its export and import entries request a document tree
 * with codes 4 and 5 for the host activity's result handler. Its language list stores the chosen
 * value and then notifies the host through LanguageListener.
 */
package ru.garretra.npopov.notepad.NavigationUI.Settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import ru.garretra.npopov.notepad.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Implemented by the host activity; invoked only after the new language value has been
     * committed.
     */
    public interface LanguageListener {
        void onLanguageChanged();
    }

    /**
     * Set in onAttach to the host context itself.
     */
    LanguageListener languageListener;

    // The host activity must implement LanguageListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            languageListener = (LanguageListener) context;
        } catch (ClassCastException e) {
            // Rethrown with the host named in the message, so a wrong host fails as soon as the
            // fragment attaches instead of on the first language change.
            throw new ClassCastException(context.toString() + " must implement LanguageListener");
        }
    }

    // Loads the preferences and wires up export, import and language change
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_general);

        findPreference("exportNotes").setOnPreferenceClickListener(p -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            r().startActivityForResult(intent, 4);
            return true;
        });

        findPreference("importNotes").setOnPreferenceClickListener(p -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            r().startActivityForResult(intent, 5);
            return true;
        });

        ListPreference lang = (ListPreference) findPreference("language");
        lang.setOnPreferenceChangeListener((p, o) -> {
            SharedPreferences sharedPreferences
                    = PreferenceManager.getDefaultSharedPreferences(r());
            SharedPreferences.Editor editor
                    = sharedPreferences.edit();
            // commit writes synchronously before the callback runs, so the stored value is in
            // place when the host reacts. Returning true also lets the ListPreference keep the new
            // value.
            editor.putString("language", (String) o);
            editor.commit();
            languageListener.onLanguageChanged();
            return true;
        });
    }


}
