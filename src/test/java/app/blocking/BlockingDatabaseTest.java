/*
 * Tests the Blocking table through the path the app uses. A SplashViewModel opens the Room
 * database, TestSupport.block and unblock write through insertOne and deleteOne, and the
 * repository's LiveData lists are awaited until they hold the expected rows. The last test runs
 * the schema check on the live database, then again after adding an index and after retyping a
 * column. open calls TestSupport.reset first, so each test gets its own database instance rather
 * than one a previous test left open.
 */
package app.blocking;

import static com.drametix.finalview.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.blocking.model.Blocking;
import app.blocking.viewmodel.BlockingOpenDelegate;
import app.blocking.viewmodel.BlockingRepository;
import app.list.SplashViewModel;

import com.drametix.finalview.TestSupport;
import com.example.firewall.Database.BlockingRoomDatabase;
import com.example.firewall.Database.BlockingRoomDatabase_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockingDatabaseTest {
    private SplashViewModel viewModel;
    private BlockingRepository repository;

    @Before
    public void open() {
        TestSupport.reset();
        viewModel = new SplashViewModel(RuntimeEnvironment.getApplication());
        repository = viewModel.repository;
    }

    /** Waits until the live list holds exactly expected, in any order. */
    private static <T> void latest(LiveData<List<T>> data, List<T> expected) {
        // Room's LiveData queries run only while observed, so an empty observer is attached to
        // make getValue fill in.
        data.observeForever(value -> { });
        // Sets ignore order, and the size check catches duplicates: expected [a] against a value
        // of [a, a] has equal sets but sizes 1 and 2.
        await(() -> data.getValue() != null && new HashSet<>(expected).equals(new HashSet<>(data.getValue()))
                && expected.size() == data.getValue().size());
    }

    @Test
    public void storesListsAndDeletes() throws Exception {
        TestSupport.block(viewModel, "Maps", "com.maps");
        TestSupport.block(viewModel, "Chat", "com.chat");
        // Listed in a different order than inserted; latest compares without regard to order.
        latest(repository.blockingList, Arrays.asList(new Blocking("Chat", "com.chat"), new Blocking("Maps", "com.maps")));
        latest(repository.packageNames, Arrays.asList("com.chat", "com.maps"));

        TestSupport.unblock(viewModel, "com.maps");
        latest(repository.packageNames, Collections.singletonList("com.chat"));
    }

    @Test
    public void sameAppNameReplacesAndDeleteTakesEveryRowOfThePackage() throws Exception {
        TestSupport.block(viewModel, "Maps", "com.maps");
        // appName is the key, so this second Maps row is expected to replace the com.maps one.
        // Maps Lite below is a separate row sharing the new package.
        TestSupport.block(viewModel, "Maps", "com.maps.new");
        TestSupport.block(viewModel, "Maps Lite", "com.maps.new");
        TestSupport.block(viewModel, "Chat", "com.chat");
        latest(repository.blockingList, Arrays.asList(new Blocking("Chat", "com.chat"),
                new Blocking("Maps", "com.maps.new"), new Blocking("Maps Lite", "com.maps.new")));

        // Deleting by package removes both Maps and Maps Lite, leaving only Chat.
        TestSupport.unblock(viewModel, "com.maps.new");
        latest(repository.blockingList, Collections.singletonList(new Blocking("Chat", "com.chat")));
    }

    @Test
    public void schemaCheckPassesOnTheCreatedTableOnly() throws Exception {
        // The instance the SplashViewModel opened in open; its open helper gives the raw SQLite
        // database that the SQL below alters.
        BlockingRoomDatabase_Impl database = (BlockingRoomDatabase_Impl) BlockingRoomDatabase.instance;
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // The delegate gets version 1. The first check runs on the table exactly as created and
        // must be valid.
        BlockingOpenDelegate delegate = new BlockingOpenDelegate(database, 1);
        assertTrue(delegate.b(new k1.a(db)).isValid);

        // An index the expected schema lacks makes the check fail, and the message must name that
        // index.
        db.execSQL("CREATE INDEX `byPackage` ON `Blocking` (`packageName`)");
        RoomOpenHelper.ValidationResult withIndex = delegate.b(new k1.a(db));
        assertFalse(withIndex.isValid);
        assertTrue(withIndex.expectedFoundMsg, withIndex.expectedFoundMsg.contains("byPackage"));

        db.execSQL("DROP TABLE `Blocking`");
        // Same columns and key, but packageName is INTEGER. (?s) lets . match newlines, so the
        // pattern holds even when the message spans lines.
        db.execSQL("CREATE TABLE `Blocking` (`appName` TEXT NOT NULL, `packageName` INTEGER NOT NULL, PRIMARY KEY(`appName`))");
        RoomOpenHelper.ValidationResult otherType = delegate.b(new k1.a(db));
        assertFalse(otherType.isValid);
        String message = otherType.expectedFoundMsg;
        assertTrue(message, message.matches("(?s).*Expected:.*type='TEXT'.*Found:.*type='INTEGER'.*"));
    }
}
