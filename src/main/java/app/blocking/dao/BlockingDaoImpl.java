package app.blocking.dao;

import app.blocking.model.Blocking;

import f1.c_2;
import f1.i_2;
import f1.n_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BlockingDaoImpl implements BlockingDao {

    public final i_2 __db;

    public final c_2<Blocking> __insertionAdapterOfBlocking;

    public final n_2 __deletionAdapterOfBlocking;

    public BlockingDaoImpl(i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlocking = new c_2<Blocking>(__db) {
            @Override
            public String b() {
                // appName is the table's primary key, so inserting an existing appName replaces
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `Blocking` (`appName`,`packageName`) VALUES (?,?)";
            }


        };
        new AtomicBoolean(false);
        this.__deletionAdapterOfBlocking = new n_2(__db) {
            @Override
            public String b() {
                // Matches on packageName, not the key, so every row with that package name is
                // removed.
                return "DELETE from Blocking WHERE packageName=?";
            }
        };
    }

}
