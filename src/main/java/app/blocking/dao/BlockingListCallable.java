package app.blocking.dao;

import android.database.Cursor;

import app.blocking.model.Blocking;

import f1.k_2;

import g.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BlockingListCallable implements Callable {

    public final k_2 statement;
    public final BlockingDaoImpl dao;

    public BlockingListCallable(BlockingDaoImpl dao, k_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = h1.b.a(dao.__db, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. Both columns must be
            // present in the statement's result.
            int _cursorIndexOfAppName = i_2.C(_cursor, "appName");
            int _cursorIndexOfPackageName = i_2.C(_cursor, "packageName");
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
            // Closed even when reading a row throws.
            _cursor.close();
        }
    }

    /**
     * The statement is kept across calls and released only when this callable is
     * garbage-collected.
     */
    @Override
    public void finalize() {
        statement.d();
    }
}
