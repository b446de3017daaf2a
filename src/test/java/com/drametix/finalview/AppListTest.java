/*
 * Robolectric tests of the app lists and navigation. The first test has the launch screen split
 * installed apps into system and user lists, sort them and mark blocked ones before opening
 * MainActivity. The others move the bottom bar among its three destinations and tap a row to block
 * and then unblock an app. Apps are installed and blocked before any activity starts, and await
 * pumps the main looper until database reads and UI updates catch up.
 */
package com.drametix.finalview;

import static com.drametix.finalview.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AppInfo;
import app.list.SplashViewModel;

import com.drametix.firewall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static List<String> describe(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            // Unboxing blocked needs every listed app to carry a non-null mark; a null would throw
            // NullPointerException here.
            names.add(app.appName + (app.blocked ? " (blocked)" : ""));
        }
        return names;
    }

    @Test
    public void launchSplitsSortsAndMarksThenOpensMain() throws Exception {
        TestSupport.install("com.zoom", "Zoom", false);
        TestSupport.install("com.apple", "apple", false);
        TestSupport.install("com.android.settings", "Settings", true);
        TestSupport.install("com.android.clock", "Clock", true);
        // Each block uses its own SplashViewModel; both write to the database the launch screen
        // reads next.
        TestSupport.block(new SplashViewModel(RuntimeEnvironment.getApplication()), "Zoom", "com.zoom");
        TestSupport.block(new SplashViewModel(RuntimeEnvironment.getApplication()), "Settings", "com.android.settings");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The launch screen starts MainActivity only after its asynchronous load, so the looper is
        // pumped until a start is recorded.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Settings was installed before Clock yet comes after it, so the lists are sorted by name.
        // The user list also holds the app under test, and apple coming after Zoom shows capitals
        // sorting before lower case.
        assertEquals(List.of("Clock", "Settings (blocked)"), describe(MyApplication.appDetailList));
        assertEquals(List.of("NetSafe Firewall", "Zoom (blocked)", "apple"), describe(MyApplication.filteredAppDetailList));
    }

    @Test
    public void bottomBarMovesBetweenTheThreeScreens() {
        MainActivity activity = TestSupport.launchMain();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertFalse(activity.getSupportActionBar().isShowing());
        for (int id : new int[] {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home}) {
            navView.setSelectedItemId(id);
            // Each loop value is a fresh variable, so the lambda may capture id; navigation
            // completes only once the looper runs.
            await(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == id);
        }
    }

    private static int shield(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shield).getVisibility();
    }

    @Test
    public void tapBlocksThenUnblocks() {
        // Added before launch so the home adapter, built from this list, shows Maps as its only
        // row at position 0.
        MyApplication.filteredAppDetailList.add(new AppInfo("Maps", "com.maps", null, false));
        MainActivity activity = TestSupport.launchMain();
        RecyclerView list = activity.findViewById(R.id.apps);
        SplashViewModel viewModel = activity.splashViewModel;

        list.getChildAt(0).performClick();
        // Waits for both the stored list and the redrawn row, since the database write and the row
        // update happen separately.
        await(() -> viewModel.blockedPackages.getValue().contains("com.maps") && shield(list) == View.VISIBLE);

        list.getChildAt(0).performClick();
        // An unblocked row hides its shield as INVISIBLE, not GONE.
        await(() -> viewModel.blockedPackages.getValue().isEmpty() && shield(list) == View.INVISIBLE);
    }
}
