package android.arch.persistence.room;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's shared statement: SQL compiled on the database when run. */
public abstract class SharedSQLiteStatement {

    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String a();

    SQLiteStatement compile() {
        return database.db().compileStatement(a());
    }
}
