package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's delete-or-update adapter: runs it on the caller's transaction. */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {

    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T value);

    /**
     * Returns nothing, whereas the library's handle returns the number of rows changed.
     */
    public void handle(T value) {
        SQLiteStatement statement = compile();
        try {
            bind(new SupportSQLiteStatement(statement), value);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
