package android.arch.b.b;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's shared statement: SQL compiled on the database when run. */
public abstract class l {

    private final g database;

    public l(g database) {
        this.database = database;
    }

    public abstract String a();

    SQLiteStatement compile() {
        return database.db().compileStatement(a());
    }
}
