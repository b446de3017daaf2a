/*
 * Builds Room table descriptions under shrunk names. a reads every foreign-key row and orders it
 * by id, then seq, so each key's column pairs come out in key order. b reads an index's key
 * columns by seqno and closes its cursor even when it returns null early.
 */
package h1;

import android.database.Cursor;

import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands for Room's TableInfo under its shrunk name, with its Column (a), ForeignKey (b) and Index
 * (d), whose equals and toString it hands on to. Room keeps its reads of a foreign key's column
 * mapping and of an index private: a and b below are written from their caller,
 * BlockingOpenDelegate.
 */
public class c_2 extends TableInfo {
    public c_2(String name, Map<String, ? extends TableInfo.Column> columns,
               Set<? extends TableInfo.ForeignKey> foreignKeys, Set<? extends TableInfo.Index> indices) {
        super(name, (Map<String, TableInfo.Column>) columns, (Set<TableInfo.ForeignKey>) foreignKeys,
                (Set<TableInfo.Index>) indices);
    }

    /** The column pairs of every foreign key in a PRAGMA foreign_key_list cursor, by id and seq. */
    public static List<c_3> a(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<c_3> result = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            result.add(new c_3(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /** The index called name, its columns in key order; null when they cannot be read. */
    public static d b(k1.a database, String name, boolean unique) {
        Cursor cursor = database.b(new j1.a("PRAGMA index_xinfo(`" + name.replace("`", "``") + "`)"));
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                // A negative cid is the row id that every index carries, not a key column.
                if (cursor.getInt(cidIndex) >= 0) {
                    columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
                }
            }
            return new d(name, unique, new ArrayList<>(columns.values()));
        } finally {
            cursor.close();
        }
    }

    public static class a extends TableInfo.Column {
        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                 int createdFrom) {
            super(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static class b extends TableInfo.ForeignKey {
        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                 List<String> referenceColumnNames) {
            super(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static class d extends TableInfo.Index {
        public d(String name, boolean unique, List<String> columns) {
            super(name, unique, columns);
        }
    }

    /** One row of a foreign key: its id, its place in the key (f), and the column pair. */
    public static class c_3 implements Comparable<c_3> {
        public final int e;
        public final int f;
        public final String g;
        public final String h;

        public c_3(int id, int sequence, String from, String to) {
            this.e = id;
            this.f = sequence;
            this.g = from;
            this.h = to;
        }

        @Override
        public int compareTo(c_3 other) {
            return e != other.e ? Integer.compare(e, other.e) : Integer.compare(f, other.f);
        }
    }
}
