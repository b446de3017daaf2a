/*
 * Performs one insert of a Blocking row through the DAO's insertion adapter within a transaction.
 * It returns Unit so it fits a coroutine call.
 */
package app.blocking.dao;

import app.blocking.model.Blocking;

import androidx.room.RoomDatabase;

import kotlin.Unit;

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
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try {
            dao.__insertionAdapterOfBlocking.insert(blocking);
            // Marking success before endTransaction commits the insert. If insert throws, this
            // line is skipped and endTransaction rolls the work back.
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
