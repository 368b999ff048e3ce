package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's insert adapter: runs its insert on the caller's transaction. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T value);

    public void a(T value) {
        SQLiteStatement statement = compile();
        try {
            bind(new SupportSQLiteStatement(statement), value);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
