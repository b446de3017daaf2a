package app.blocking.dao;

import app.blocking.model.Blocking;

import b3.k_2;

import f1.i_2;

import java.util.concurrent.Callable;

public class InsertBlockingCallable implements Callable {
    public final BlockingDaoImpl dao;
    public final Blocking blocking;

    public InsertBlockingCallable(BlockingDaoImpl dao, Blocking blocking) {
        this.dao = dao;
        this.blocking = blocking;
    }

    @Override
    public Object call() {
        // Inserts the entry inside a write transaction
        i_2 db = dao.__db;
        db.a();
        j1.b database = db.d.b();
        db.e.i(database);
        ((k1.a) database).e.beginTransaction();
        try {
            dao.__insertionAdapterOfBlocking.d(blocking);
            ((k1.a) dao.__db.d.b()).e.setTransactionSuccessful();
            return k_2.a;
        } finally {
            dao.__db.d();
        }
    }
}
