/*
 * Writes and deletes rows of the Blocking table through Room. Inserts go through a coroutine-run
 * callable that uses the shared insertion adapter. Deletes run synchronously on the calling thread
 * with a reusable prepared statement. The adapter and the delete statement are built once per
 * instance against the given database, and the callables in this package reach them through the
 * public fields.
 */
package app.blocking.dao;

import app.blocking.model.Blocking;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BlockingDaoImpl implements BlockingDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Blocking> __insertionAdapterOfBlocking;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public BlockingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlocking = new EntityInsertionAdapter<Blocking>(__db) {
            @Override
            public String createQuery() {
                // A row whose primary key already exists is replaced rather than rejected, so
                // inserting the same key twice keeps only the latest values.
                return "INSERT OR REPLACE INTO `Blocking` (`appName`,`packageName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Blocking value) {
                // Placeholder indices are 1-based and follow the column order in the query above.
                stmt.bindString(1, value.getAppName());
                stmt.bindString(2, value.getPackageName());
            }


        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from Blocking WHERE packageName=?";
            }
        };
    }

    @Override
    public Object insert(Blocking blocking, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable inside a transaction. The result comes back
        // through the continuation.
        return CoroutinesRoom.execute(__db, true, new InsertBlockingCallable(this, blocking), continuation);
    }

    @Override
    public void delete(String packageName) {
        // Throws if the current thread is inside a suspending transaction, because this method
        // blocks while it runs.
        __db.assertNotSuspendingTransaction();
        // The compiled statement is shared. Releasing it in finally returns it for the next delete
        // even when the update throws. A package name with no matching row simply deletes nothing.
        SupportSQLiteStatement stmt = __preparedStmtOfDelete.acquire();
        stmt.bindString(1, packageName);
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(stmt);
        }
    }
}
