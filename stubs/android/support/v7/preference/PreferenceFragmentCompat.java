/*
 * Builds a flat list of preferences from a preferences XML and shows each title as a clickable
 * text row.
 */
package android.support.v7.preference;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's preference fragment: reads Preference and ListPreference
 * elements from a preferences XML and shows one clickable row per preference with its title.
 */
public abstract class PreferenceFragmentCompat extends android.support.v4.app.Fragment {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final List<Preference> preferences = new ArrayList<>();

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The rootKey is always null here, unlike the support library, which passes the root key
        // from the fragment's arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    /** Creates the preferences. */
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    /** Adds the preferences from the XML resource. */
    public void addPreferencesFromResource(int preferencesResId) {
        Resources resources = s();
        try (XmlResourceParser parser = resources.getXml(preferencesResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String key = parser.getAttributeValue(ANDROID, "key");
                int titleId = parser.getAttributeResourceValue(ANDROID, "title", 0);
                CharSequence title = titleId != 0
                        ? resources.getText(titleId) : parser.getAttributeValue(ANDROID, "title");
                // Other element types, categories included, are skipped here; the support library
                // inflates them all.
                if (parser.getName().equals("ListPreference")) {
                    preferences.add(new ListPreference(key, title,
                            resources.getTextArray(parser.getAttributeResourceValue(ANDROID, "entries", 0)),
                            resources.getTextArray(parser.getAttributeResourceValue(ANDROID, "entryValues", 0))));
                } else if (parser.getName().equals("Preference")) {
                    preferences.add(new Preference(key, title));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Finds the preference with that key. */
    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (preference.key.contentEquals(key)) {
                return preference;
            }
        }
        return null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                s().getDisplayMetrics());
        for (Preference preference : preferences) {
            TextView row = new TextView(inflater.getContext());
            row.setText(preference.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> preference.performClick(r()));
            list.addView(row);
        }
        return list;
    }
}
