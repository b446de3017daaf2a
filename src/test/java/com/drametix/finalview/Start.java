/*
 * Prints each stage to standard output instead of asserting; the await calls only hold it until
 * the next print has something to show. MainActivity is built from the very intent the launch
 * screen started. Row marks are read from the shield views, and ShadowVpnBuilder.last shows what
 * FirewallService handed the VPN builder.
 */
package com.drametix.finalview;

import static com.drametix.finalview.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametix.firewall.R;
import com.example.firewall.Utility.FirewallService;
import com.example.firewall.Utility.ShadowVpnBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The README's start: the app on Robolectric, which plays the device. A few apps are installed,
 * the launch screen loads them, and the main screen is printed; then a tap blocks an app and
 * the firewall is turned on.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static void printList(MainActivity activity, String title) {
        System.out.println(title);
        RecyclerView list = activity.findViewById(R.id.apps);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // every row must fit on screen for this loop.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean blocked = row.findViewById(R.id.shield).getVisibility() == View.VISIBLE;
            System.out.println("  " + (blocked ? "[blocked] " : "[ ]       ") + ((TextView) row.findViewById(R.id.app_name)).getText());
        }
    }

    @Test
    public void start() {
        TestSupport.install("com.maps", "Maps", false);
        TestSupport.install("com.chat", "Chat", false);
        TestSupport.install("com.android.settings", "Settings", true);
        TestSupport.install("com.android.camera", "Camera", true);

        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Built from the intent the launch screen started, so MainActivity gets whatever that
        // intent carries.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        Menu menu = tabs.getMenu();
        System.out.println("Tabs: " + menu.getItem(0).getTitle() + " | " + menu.getItem(1).getTitle() + " | " + menu.getItem(2).getTitle());
        printList(activity, "Apps:");

        RecyclerView list = activity.findViewById(R.id.apps);
        // With the user apps Chat, Maps and the app under test in name order, the second child is
        // Maps.
        list.getChildAt(1).performClick();
        // Waiting for animations to end lets the printed row show its new shield.
        await(() -> !activity.splashViewModel.blockedPackages.getValue().isEmpty() && !list.isAnimating());
        printList(activity, "After a tap on the second app:");
        System.out.println("Stored as blocked: " + activity.splashViewModel.blockedPackages.getValue());

        ((Switch) activity.findViewById(R.id.firewall)).setChecked(true);
        // Checking the switch ran HomeFragment's listener. prepare still returned an Intent, so a
        // consent request was recorded instead of a service start.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("Firewall switch on: the device asks for VPN consent; the user allows it.");
        // prepare now reports consent as given, as it would after the user allows it.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records startService, so the recorded intent is run on a service built
        // here.
        Robolectric.buildService(FirewallService.class, service).create().startCommand(0, 1);
        System.out.println("Firewall on: " + ShadowVpnBuilder.last.applications + " routed into "
                + ShadowVpnBuilder.last.routes + ", where their traffic goes nowhere.");

        tabs.setSelectedItemId(R.id.navigation_notifications);
        // The system list's RecyclerView also carries the apps id. The absent switch shows the
        // home screen is gone, so the rows found are the system ones.
        await(() -> ((ViewGroup) activity.findViewById(R.id.apps)).getChildCount() > 0
                && activity.findViewById(R.id.firewall) == null);
        printList(activity, "System tab:");
    }
}
