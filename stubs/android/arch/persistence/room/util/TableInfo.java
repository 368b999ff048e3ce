package android.arch.persistence.room.util;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the persistence library's table info: a table's columns, foreign keys and indices. */
public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {

    /** Reads the table's info from the database. */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        // table_info: cid, name, type, notnull, dflt_value, pk
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new Column(c.getString(1), c.getString(2), c.getInt(3) != 0, c.getInt(5)));
            }
        }
        Map<Integer, ForeignKey> foreignKeys = new HashMap<>();
        // foreign_key_list: id, seq, table, from, to, on_update, on_delete, match
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                ForeignKey key = foreignKeys.computeIfAbsent(c.getInt(0), id -> new ForeignKey(c.getString(2), c.getString(6),
                        c.getString(5), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(3));
                key.referenceColumnNames().add(c.getString(4));
            }
        }
        Set<Index> indices = new HashSet<>();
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
                    indices.add(new Index(c.getString(1), c.getInt(2) != 0, indexColumns));
                }
            }
        }
        return new TableInfo(table, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    public record Column(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
            List<String> referenceColumnNames) {
    }

    public record Index(String name, boolean unique, List<String> columns) {
    }
}
