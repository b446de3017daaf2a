/*
 * Exposes the Blocking table as two LiveData streams: the full rows, and just their package names.
 * Each is created from the database's invalidation tracker, which reruns the matching callable
 * when the Blocking table changes. Observers therefore get updated lists without querying the DAO
 * themselves.
 */
package app.blocking.viewmodel;

import androidx.lifecycle.LiveData;

import app.blocking.dao.BlockingDao;
import app.blocking.dao.BlockingDaoImpl;
import app.blocking.dao.BlockingListCallable;
import app.blocking.dao.PackageNameListCallable;
import app.blocking.model.Blocking;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

import k3.Intrinsics;

public final class BlockingRepository {
    public final LiveData<List<Blocking>> blockingList;
    public final BlockingDao blockingDao;
    public final LiveData<List<String>> packageNames;

    public BlockingRepository(BlockingDao blockingDao) {
        if (blockingDao != null) {
            this.blockingDao = blockingDao;
            // The cast means only a BlockingDaoImpl works here. Any other BlockingDao
            // implementation throws ClassCastException.
            BlockingDaoImpl dao = (BlockingDaoImpl) blockingDao;
            RoomSQLiteQuery blockingQuery = RoomSQLiteQuery.acquire("SELECT * from Blocking", 0);
            // false makes the query run outside a transaction. The table-name array tells the
            // tracker which table's changes trigger a rerun.
            blockingList = dao.__db.getInvalidationTracker().createLiveData(new String[]{"Blocking"}, false, new BlockingListCallable(dao, blockingQuery));
            BlockingDaoImpl packageDao = (BlockingDaoImpl) this.blockingDao;
            RoomSQLiteQuery packageQuery = RoomSQLiteQuery.acquire("SELECT packageName from Blocking", 0);
            packageNames = packageDao.__db.getInvalidationTracker().createLiveData(new String[]{"Blocking"}, false,
                    new PackageNameListCallable(packageDao, packageQuery));

        } else {
            // A null DAO never produces an instance: if Intrinsics.f returns, throw null raises
            // NullPointerException.
            Intrinsics.f("blockingDao");
            throw null;
        }
    }
}
