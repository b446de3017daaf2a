/*
 * Room database that exposes one DAO. Its companion holds the lazily built instance that the whole
 * process shares.
 */
package com.example.firewall.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.blocking.dao.BlockingDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BlockingRoomDatabase extends RoomDatabase {
    public static final BlockingRoomDatabase.Companion Companion = new BlockingRoomDatabase.Companion(null);
    /**
     * volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    public static volatile BlockingRoomDatabase instance;

    public abstract BlockingDao blockingDao();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        /** The one database of the process, built on first use. */
        public BlockingRoomDatabase getDatabase(Context context) {
            // Double-checked locking: the fast path reads the field once without a lock. The check
            // inside the lock stops two threads that both saw null from building two databases.
            BlockingRoomDatabase tempInstance = instance;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized (this) {
                if (instance == null) {
                    // The application context is used so the long-lived singleton does not keep a
                    // short-lived caller such as an activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            BlockingRoomDatabase.class, "blocking_database").build();
                }
                return instance;
            }
        }

    }
}
