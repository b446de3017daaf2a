/*
 * Room's create and validate callbacks pass each database, wrapped in k1.a, to a or b.
 */
package f1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stands for Room's RoomOpenHelper parts under their shrunk names, handing on to them. */
public final class j_2 {
    private j_2() {}

    /** RoomOpenHelper.Delegate: a creates the tables, b validates the schema. */
    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(j1.b db);

        public abstract b b(j1.b db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new k1.a(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return b(new k1.a(db));
        }
    }

    /** RoomOpenHelper.ValidationResult. */
    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
