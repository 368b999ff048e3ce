package android.arch.b.b;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's delete-or-update adapter: runs it on the caller's transaction. */
public abstract class c<T> extends l {

    public c(g database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T value);

    public void a(T value) {
        SQLiteStatement statement = compile();
        try {
            bind(new SupportSQLiteStatement(statement), value);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
