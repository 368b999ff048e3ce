package android.arch.b.b;

import android.arch.b.a.f;
import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's insert adapter: runs its insert on the caller's transaction. */
public abstract class d<T> extends l {

    public d(g database) {
        super(database);
    }

    protected abstract void a(f statement, T value);

    public void a(T value) {
        SQLiteStatement statement = compile();
        try {
            a(new f(statement), value);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
