/*
 * Reads the first column of every row a prepared query returns into a list of strings. With the
 * repository's query, that is the packageName of each Blocking row. It keeps its statement until
 * finalization so that repeated calls can reuse it.
 */
package app.blocking.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PackageNameListCallable implements Callable {

    public final RoomSQLiteQuery statement;
    public final BlockingDaoImpl dao;

    public PackageNameListCallable(BlockingDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            List<String> _result = new ArrayList<String>(cursor.getCount());
            while(cursor.moveToNext()) {
                // Column 0 is read by position, so this relies on the query selecting the wanted
                // column first.
                _result.add(cursor.getString(0));
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
