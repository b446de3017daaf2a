/*
 * Concrete Room database for the Blocking table. createOpenHelper plugs a BlockingOpenDelegate and
 * an identity hash into Room's open helper, the invalidation tracker watches the Blocking table,
 * and the DAO is created once per database object. The static accessors let BlockingOpenDelegate,
 * which sits in another package, reach protected members of the base class.
 */
package com.example.firewall.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.blocking.dao.BlockingDao;
import app.blocking.dao.BlockingDaoImpl;
import app.blocking.viewmodel.BlockingOpenDelegate;

public final class BlockingRoomDatabase_Impl extends BlockingRoomDatabase {
    /**
     * volatile for the double-checked creation in blockingDao.
     */
    public volatile BlockingDao _blockingDao;

    /**
     * Static accessor returning the given instance's inherited mCallbacks field.
     */
    public static List getCallbacks(BlockingRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /** Static accessors for what BlockingOpenDelegate.onOpen needs of the protected base. */
    public static void setDatabase(BlockingRoomDatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.mDatabase = db;
    }

    public static void initInvalidationTracker(BlockingRoomDatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // On open, Room compares this identity hash with the one stored in the database file to
        // detect a schema mismatch.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new BlockingOpenDelegate(this, 1),
                "6dcbfe1355448feacc994f226cf22511");
        // The factory from the configuration builds the SQLite helper for the configured file
        // name, with the RoomOpenHelper as its open callback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; only the Blocking table is tracked, so its
        // observers are notified after writes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Blocking");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this on the main thread. The delete runs in a transaction, and
        // endTransaction in finally rolls it back if setTransactionSuccessful was not reached.
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Blocking`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public BlockingDao blockingDao() {
        // Double-checked creation: one BlockingDaoImpl per database object, even when threads race
        // on first use.
        if (_blockingDao != null) {
            return _blockingDao;
        }
        synchronized (this) {
            if (_blockingDao == null) {
                _blockingDao = new BlockingDaoImpl(this);
            }
            return _blockingDao;
        }
    }
}
