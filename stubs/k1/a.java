/*
 * Runs each query on the wrapped database.
 */
package k1;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for the open database under its shrunk name: e is the real SupportSQLiteDatabase, and b
 * runs a query on it.
 */
public class a implements j1.b {
    public final SupportSQLiteDatabase e;

    public a(SupportSQLiteDatabase database) {
        this.e = database;
    }

    public Cursor b(j1.a query) {
        return e.query(query);
    }
}
