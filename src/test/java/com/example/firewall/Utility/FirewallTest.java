/*
 * Robolectric tests of the firewall from switch to VPN. They drive HomeFragment's switch, the
 * activity's consent result, app relaunch, a boot broadcast and direct service starts, then read
 * what FirewallService gave the VPN builder through ShadowVpnBuilder.last. Robolectric only
 * records startService calls, so runNextService and firewallUp build the service and feed it those
 * intents; every check of the interface follows one of them. setUp installs Maps and Chat, blocks
 * only Maps, and makes prepare report that consent was already given.
 */
package com.example.firewall.Utility;

import static com.drametix.finalview.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.list.AppInfo;
import app.list.SplashViewModel;

import com.drametix.finalview.MainActivity;
import com.drametix.finalview.MyApplication;
import com.drametix.finalview.TestSupport;
import com.drametix.firewall.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class FirewallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences, where the tests set and read vpnEnabled.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.install("com.maps", "Maps", false);
        TestSupport.install("com.chat", "Chat", false);
        TestSupport.block(new SplashViewModel(app), "Maps", "com.maps");
        ShadowVpnService.setPrepareResult(null);
    }

    /** The next service that the app started, run as the device would run it. */
    private ServiceController<FirewallService> runNextService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Fails when the next recorded start is for some other service.
        assertEquals(FirewallService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(FirewallService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void switchOnAsksConsentThenRoutesTheBlockedApps() {
        // A non-null prepare result means consent is still needed, so the switch must only ask for
        // it.
        ShadowVpnService.setPrepareResult(new Intent());
        MainActivity activity = TestSupport.launchMain();
        ((Switch) activity.findViewById(R.id.firewall)).setChecked(true);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The activity tells the consent result apart by this request code.
        assertEquals(activity.vpnRequestCode, request.requestCode);
        // No service may start before the user answers.
        assertNull(shadowOf(app).peekNextStartedService());

        ShadowVpnService.setPrepareResult(null);
        // With consent now given, the result makes the activity start the service and record
        // vpnEnabled.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        runNextService();
        assertEquals(List.of("com.maps"), ShadowVpnBuilder.last.applications);
        // One IPv4 and one IPv6 default route, written as address/prefix.
        assertEquals(List.of("0.0.0.0/0", "::/0"), ShadowVpnBuilder.last.routes);
        assertTrue(prefs.getBoolean("vpnEnabled", false));
    }

    @Test
    public void switchOffClosesTheInterface() {
        prefs.edit().putBoolean("vpnEnabled", true).apply();
        MainActivity activity = TestSupport.launchMain();
        // Setting vpnEnabled before launch makes the activity start the service without a tap.
        ServiceController<FirewallService> service = runNextService();
        assertTrue(ShadowVpnBuilder.last.vpnInterface.getFileDescriptor().valid());

        ((Switch) activity.findViewById(R.id.firewall)).setChecked(false);
        // The stop intent goes to the same service instance, so it closes the interface that the
        // earlier start built; startId 2 marks this as its second start.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertFalse(ShadowVpnBuilder.last.vpnInterface.getFileDescriptor().valid());
        assertFalse(prefs.getBoolean("vpnEnabled", true));
    }

    @Test
    public void blockingAnotherAppWhileOnRestartsWithTheNewList() {
        prefs.edit().putBoolean("vpnEnabled", true).apply();
        // Chat is the only row, so the tap below hits it.
        MyApplication.filteredAppDetailList.add(new AppInfo("Chat", "com.chat", null, false));
        MainActivity activity = TestSupport.launchMain();
        // Drops the start from launch, so the next recorded starts come from the tap.
        shadowOf(app).clearStartedServices();

        ((RecyclerView) activity.findViewById(R.id.apps)).getChildAt(0).performClick();
        // The selection grows to com.maps and com.chat once the insert is seen.
        await(() -> MyApplication.selectedPackageNames.size() == 2);
        // The first start recorded after the tap is skipped; the next one must carry both apps.
        shadowOf(app).getNextStartedService();
        runNextService();
        // The newly blocked app comes after the one already blocked.
        assertEquals(List.of("com.maps", "com.chat"), ShadowVpnBuilder.last.applications);
    }

    /** Runs every service start that the app asked for, in order: is the firewall up then? */
    private boolean firewallUp() {
        // Cleared so only a builder from this call counts.
        ShadowVpnBuilder.last = null;
        ServiceController<FirewallService> service = Robolectric.buildService(FirewallService.class).create();
        // Starts run in the order they were requested, so a stop after a start leaves the firewall
        // down.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(intent).startCommand(0, 1);
        }
        // Up means an interface was built and its descriptor is still open.
        return ShadowVpnBuilder.last != null && ShadowVpnBuilder.last.vpnInterface.getFileDescriptor().valid();
    }

    @Test
    public void relaunchAndBootStartOnlyWhenOnAndConsented() {
        // Of the four cases, only consented and on should bring the firewall up, after launch and
        // after boot alike.
        for (boolean consented : new boolean[] {false, true}) {
            for (boolean on : new boolean[] {false, true}) {
                // A null prepare result means consent was given.
                ShadowVpnService.setPrepareResult(consented ? null : new Intent());
                prefs.edit().putBoolean("vpnEnabled", on).apply();
                // Clears starts left over from the previous case.
                shadowOf(app).clearStartedServices();
                TestSupport.launchMain();
                assertEquals("launch", consented && on, firewallUp());
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                await(() -> true);
                assertEquals("boot", consented && on, firewallUp());
            }
        }
    }

    @Test
    public void afterRebootLoadsFromDatabaseAndSkipsWhatIsNotInstalled() throws Exception {
        // com.gone is never installed. The empty selection after reset makes the service read both
        // names from the database.
        TestSupport.block(new SplashViewModel(app), "Gone", "com.gone");
        // Built without an intent, the start has no action and so is not a stop.
        Robolectric.buildService(FirewallService.class).create().startCommand(0, 1);
        await(() -> ShadowVpnBuilder.last != null);
        assertEquals(List.of("com.maps"), ShadowVpnBuilder.last.applications);
        // The cached selection keeps the uninstalled name; only the routing skips it.
        assertEquals(2, MyApplication.selectedPackageNames.size());
    }

    @Test
    public void buildsNothingWhenNoBlockedAppIsInstalled() throws Exception {
        SplashViewModel viewModel = new SplashViewModel(app);
        TestSupport.block(viewModel, "Gone", "com.gone");
        // Leaves com.gone as the only blocked package, and it is not installed.
        TestSupport.unblock(viewModel, "com.maps");
        Robolectric.buildService(FirewallService.class).create().startCommand(0, 1);
        await(() -> MyApplication.selectedPackageNames.equals(List.of("com.gone")));
        // With no package added, the builder never establishes, so no interface is recorded.
        assertNull(ShadowVpnBuilder.last);
    }
}
