package android.arch.persistence.room;

import android.database.sqlite.SQLiteProgram;

/** Stand-in for the persistence library's query: SQL and its arguments, bound when it runs. */
public class RoomSQLiteQuery {

    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void a(int index, long value) {
        args[index - 1] = value;
    }

    public void a(int index, String value) {
        args[index - 1] = value;
    }

    public void a(int index) {
        args[index - 1] = null;
    }

    public String getSql() {
        return sql;
    }

    /** Release: nothing is pooled, so there is nothing to give back. */
    public void b() {
    }

    void bind(SQLiteProgram program) {
        for (int n = 0; n < args.length; n++) {
            if (args[n] == null) {
                program.bindNull(n + 1);
            } else if (args[n] instanceof Long value) {
                program.bindLong(n + 1, value);
            } else {
                program.bindString(n + 1, (String) args[n]);
            }
        }
    }
}
