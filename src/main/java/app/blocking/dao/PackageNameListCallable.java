package app.blocking.dao;

import android.database.Cursor;

import f1.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PackageNameListCallable implements Callable {

    public final k_2 statement;
    public final BlockingDaoImpl dao;

    public PackageNameListCallable(BlockingDaoImpl dao, k_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor cursor = h1.b.a(dao.__db, statement, false, null);
        try {
            List<String> _result = new ArrayList<String>(cursor.getCount());
            while(cursor.moveToNext()) {
                // Index 0 is packageName, the only column the repository's query selects.
                _result.add(cursor.getString(0));
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every call reuses the statement, so it is released only at garbage collection.
     */
    @Override
    public void finalize() {
        statement.d();
    }
}
