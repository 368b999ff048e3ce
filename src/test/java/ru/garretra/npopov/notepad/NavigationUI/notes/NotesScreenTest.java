package ru.garretra.npopov.notepad.NavigationUI.notes;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.NavigationUI.MainActivity;
import ru.garretra.npopov.notepad.NavigationUI.NewNote.NewWordActivity;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Room.InfoEntity;
import ru.garretra.npopov.notepad.Screens;

@RunWith(RobolectricTestRunner.class)
public class NotesScreenTest {

    private MainActivity main;
    private ActivityController<MainActivity> screen;
    private Intent started;

    @Before
    public void start() throws Exception {
        Screens.newDatabase();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        shadowOf(main).getNextStartedActivityForResult();
    }

    private void add(String name, String text, String tag, String password, long era) {
        InfoEntity note = new InfoEntity(name, text, tag, password);
        note.setDate(new Date(era * 100_000_000_000L));
        new InfoViewModel(main.getApplication()).insertNote(note);
        Screens.settle();
    }

    private ViewGroup grid() {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerview)).getChildAt(0);
    }

    private List<String> list(int id) {
        return Screens.texts(grid(), id);
    }

    private void click(View view) {
        view.performClick();
        Screens.settle();
    }

    private ActivityController<NewWordActivity> editor() {
        Screens.settle();
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<NewWordActivity> editor = Robolectric.buildActivity(NewWordActivity.class, started).setup();
        Screens.settle();
        return editor;
    }

    private void back(NewWordActivity editor) {
        shadowOf(main).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Screens.settle();
    }

    private EditText text(NewWordActivity editor) {
        return editor.findViewById(R.id.edit_content);
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answer(String... fields) {
        ((EditText) dialog().findViewById(R.id.note_name)).setText(fields[0]);
        if (fields.length > 1) {
            ((EditText) dialog().findViewById(R.id.edit_tag)).setText(fields[1]);
        }
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private void wrong(String... fields) {
        AlertDialog asked = dialog();
        int toasts = ShadowToast.shownToastCount();
        answer(fields);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertSame(asked, dialog());
    }

    private void option(int position) {
        grid().getChildAt(0).performLongClick();
        Screens.settle();
        ((ListView) dialog().findViewById(R.id.lv)).performItemClick(null, position, 0);
        Screens.settle();
    }

    // The screen's saved state as the system keeps it: written to a parcel and read back.
    private static Bundle kept(ActivityController<?> screen) {
        Bundle state = new Bundle();
        screen.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        return parcel.readBundle(NotesScreenTest.class.getClassLoader());
    }

    private String clip() {
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    // Job 1: every note but the bin's, newest first, with name, folder, date, preview; a locked one shows the lock.
    @Test
    public void listShowsNotesNewestFirst() {
        add("Old", "a  b\nc", "Work", "", 1);
        add("Bin", "x", main.getString(R.string.recycler_bin), "", 3);
        add("New", "secret", "Home", "pw", 2);
        assertEquals(asList("New", "Old"), list(R.id.primary_text));
        assertEquals(asList("Home", "Work"), list(R.id.sub_text));
        assertEquals(asList("", "a b c"), list(R.id.supporting_text));
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        assertEquals(asList(format.format(new Date(200_000_000_000L)), format.format(new Date(100_000_000_000L))), list(R.id.dateText));
        assertEquals(View.VISIBLE, grid().getChildAt(0).findViewById(R.id.lockImageView).getVisibility());
        assertEquals(View.GONE, grid().getChildAt(1).findViewById(R.id.lockImageView).getVisibility());
    }

    // Job 1: the folder action offers 1 or 2 columns; the choice sets the grid and text size and is kept.
    @Test
    public void columnsChoiceIsKept() {
        add("A", "t", "F", "", 1);
        shadowOf(main).clickMenuItem(R.id.action_folder);
        Screens.settle();
        assertArrayEquals(new String[] {"1", "2"}, shadowOf(dialog()).getItems());
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(1, ((GridLayout) grid()).getColumnCount());
        assertEquals(20f, ((TextView) grid().findViewById(R.id.primary_text)).getTextSize(), 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        assertEquals(1, ((GridLayout) grid()).getColumnCount());
        shadowOf(main).clickMenuItem(R.id.action_folder);
        shadowOf(dialog()).clickOnItem(1);
        assertEquals(2, ((GridLayout) grid()).getColumnCount());
        assertEquals(14f, ((TextView) grid().findViewById(R.id.sub_text)).getTextSize(), 0);
    }

    // Job 2: the button opens the editor; saving asks a name and folder (empty name: default, blank folder: stub).
    @Test
    public void newNoteIsSaved() {
        for (String[] answer : new String[][] {{"Shop", "Home"}, {"", " "}}) {
            click(main.findViewById(R.id.fab));
            NewWordActivity editor = editor().get();
            text(editor).setText(answer[0] + "text");
            click(editor.findViewById(R.id.fab_new_word));
            answer(answer);
            back(editor);
        }
        assertEquals(asList("Note", "Shop"), list(R.id.primary_text));
        assertEquals(asList("No folder", "Home"), list(R.id.sub_text));
        assertEquals(asList("text", "Shoptext"), list(R.id.supporting_text));
    }

    // Job 3: a tapped note opens in the editor; changed text saved updates it, unchanged text just goes back.
    @Test
    public void tappedNoteIsUpdated() {
        add("A", "old", "F", "", 1);
        click(grid().getChildAt(0));
        NewWordActivity editor = editor().get();
        assertEquals("old", text(editor).getText().toString());
        text(editor).setText("new");
        click(editor.findViewById(R.id.fab_new_word));
        back(editor);
        assertEquals(asList("A"), list(R.id.primary_text));
        assertEquals(asList("new"), list(R.id.supporting_text));
        click(grid().getChildAt(0));
        editor = editor().get();
        click(editor.findViewById(R.id.fab_new_word));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    // Job 4: Back with unsaved changes asks: Cancel stays, OK leaves without saving.
    @Test
    public void backWithChangesAsks() {
        click(main.findViewById(R.id.fab));
        NewWordActivity editor = editor().get();
        text(editor).setText("draft");
        editor.onBackPressed();
        Screens.settle();
        assertEquals("Changes are not saved. Leave anyway?", shadowOf(dialog()).getMessage());
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        Screens.settle();
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
        back(editor);
        assertEquals(0, grid().getChildCount());
    }

    // Job 4: the question left open while the editor's state is saved and restored still leaves the restored editor.
    @Test
    public void exitQuestionOutlivesTheEditor() {
        click(main.findViewById(R.id.fab));
        ActivityController<NewWordActivity> editor = editor();
        text(editor.get()).setText("draft");
        editor.get().onBackPressed();
        Screens.settle();
        Bundle state = kept(editor);
        editor.pause().stop().destroy();
        NewWordActivity restored = Robolectric.buildActivity(NewWordActivity.class, started).setup(state).get();
        Screens.settle();
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(restored.isFinishing());
    }

    // Job 5: on a state save unsaved text is kept: a new note inserted once, then updated; an opened note updated.
    @Test
    public void savedStateKeepsText() {
        click(main.findViewById(R.id.fab));
        ActivityController<NewWordActivity> editor = editor();
        for (String typed : new String[] {"one", "two", "three"}) {
            text(editor.get()).setText(typed);
            editor.saveInstanceState(new Bundle());
            Screens.settle();
            assertEquals(asList(typed), list(R.id.supporting_text));
        }
        click(grid().getChildAt(0));
        editor = editor();
        text(editor.get()).setText("four");
        editor.saveInstanceState(new Bundle());
        Screens.settle();
        assertEquals(asList("Note"), list(R.id.primary_text));
        assertEquals(asList("four"), list(R.id.supporting_text));
    }

    // Job 5: after one state save the button updates the note that the save made, with no second note.
    @Test
    public void buttonAfterStateSaveUpdatesThatNote() {
        click(main.findViewById(R.id.fab));
        ActivityController<NewWordActivity> editor = editor();
        text(editor.get()).setText("First draft");
        editor.saveInstanceState(new Bundle());
        Screens.settle();
        text(editor.get()).setText("First draft: recipe for plum jam");
        click(editor.get().findViewById(R.id.fab_new_word));
        assertTrue(editor.get().isFinishing());
        back(editor.get());
        assertEquals(asList("First draft: recipe for plum jam"), list(R.id.supporting_text));
    }

    // Job 5: a rotated editor goes on with the note that its first state save made.
    @Test
    public void rotatedEditorKeepsItsNote() {
        click(main.findViewById(R.id.fab));
        ActivityController<NewWordActivity> editor = editor();
        text(editor.get()).setText("Shopping: eggs");
        editor.recreate();
        Screens.settle();
        text(editor.get()).setText("Shopping: eggs, flour");
        editor.saveInstanceState(new Bundle());
        Screens.settle();
        assertEquals(asList("Shopping: eggs, flour"), list(R.id.supporting_text));
    }

    // Job 5: a note made by one editor's state save is not taken over by the next new note's editor.
    @Test
    public void nextEditorKeepsItsOwnNote() {
        for (String typed : new String[] {"A", "B"}) {
            click(main.findViewById(R.id.fab));
            ActivityController<NewWordActivity> editor = editor();
            text(editor.get()).setText(typed);
            editor.saveInstanceState(new Bundle());
            Screens.settle();
            editor.get().onBackPressed();
            back(editor.get());
        }
        List<String> texts = list(R.id.supporting_text);
        Collections.sort(texts);
        assertEquals(asList("A", "B"), texts);
    }

    // Job 6: a plain note's options: copy, rename, move to a folder, set a password, move to the bin.
    @Test
    public void plainNoteOptions() {
        add("A", "text", "F", "", 1);
        option(2);
        assertEquals("text", clip());
        option(3);
        answer("B");
        option(4);
        answer("G");
        option(0);
        answer("pw");
        assertEquals(asList("B"), list(R.id.primary_text));
        assertEquals(asList("G"), list(R.id.sub_text));
        assertEquals(asList(""), list(R.id.supporting_text));
        option(2);
        assertEquals("Moved to the recycle bin", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid().getChildCount());
    }

    // Job 6: a rename dialog left open while the screen's state is saved and restored still renames the note.
    @Test
    public void renameDialogOutlivesTheScreen() {
        add("A", "text", "F", "", 1);
        option(3);
        Bundle state = kept(screen);
        screen.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Screens.settle();
        answer("B");
        assertEquals(asList("B"), list(R.id.primary_text));
    }

    // Job 6: change and remove a password; a wrong old password only shows a toast.
    @Test
    public void passwordIsChangedAndRemoved() {
        add("A", "text", "F", "pw", 1);
        option(0);
        wrong("bad", "x");
        option(0);
        answer("pw", "new");
        option(1);
        wrong("pw");
        option(1);
        answer("new");
        assertEquals(asList("text"), list(R.id.supporting_text));
    }

    // Job 6: on a locked note copy, rename and move to a folder ask the password; a wrong one only shows a toast.
    @Test
    public void lockedNoteOptionsAskPassword() {
        add("A", "text", "F", "pw", 1);
        for (int position = 3; position <= 5; position++) {
            option(position);
            wrong("bad");
        }
        assertNull(clip());
        option(3);
        answer("pw");
        assertEquals("text", clip());
        option(4);
        answer("pw");
        answer("B");
        option(5);
        answer("pw");
        answer("G");
        assertEquals(asList("B"), list(R.id.primary_text));
        assertEquals(asList("G"), list(R.id.sub_text));
    }

    // Job 7: a tapped locked note asks its password: a wrong one shows a toast, the right one opens the editor.
    @Test
    public void lockedNoteAsksPassword() {
        add("A", "text", "F", "pw", 1);
        click(grid().getChildAt(0));
        wrong("bad");
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        click(grid().getChildAt(0));
        answer("pw");
        assertEquals("text", text(editor().get()).getText().toString());
    }

    // Job 8: a link typed in a note is made clickable.
    @Test
    public void typedLinkIsClickable() {
        click(main.findViewById(R.id.fab));
        NewWordActivity editor = editor().get();
        EditText text = text(editor);
        text.getText().append("http://example.com");
        Screens.settle();
        float x = text.getTotalPaddingLeft() + 2, y = text.getTotalPaddingTop() + 2;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("http://example.com", shadowOf(editor).getNextStartedActivity().getDataString());
    }
}
