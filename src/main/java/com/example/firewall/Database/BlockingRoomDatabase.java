package com.example.firewall.Database;

import f1.RoomDatabase;

import k3.DefaultConstructorMarker;

public abstract class BlockingRoomDatabase extends RoomDatabase {
    public static final BlockingRoomDatabase.Companion Companion = new BlockingRoomDatabase.Companion(null);
    /**
     * Volatile so a value written on one thread is visible to reads on others.
     */
    public static volatile BlockingRoomDatabase instance;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

    }
}
