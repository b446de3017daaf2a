package app.blocking.viewmodel;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.firewall.Database.BlockingRoomDatabase_Impl;

import f1.j_2;

import h1.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class BlockingOpenDelegate extends j_2.a {
    public final BlockingRoomDatabase_Impl database;

    public BlockingOpenDelegate(BlockingRoomDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS makes the drop harmless when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS `Blocking`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null callback list is skipped, so a database without registered callbacks is created
        // normally.
        List<RoomDatabase.Callback> callbacks = BlockingRoomDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The order here is kept on purpose: the handle is stored and the invalidation tracker is
        // initialized before any onOpen callback runs.
        BlockingRoomDatabase_Impl.setDatabase(database, db);
        BlockingRoomDatabase_Impl.initInvalidationTracker(database, db);
        List<RoomDatabase.Callback> callbacks = BlockingRoomDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Creates the Blocking table with both columns TEXT NOT NULL and appName alone as primary key,
     * so two rows with the same appName cannot coexist. Then it creates room_master_table and
     * writes its fixed row. Because of IF NOT EXISTS and INSERT OR REPLACE, running this again on
     * an existing database leaves the same state.
     */
    @Override
    public void a(j1.b db) {
        ((k1.a) db).e.execSQL("CREATE TABLE IF NOT EXISTS `Blocking` (`appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`appName`))");
        ((k1.a) db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((k1.a) db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6dcbfe1355448feacc994f226cf22511')");
    }

    /**
     * Compares the expected Blocking table with the one read from the database.
     */
    @Override
    public j_2.b b(j1.b db) {
        // The expected schema: both columns are TEXT, not null, with no default. appName is
        // primary-key position 1 and packageName is position 0, meaning not part of the key. No
        // foreign keys or indices are expected.
        HashMap<String, c_2.a> _columnsBlocking = new HashMap<String, c_2.a>(2);
        _columnsBlocking.put("appName", new c_2.a("appName", "TEXT", true, 1, null, 1));
        _columnsBlocking.put("packageName", new c_2.a("packageName", "TEXT", true, 0, null, 1));
        HashSet<c_2.b> _foreignKeysBlocking = new HashSet<c_2.b>(0);
        HashSet<c_2.d> _indicesBlocking = new HashSet<c_2.d>(0);
        c_2 _infoBlocking = new c_2("Blocking", _columnsBlocking, _foreignKeysBlocking, _indicesBlocking);
        k1.a database = (k1.a) db;

        // table_info yields one row per column. When the result has no columns at all, reading is
        // skipped and the map stays empty, which then fails the comparison below.
        Cursor columnsCursor = database.b(new j1.a("PRAGMA table_info(`Blocking`)"));
        HashMap<String, c_2.a> existingColumns = new HashMap<String, c_2.a>();
        try {
            if (columnsCursor.getColumnCount() > 0) {
                int nameIndex = columnsCursor.getColumnIndex("name");
                int typeIndex = columnsCursor.getColumnIndex("type");
                int notNullIndex = columnsCursor.getColumnIndex("notnull");
                int pkIndex = columnsCursor.getColumnIndex("pk");
                int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                while (columnsCursor.moveToNext()) {
                    String name = columnsCursor.getString(nameIndex);
                    String type = columnsCursor.getString(typeIndex);
                    // SQLite reports notnull as 0 or 1. It reports pk as the column's 1-based
                    // position in the primary key, or 0 for a column outside it.
                    boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnsCursor.getInt(pkIndex);
                    String defaultValue = columnsCursor.getString(defaultValueIndex);
                    existingColumns.put(name, new c_2.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnsCursor.close();
        }

        HashSet<c_2.b> existingForeignKeys = new HashSet<c_2.b>();
        Cursor foreignKeyCursor = database.b(new j1.a("PRAGMA foreign_key_list(`Blocking`)"));
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // orderedColumns is read from the same cursor before the loop. Its entries are matched
            // to each foreign key by id further down.
            List<c_2.c_3> orderedColumns = c_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int i = 0; i < count; i++) {
                // Rows are visited by absolute position, so the scan does not depend on where the
                // cursor was left earlier.
                foreignKeyCursor.moveToPosition(i);
                // Only the first row of each foreign key carries its table and actions
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> columnNames = new ArrayList<String>();
                ArrayList<String> referenceColumnNames = new ArrayList<String>();
                for (c_2.c_3 column : orderedColumns) {
                    if (column.e == id) {
                        columnNames.add(column.g);
                        referenceColumnNames.add(column.h);
                    }
                }
                existingForeignKeys.add(new c_2.b(foreignKeyCursor.getString(tableIndex),
                        foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                        columnNames, referenceColumnNames));
            }
        } finally {
            foreignKeyCursor.close();
        }

        Cursor indexCursor = database.b(new j1.a("PRAGMA index_list(`Blocking`)"));
        HashSet<c_2.d> existingIndices;
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                existingIndices = new HashSet<c_2.d>();
                while (indexCursor.moveToNext()) {
                    // An origin of "c" marks indices made by CREATE INDEX. Indices SQLite builds
                    // itself for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    c_2.d index = c_2.b(database, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // If any single index cannot be read, the whole set becomes null and the scan
                    // stops.
                    if (index == null) {
                        existingIndices = null;
                        break;
                    }
                    existingIndices.add(index);
                }
            } else {
                existingIndices = null;
            }
        } finally {
            indexCursor.close();
        }

        c_2 _existingBlocking = new c_2("Blocking", existingColumns, existingForeignKeys, existingIndices);
        // Any difference in columns, foreign keys or indices returns a failed result whose message
        // shows the expected and found schema. A match returns success with no message.
        if (!_infoBlocking.equals(_existingBlocking)) {
            return new j_2.b(false,
                    "Blocking(com.example.firewall.Model.Blocking).\n Expected:\n" + _infoBlocking + "\n Found:\n" + _existingBlocking);
        }
        return new j_2.b(true, null);
    }
}
