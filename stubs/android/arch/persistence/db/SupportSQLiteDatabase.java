package android.arch.persistence.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the persistence library's database: hands on to android.database.sqlite.SQLiteDatabase. */
public class SupportSQLiteDatabase {

    private final SQLiteDatabase database;

    SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** Runs a query without arguments; the Room open helper and the table info read through it. */
    public Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }
}
