/*
 * Starts Crashlytics through Fabric when the application is created, then forces the app's
 * resources to the language stored under "language" in the default shared preferences. The
 * language is applied again after every configuration change, so a system configuration change
 * does not leave the app in another locale.
 */
package ru.garretra.npopov.notepad.Base;

import io.fabric.sdk.android.Fabric;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

public class App extends Application {

    private void applyLanguage() {

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored choice, the device's default language is used, so the app follows the
        // system until a language is saved.
        String lang = preferences.getString("language", Locale.getDefault().getLanguage());
        Locale locale = new Locale(lang);
        // The configuration is only updated when the locale differs, which avoids a redundant
        // resource update on each call.
        if (!configuration.locale.equals(locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the stored language is applied to the configuration the change has
        // just delivered.
        applyLanguage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        applyLanguage();
    }


}
