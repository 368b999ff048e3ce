/*
 * Robolectric tests of app start, each of which first calls Screens.newDatabase. One test builds
 * MainActivity through its full lifecycle and checks the screen it lands on. The other checks that
 * the App applies a saved language again when the configuration changes.
 */
package ru.garretra.npopov.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ru.garretra.npopov.notepad.Base.App;
import ru.garretra.npopov.notepad.NavigationUI.MainActivity;
import ru.garretra.npopov.notepad.NavigationUI.notes.AllNotesFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.newDatabase();
    }

    // The app starts from its manifest: App, then MainActivity showing the notes list and the drawer.
    @Test
    public void startsOnTheNotesList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        assertTrue(activity.getApplication() instanceof App);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllNotesFragment);
        assertTrue(activity.findViewById(R.id.recyclerview).isShown());
        assertEquals("My notes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The drawer's texts come in item order, the same order that the drawer indexes used by
        // DrawerScreensTest follow.
        assertEquals(Arrays.asList("My notes", "Search", "Folders", "Recycle bin", "About"),
                Screens.texts(activity.findViewById(R.id.nav_view), View.NO_ID));
    }

    // The app applies the saved language to its own resources, again after a configuration change.
    @Test
    public void appliesTheSavedLanguage() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before onConfigurationChanged runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "ru").commit();
        // An empty Configuration is passed, so the Russian string can only come from the saved
        // preference, not from the configuration given.
        app.onConfigurationChanged(new Configuration());
        assertEquals("Мои заметки", app.getString(R.string.my_notes));
    }
}
