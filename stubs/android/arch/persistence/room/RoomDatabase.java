package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stand-in for the persistence library's database base class: hands on to the SQLiteDatabase of its
 * open helper, opened on first use.
 */
public abstract class RoomDatabase {

    /** The open database, set by the generated class when it opens. */
    protected volatile SupportSQLiteDatabase mDatabase;

    /** Callbacks told of the database's creation and opening; nothing adds any. */
    protected List<Callback> c_3;

    InvalidationTracker tracker;

    private SupportSQLiteOpenHelper helper;

    /** Set by h() and read by g(); only one thread holds a write transaction at a time. */
    private boolean successful;

    void init(DatabaseConfiguration configuration) {
        helper = createOpenHelper(configuration);
        tracker = createInvalidationTracker();
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** Invalidation tracker set-up: the tracker needs nothing from the database. */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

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

    public Cursor a(RoomSQLiteQuery query) {
        return db().rawQueryWithFactory((database, driver, table, program) -> {
            query.bind(program);
            return new SQLiteCursor(driver, table, program);
        }, query.getSql(), null, null);
    }

    public interface Callback {

        void a(SupportSQLiteDatabase db);

        void b(SupportSQLiteDatabase db);
    }

    public static class Builder<T extends RoomDatabase> {

        private final Context context;
        private final Class<T> type;
        private final String name;

        Builder(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        /** Makes the generated <type>_Impl and readies it on the database file of the given name. */
        public T build() {
            T database;
            try {
                database = type.cast(Class.forName(type.getName() + "_Impl", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            database.init(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name));
            return database;
        }
    }
}
