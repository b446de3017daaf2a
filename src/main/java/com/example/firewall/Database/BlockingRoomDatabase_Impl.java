package com.example.firewall.Database;

import java.util.List;

import app.blocking.dao.BlockingDao;

public final class BlockingRoomDatabase_Impl extends BlockingRoomDatabase {
    public volatile BlockingDao openHelper;

    /**
     * Static accessor returning the given instance's inherited h field.
     */
    public static List getCallbacks(BlockingRoomDatabase_Impl impl) {
        return impl.h;
    }
}
