/*
 * Robolectric tests of the five drawer screens of MainActivity (notes, search, folders, recycle
 * bin and about), plus the storage permission request. Each test starts after Screens.newDatabase
 * with a fully set up MainActivity and seeds notes through InfoViewModel. It drives the UI through
 * the small helpers and calls Screens.settle after each action before reading views. Edits go
 * through edit(), which runs NewWordActivity from the intent that MainActivity started for result
 * and hands the editor's result back.
 */
package ru.garretra.npopov.notepad.NavigationUI;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.Toolbar;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import ru.garretra.npopov.notepad.NavigationUI.NewNote.NewWordActivity;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.Screens;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    MainActivity a;

    @ForType(Activity.class)
    interface Back {
        @Direct
        void onBackPressed();
    }

    @Before
    public void start() throws Exception {
        Screens.newDatabase();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes any activity start queued during setup, so later reads see only the starts that
        // the test itself causes.
        shadowOf(a).getNextStartedActivityForResult();
    }

    void note(String name, String tag, String password) {
        // The content is the name plus '!', e.g. 'kiwi!'; the tests pass an empty password for
        // unlocked notes.
        new InfoViewModel(a.getApplication()).insertNote(new InfoEntity(name, name + "!", tag, password));
        Screens.settle();
    }

    void open(int item) {
        ((ViewGroup) a.findViewById(R.id.nav_view)).getChildAt(item).performClick();
        Screens.settle();
    }

    List<String> shown(int id) {
        return Screens.texts(a.findViewById(R.id.fragment_container), id);
    }

    GridLayout grid(int list) {
        return (GridLayout) ((ViewGroup) a.findViewById(list)).getChildAt(0);
    }

    /**
     * Returns the first grid child whose texts under id include text; the grid is looked up again
     * on each step.
     */
    View row(int list, int id, String text) {
        for (int i = 0; ; i++) {
            if (Screens.texts(grid(list).getChildAt(i), id).contains(text)) return grid(list).getChildAt(i);
        }
    }

    /**
     * Types into the note_name field of the latest alert dialog, which here takes both passwords
     * and folder names, then presses its positive button.
     */
    void answer(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.note_name)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    /**
     * Long-presses the named note and picks an entry of its options list by position; the
     * positions differ by note, as bin() shows with 1, 2 and 4.
     */
    void option(String name, int position) {
        row(R.id.recyclerview, R.id.primary_text, name).performLongClick();
        Screens.settle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, position, position);
        Screens.settle();
    }

    CharSequence title() {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle();
    }

    /**
     * Dialog item 0 gives one column and item 1 gives two, checked on the notes grid at once.
     */
    void columns(int item) {
        shadowOf(a).clickMenuItem(R.id.action_folder);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        assertEquals(item + 1, grid(R.id.recyclerview).getColumnCount());
    }

    void edit(String text) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        NewWordActivity e = Robolectric.buildActivity(NewWordActivity.class, r.intent).setup().get();
        ((EditText) e.findViewById(R.id.edit_content)).setText(text);
        e.findViewById(R.id.fab_new_word).performClick();
        Screens.settle();
        // If the save button has not finished the editor, the editor is asking for a name and gets
        // the same text. Either way, the editor's result code and intent go back to MainActivity
        // under the original request intent.
        if (!e.isFinishing()) answer(text);
        shadowOf(a).receiveResult(r.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        Screens.settle();
    }

    // Drawer: the home button opens it; each item sets its title and closes it.
    @Test
    public void drawer() {
        View nav = a.findViewById(R.id.nav_view);
        // Drawer indexes 0 to 4 match these titles, the same indexes that open(int) uses in the
        // other tests.
        int[] titles = {R.string.my_notes, R.string.action_search, R.string.action_folder, R.string.recycler_bin, R.string.about};
        for (int i = 0; i < 5; i++) {
            a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertEquals(View.VISIBLE, nav.getVisibility());
            open(i);
            assertEquals(a.getString(titles[i]), title());
            assertEquals(View.GONE, nav.getVisibility());
        }
    }

    // Search: names containing the text; a tapped name opens in the editor (a locked one after its password) and its save updates it.
    @Test
    public void search() {
        note("apple pie", "", "");
        note("pineapple", "", "pw");
        note("kiwi", "", "");
        open(1);
        EditText field = a.findViewById(R.id.searchEditText);
        field.setText("app");
        Screens.settle();
        assertEquals(List.of("apple pie", "pineapple"), shown(R.id.folder_name));
        field.setText("");
        Screens.settle();
        assertEquals(List.of("apple pie", "pineapple", "kiwi"), shown(R.id.folder_name));
        row(R.id.searchRv, R.id.folder_name, "pineapple").performClick();
        Screens.settle();
        // The locked note starts nothing until its password is answered.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        answer("pw");
        // The editor opens with the tapped note as its EditFlag extra.
        assertEquals("pineapple", ((InfoEntity) shadowOf(a).getNextStartedActivityForResult().intent.getSerializableExtra("EditFlag")).getName());
        row(R.id.searchRv, R.id.folder_name, "apple pie").performClick();
        Screens.settle();
        // Saving changed text in an existing unlocked note finishes the editor at once, so edit()
        // asks nothing and the new text shows on the notes list.
        edit("baked");
        open(0);
        assertTrue(shown(R.id.supporting_text).contains("baked"));
    }

    // Folders: each folder once; a folder lists its notes under its name, Back returns, and a note made there gets it.
    @Test
    public void folders() {
        note("a", "Work", "");
        note("b", "Work", "");
        note("c", "Home", "");
        open(2);
        List<String> folders = shown(R.id.folder_name);
        // There are three notes but only two tags, so the list holds each folder once, in no fixed
        // order.
        assertEquals(2, folders.size());
        assertTrue(folders.containsAll(List.of("Home", "Work")));
        row(R.id.rv, R.id.folder_name, "Work").performClick();
        Screens.settle();
        assertEquals("Work", title());
        assertEquals(List.of("b", "a"), shown(R.id.primary_text));
        a.findViewById(R.id.fab).performClick();
        edit("new");
        // Inside a folder, notes come newest first, and a note added from there goes first and
        // carries the folder's tag.
        assertEquals(List.of("new", "b", "a"), shown(R.id.primary_text));
        assertEquals(List.of("Work", "Work", "Work"), shown(R.id.sub_text));
        reflector(Back.class, a).onBackPressed();
        Screens.settle();
        assertEquals(folders, shown(R.id.folder_name));
        assertEquals(a.getString(R.string.action_folder), title());
        // Left before its folders arrive, the screen fills its list no more.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            open(2);
            View left = a.findViewById(R.id.rv);
            open(0);
            io.triggerActions();
            Screens.settle();
            assertEquals(List.of(), Screens.texts(left, R.id.folder_name));
        } finally {
            // Resetting in finally keeps the replaced scheduler out of other tests.
            RxJavaPlugins.reset();
        }
    }

    // Recycle bin: binned notes only, no add button; delete for good (a locked note after its password), change folder restores, columns apply.
    @Test
    public void bin() {
        // A note counts as binned when its tag is the localized recycle bin name.
        String bin = a.getString(R.string.recycler_bin);
        note("kept", "", "");
        note("old", bin, "");
        note("gone", bin, "");
        note("secret", bin, "pw");
        // The column choice is made on the notes list and checked again inside the bin, so it
        // carries over.
        columns(0);
        open(3);
        assertEquals(1, grid(R.id.recyclerview).getColumnCount());
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        assertEquals(List.of("secret", "gone", "old"), shown(R.id.primary_text));
        option("gone", 1);
        assertEquals(a.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        option("secret", 2);
        // A wrong password shows a toast and leaves the locked note in the bin.
        answer("no");
        assertEquals(a.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("secret", "old"), shown(R.id.primary_text));
        option("secret", 2);
        answer("pw");
        option("old", 4);
        // Moving the last binned note to the folder 'Back' empties the bin. The note then appears
        // on the notes list before 'kept', in the two columns set by columns(1).
        answer("Back");
        assertEquals(List.of(), shown(R.id.primary_text));
        columns(1);
        open(0);
        assertEquals(2, grid(R.id.recyclerview).getColumnCount());
        assertEquals(List.of("old", "kept"), shown(R.id.primary_text));
    }

    // About: rate opens the store app's page, or the https page where no store app is there.
    @Test
    public void about() {
        open(4);
        String page = "details?id=" + a.getPackageName();
        a.findViewById(R.id.rateButton).performClick();
        // Activity checking is still off, so the market URI start is simply recorded.
        assertEquals("market://" + page, shadowOf(a).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page));
        // With activity checking on, a start that resolves to no activity throws. Only the https
        // intent is registered, so the market start fails and the web page is started instead.
        shadowOf(a.getApplication()).checkActivities(true);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        a.findViewById(R.id.rateButton).performClick();
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
    }

    // Start: storage access is asked for until granted; a refusal shows its toast, a grant none.
    @Test
    public void permission() {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(3, r.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        // Result 0 is PERMISSION_GRANTED and shows no toast; -1, PERMISSION_DENIED, shows the
        // refusal toast.
        a.onRequestPermissionsResult(3, r.requestedPermissions, new int[] {0});
        assertNull(ShadowToast.getLatestToast());
        a.onRequestPermissionsResult(3, r.requestedPermissions, new int[] {-1});
        assertEquals("The app was not allowed to write in your storage", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, a new MainActivity requests nothing.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }
}
