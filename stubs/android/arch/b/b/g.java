package android.arch.b.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stand-in for the persistence library's database base class: hands on to the SQLiteDatabase of its
 * open helper, opened on first use.
 */
public abstract class g {

    /** The open database, set by the generated class when it opens. */
    protected volatile android.arch.persistence.db.SupportSQLiteDatabase a;

    /** Callbacks told of the database's creation and opening; nothing adds any. */
    protected List<Callback> c_3;

    e tracker;

    private android.arch.persistence.db.SupportSQLiteOpenHelper helper;

    /** Set by h() and read by g(); only one thread holds a write transaction at a time. */
    private boolean successful;

    void init(a_2 configuration) {
        helper = b(configuration);
        tracker = c();
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** Invalidation tracker set-up: the tracker needs nothing from the database. */
    protected void a(android.arch.persistence.db.SupportSQLiteDatabase database) {
    }

    protected abstract android.arch.persistence.db.SupportSQLiteOpenHelper b(a_2 configuration);

    protected abstract e c();

    public void f() {
        db().beginTransaction();
    }

    public void h() {
        db().setTransactionSuccessful();
        successful = true;
    }

    public void g() {
        boolean changed = successful;
        successful = false;
        db().endTransaction();
        if (changed) {
            tracker.changed();
        }
    }

    public Cursor a(j query) {
        return db().rawQueryWithFactory((database, driver, table, program) -> {
            query.bind(program);
            return new SQLiteCursor(driver, table, program);
        }, query.a(), null, null);
    }

    public interface Callback {

        void a(android.arch.persistence.db.SupportSQLiteDatabase db);

        void b(android.arch.persistence.db.SupportSQLiteDatabase db);
    }
}
