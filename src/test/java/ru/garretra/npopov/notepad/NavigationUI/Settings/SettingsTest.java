/*
 * Robolectric tests of SettingsActivity: export to a picked folder, import from one, and the
 * language choice. Before each test, Screens.newDatabase runs, the settings menu item of
 * MainActivity must start SettingsActivity for result with code 5, and that intent builds the
 * settings screen. Notes are seeded and read back through one InfoViewModel, and pick() answers
 * the folder picker with a temporary folder.
 */
package ru.garretra.npopov.notepad.NavigationUI.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.NavigationUI.MainActivity;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.Screens;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<MainActivity> main;
    /**
     * Kept so the language test can return the settings result to MainActivity under the same
     * request.
     */
    private Intent opened;
    private SettingsActivity settings;
    private InfoViewModel model;

    @Before
    public void open() throws Exception {
        Screens.newDatabase();
        model = new InfoViewModel(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        opened = started.intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        Screens.settle();
    }

    private void note(String name, String text, String tag, String password) {
        model.insertNote(new InfoEntity(name, text, tag, password));
        Screens.settle();
    }

    /**
     * Entries come in shown order: 0 export, 1 import, 2 language.
     */
    private View entry(int i) {
        return ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.settings_content)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Clicks entry i and expects a folder-tree picker with the given request code. files
     * alternates name and content, so pick(1, 5, "old.txt", "new") writes old.txt holding "new".
     * The folder returns as the picked file URI with RESULT_OK.
     */
    private File pick(int i, int code, String... files) throws Exception {
        entry(i).performClick();
        IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        assertEquals(code, started.requestCode);
        File dir = tmp.newFolder();
        for (int f = 0; f < files.length; f += 2) {
            Files.write(new File(dir, files[f]).toPath(), files[f + 1].getBytes("UTF-8"));
        }
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dir)));
        Screens.settle();
        return dir;
    }

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
    }

    private Set<String> notes() {
        Set<String> out = new TreeSet<>();
        // Each note becomes "name|tag|content" in a sorted set; the set is returned right after
        // subscribe, so only items delivered by then count.
        model.getAllNotes().subscribe(list -> list.forEach(e -> out.add(e.getName() + "|" + e.getTag() + "|" + e.getContent())));
        return out;
    }

    // Settings shows its three entries with their titles; the home button goes back.
    @Test
    public void screenAndHome() {
        assertEquals(Arrays.asList("Export notes", "Import notes", "Language"),
                Screens.texts(settings.findViewById(R.id.settings_content), View.NO_ID));
        assertEquals("Settings", settings.getActionBar().getTitle());
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    // Export writes free notes as name[folder].txt, rewriting an old file, and skips locked and bin notes.
    @Test
    public void export() throws Exception {
        note("a", "one", "w", "");
        note("b", "two", "x", "");
        note("c", "key", "w", "pw");
        note("d", "gone", settings.getString(R.string.recycler_bin), "");
        // An a[w].txt holding longer text is there first; it must end holding just "one", so the
        // old text is fully replaced.
        File dir = pick(0, 4, "a[w].txt", "an older and longer text");
        // Only the unlocked notes outside the bin get files: c has a password and d is in the bin.
        assertEquals(new TreeSet<>(Arrays.asList("a[w].txt", "b[x].txt")), new TreeSet<>(Arrays.asList(dir.list())));
        assertEquals("one", read(dir, "a[w].txt"));
        assertEquals("two", read(dir, "b[x].txt"));
    }

    // Import makes notes of text files (named folder or the stub folder), skips known names, toasts on other files.
    @Test
    public void importFiles() throws Exception {
        note("old", "kept", "w", "");
        // n[f].txt gives note n in folder f, plain.txt gets the "No folder" stub, old.txt is
        // skipped because note old exists, and pic.png brings the toast.
        pick(1, 5, "n[f].txt", "x", "plain.txt", "y", "old.txt", "new", "pic.png", "z");
        assertEquals("Only text files can be imported", ShadowToast.getTextOfLatestToast());
        assertEquals(new TreeSet<>(Arrays.asList("n|f|x", "old|w|kept", "plain|No folder|y")), notes());
    }

    // Choosing a language saves it, closes settings, and the main screen comes back in that language.
    @Test
    public void language() {
        entry(2).performClick();
        // Item 1 is the Russian choice, saved as "ru".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("ru", PreferenceManager.getDefaultSharedPreferences(settings).getString("language", null));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The result goes back to MainActivity under the intent it started, after which its
        // toolbar must read in Russian.
        shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        Screens.settle();
        assertEquals("Мои заметки", ((Toolbar) main.get().findViewById(R.id.toolbar)).getTitle().toString());
    }
}
