/*
 * Runs a prepared SELECT against the DAO's database and turns each result row into a Blocking
 * built from its appName and packageName columns. The repository hands it to a LiveData, so call
 * can run many times with the same statement. The statement is released only when the callable is
 * finalized.
 */
package app.blocking.dao;

import android.database.Cursor;

import app.blocking.model.Blocking;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BlockingListCallable implements Callable {

    public final RoomSQLiteQuery statement;
    public final BlockingDaoImpl dao;

    public BlockingListCallable(BlockingDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A result missing
            // either column throws instead of reading the wrong data.
            int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            // An empty table yields an empty list, not null.
            List<Blocking> _result = new ArrayList<Blocking>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                Blocking _item;
                _item = new Blocking(_tmpAppName,_tmpPackageName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The statement stays acquired for the callable's whole life because every call reuses it.
        statement.release();
    }
}
