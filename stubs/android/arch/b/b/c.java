package android.arch.b.b;

import android.arch.b.a.f;
import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's delete-or-update adapter: runs it on the caller's transaction. */
public abstract class c<T> extends l {

    public c(g database) {
        super(database);
    }

    protected abstract void a(f statement, T value);

    public void a(T value) {
        SQLiteStatement statement = compile();
        try {
            a(new f(statement), value);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
