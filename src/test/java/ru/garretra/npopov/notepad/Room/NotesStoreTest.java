/*
 * Tests the note store through InfoViewModel and NotesRepository, each test starting from a
 * freshly reopened database singleton. Every query is subscribed on the io scheduler and observed
 * on the main thread, and Screens.settle drives both until results arrive. get turns a one-shot
 * result or error into a returned value, while live collects every list a Flowable emits. Results
 * are compared as "name/tag " strings built by show, and threads records where each delivery
 * landed.
 */
package ru.garretra.npopov.notepad.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.EmptyResultSetException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.garretra.npopov.notepad.NavigationUI.InfoViewModel;
import ru.garretra.npopov.notepad.R;
import ru.garretra.npopov.notepad.Screens;

@RunWith(RobolectricTestRunner.class)
public class NotesStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The bin is an ordinary tag: a note moved there carries this string as its tag, so the tests
     * compare tags against it.
     */
    private final String bin = app.getString(R.string.recycler_bin);
    /**
     * Holds the thread each get or live delivery ran on, in order; open clears it so the model's
     * first read is not counted.
     */
    private final List<Thread> threads = new ArrayList<>();
    private InfoViewModel model;

    @Before
    public void open() throws Exception {
        // Drops the singleton left by an earlier test, so the read below opens or creates the
        // database before any test step runs.
        Screens.newDatabase();
        model = new InfoViewModel(app);
        get(model.getAllNotes());
        threads.clear();
    }

    private void add(String name, String tag, long date) {
        // Content is the name plus "!" and the date is set explicitly, so sorting by date can
        // differ from insertion order.
        InfoEntity note = new InfoEntity(name, name + "!", tag, "");
        note.setDate(new Date(date));
        model.insertNote(note);
        // Waits for the insert to finish, so successive adds get ids in call order.
        Screens.settle();
    }

    /**
     * Returns the success value, or the Throwable itself because onError hands it to onSuccess, so
     * a failure can be checked with instanceof; returns null if nothing arrives within 20 settle
     * rounds.
     */
    private Object get(Single<?> single) {
        Object[] out = new Object[1];
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            public void onSubscribe(Disposable d) {
            }

            public void onError(Throwable e) {
                onSuccess(e);
            }

            public void onSuccess(Object value) {
                out[0] = value;
                threads.add(Thread.currentThread());
            }
        });
        for (int i = 0; out[0] == null && i < 20; i++) {
            Screens.settle();
        }
        return out[0];
    }

    /**
     * Each emitted list is appended, so the last element is the current query result; the
     * subscription keeps receiving for the rest of the test.
     */
    private List<List<InfoEntity>> live(Flowable<List<InfoEntity>> list) {
        List<List<InfoEntity>> sent = new ArrayList<>();
        list.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(notes -> {
            sent.add(notes);
            threads.add(Thread.currentThread());
        });
        Screens.settle();
        return sent;
    }

    @SuppressWarnings("unchecked")
    private static String show(Object notes) {
        StringBuilder s = new StringBuilder();
        for (InfoEntity note : (List<InfoEntity>) notes) {
            s.append(note.getName()).append('/').append(note.getTag()).append(' ');
        }
        return s.toString();
    }

    private static String last(List<List<InfoEntity>> sent) {
        return show(sent.get(sent.size() - 1));
    }

    @Test // the database is made on first open and a second start finds the notes of the first
    public void secondStartFindsTheNotes() throws Exception {
        add("one", "x", 1);
        add("two", "y", 2);
        // With the singleton cleared, the repository reopens the same file, so the notes must come
        // back from disk, in id order.
        Screens.newDatabase();
        assertEquals("one/x two/y ", show(get(new NotesRepository(app).getAllSortedById())));
    }

    @Test // opening fails when the table's shape or the stored identity hash is not the app's
    public void foreignDatabaseFailsToOpen() throws Exception {
        add("one", "x", 1);
        // The first round swaps in a table of another shape; the second round restores the table
        // but alters the stored identity hash, and either one must make opening fail.
        for (String sql : new String[] {
                "ALTER TABLE user_information RENAME TO kept; CREATE TABLE user_information (id INTEGER PRIMARY KEY)",
                "DROP TABLE user_information; ALTER TABLE kept RENAME TO user_information; "
                        + "UPDATE room_master_table SET identity_hash = 'x'"}) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("user_information").getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            // execSQL runs a single statement, so each round is split on "; ".
            for (String statement : sql.split("; ")) {
                db.execSQL(statement);
            }
            db.close();
            Screens.newDatabase();
            assertTrue(get(new InfoViewModel(app).getAllNotes()) instanceof IllegalStateException);
        }
    }

    @Test // insert, update and delete do what they say; moving to the bin keeps the note, tagged with the bin
    @SuppressWarnings("unchecked")
    public void writes() {
        add("one", "x", 1);
        add("two", "x", 2);
        add("three", "x", 3);
        List<InfoEntity> notes = (List<InfoEntity>) get(model.getAllNotes());
        notes.get(0).setContent("edited");
        model.updateNote(notes.get(0));
        // Index 1 is "two", because getAllNotes returns notes in insertion order here (dates 1, 2,
        // 3).
        model.moveNoteToBin(notes.get(1));
        Screens.settle();
        notes = (List<InfoEntity>) get(model.getAllNotes());
        assertEquals("one/x two/" + bin + " three/x ", show(notes));
        assertEquals("edited", notes.get(0).getContent());
        model.deleteNote(notes.get(1));
        Screens.settle();
        assertEquals("one/x three/x ", show(get(model.getAllNotes())));
    }

    @Test // the live lists (all newest first without the bin, one folder, the bin) send a new list after each write
    public void liveLists() {
        List<List<InfoEntity>> all = live(model.getNotes());
        List<List<InfoEntity>> folder = live(model.searchNotes("x"));
        List<List<InfoEntity>> inBin = live(model.searchNotes(bin));
        add("one", "x", 1);
        add("two", "y", 3);
        add("three", "x", 2);
        // Sorted by date, newest first: two (3), three (2), one (1), whatever the insertion order.
        assertEquals("two/y three/x one/x ", last(all));
        assertEquals("three/x one/x ", last(folder));
        assertEquals("", last(inBin));
        // Index 1 of the latest full list is "three"; moving it to the bin drops it from the full
        // and folder lists and adds it to the bin list.
        model.moveNoteToBin(all.get(all.size() - 1).get(1));
        Screens.settle();
        assertEquals("two/y one/x ", last(all));
        assertEquals("one/x ", last(folder));
        assertEquals("three/" + bin + " ", last(inBin));
    }

    @Test // one-shot reads; a missing name or no saved-state note ends in the empty-result error
    @SuppressWarnings("unchecked")
    public void reads() {
        add("two", "y", 2);
        add("one", "x", 1);
        List<InfoEntity> notes = (List<InfoEntity>) get(model.getAllNotes());
        // "two" comes first even though its date is later, so this order follows insertion, not
        // date.
        assertEquals("two/y one/x ", show(notes));
        assertEquals("one", ((InfoEntity) get(model.getNoteById(notes.get(1).getId()))).getName());
        assertEquals("x", ((InfoEntity) get(model.getNoteByName("one"))).getTag());
        assertEquals(List.of("y", "x"), get(model.getTagNames()));
        // Of all the names and contents, only "two" and "two!" contain a w, which SQLite's LIKE
        // matches regardless of ASCII case.
        assertEquals(List.of("two"), get(model.findTagNames("%W%")));
        assertTrue(get(model.getNoteByName("three")) instanceof EmptyResultSetException);
        // No note has the saved-instance flag yet, so this ends in the empty-result error.
        assertTrue(get(model.getLastNote()) instanceof EmptyResultSetException);
        InfoEntity saved = new InfoEntity("three", "", "x", "");
        saved.setCreatedInSavedInstance(true);
        model.insertNote(saved);
        Screens.settle();
        assertEquals("three", ((InfoEntity) get(model.getLastNote())).getName());
    }

    @Test // writes run off the main thread; lists and reads reach their subscribers on it
    public void threads() {
        List<Thread> queries = new ArrayList<>();
        // Records the thread each list is computed on and lets every list through, since add
        // returns true.
        live(model.getNotes().filter(notes -> queries.add(Thread.currentThread())));
        add("one", "x", 1);
        get(model.getNoteByName("one"));
        Thread main = Looper.getMainLooper().getThread();
        // Two lists arrive, the initial one and the one after the insert, and the second query
        // runs off the main thread.
        assertEquals(2, queries.size());
        assertNotEquals(main, queries.get(1));
        // The two live deliveries and the one get, each on the main thread.
        assertEquals(List.of(main, main, main), threads);
    }
}
