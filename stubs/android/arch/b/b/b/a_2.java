package android.arch.b.b.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the persistence library's table info: a table's columns, foreign keys and indices. */
public record a_2(String name, Map<String, a_3> columns, Set<b> foreignKeys, Set<d> indices) {

    /** Reads the table's info from the database. */
    public static a_2 a(android.arch.persistence.db.SupportSQLiteDatabase db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        // table_info: cid, name, type, notnull, dflt_value, pk
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new a_3(c.getString(1), c.getString(2), c.getInt(3) != 0, c.getInt(5)));
            }
        }
        Map<Integer, b> foreignKeys = new HashMap<>();
        // foreign_key_list: id, seq, table, from, to, on_update, on_delete, match
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                b key = foreignKeys.computeIfAbsent(c.getInt(0), id -> new b(c.getString(2), c.getString(6),
                        c.getString(5), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(3));
                key.referenceColumnNames().add(c.getString(4));
            }
        }
        Set<d> indices = new HashSet<>();
        // index_list: seq, name, unique, origin, partial; only indices made by CREATE INDEX count
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                if (c.getString(3).equals("c")) {
                    List<String> indexColumns = new ArrayList<>();
                    // index_info: seqno, cid, name
                    try (Cursor info = db.query("PRAGMA index_info(`" + c.getString(1) + "`)")) {
                        while (info.moveToNext()) {
                            indexColumns.add(info.getString(2));
                        }
                    }
                    indices.add(new d(c.getString(1), c.getInt(2) != 0, indexColumns));
                }
            }
        }
        return new a_2(table, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    public record a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
            List<String> referenceColumnNames) {
    }

    public record d(String name, boolean unique, List<String> columns) {
    }
}
