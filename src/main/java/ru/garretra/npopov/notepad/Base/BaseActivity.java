package ru.garretra.npopov.notepad.Base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;

import java.util.Locale;

/**
 * Base of every screen: each activity is made in the language saved under the "language"
 * preference, falling back to the device language, as the app applies it at start.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String lang = PreferenceManager.getDefaultSharedPreferences(base).getString("language", Locale.getDefault().getLanguage());
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }
}
