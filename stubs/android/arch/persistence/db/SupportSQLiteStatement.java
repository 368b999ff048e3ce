/*
 * In the library this type is an interface, not a class.
 */
package android.arch.persistence.db;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for the persistence library's statement: binds on an android.database.sqlite.SQLiteStatement. */
public class SupportSQLiteStatement {

    private final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index) {
        statement.bindNull(index);
    }
}
