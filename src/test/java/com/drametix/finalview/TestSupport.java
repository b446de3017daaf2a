/*
 * Helpers shared by the Robolectric tests. reset clears the statics and the database, and install
 * adds packages to the shadow package manager. block and unblock write through the app's own
 * insertOne and deleteOne, and await pumps the main looper until a condition holds. Tests call
 * reset first, then install and block before launching screens, so those screens load the prepared
 * state.
 */
package com.drametix.finalview;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.blocking.model.Blocking;
import app.list.DeleteOneCoroutineKt;
import app.list.InsertCoroutineKt;
import app.list.SplashViewModel;

import com.example.firewall.Database.BlockingRoomDatabase;
import com.example.firewall.Utility.ShadowVpnBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Installs apps on the device, stores blocked ones, and waits for the app's background work. */
public final class TestSupport {
    private TestSupport() {}

    /**
     * A fresh database and selection for each test: Robolectric keeps statics between tests, and
     * lifecycle keeps its first Application in AndroidViewModelFactory.
     */
    public static void reset() {
        if (BlockingRoomDatabase.instance != null) {
            // Closing before dropping the reference keeps the previous test's connection from
            // staying open.
            BlockingRoomDatabase.instance.close();
            BlockingRoomDatabase.instance = null;
        }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // An empty selection sends FirewallService to the database on its next start.
        MyApplication.selectedPackageNames = Collections.emptyList();
        MyApplication.appDetailList = new ArrayList<>();
        MyApplication.filteredAppDetailList = new ArrayList<>();
        // Cleared so a test can tell whether it built a VPN itself; FirewallTest checks for null.
        ShadowVpnBuilder.last = null;
    }

    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first database read, so callers can use blockedPackages without a null
        // check.
        await(() -> activity.splashViewModel.blockedPackages.getValue() != null);
        return activity;
    }

    public static void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        // The package manager uses nonLocalizedLabel as the app's label, so the lists show the
        // label given here.
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM is what puts the app in the system list rather than the user list.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Stores a blocked app through the app's own insert. */
    public static void block(SplashViewModel viewModel, String appName, String packageName) throws InterruptedException {
        // The DAO's insert suspends, so runBlocking makes the test thread wait until the row is
        // stored. The lambda passes its continuation to the suspend function, as a Java caller
        // must.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> InsertCoroutineKt.insertOne(viewModel, new Blocking(appName, packageName), continuation));
    }

    /** Removes a blocked package through the app's own delete, off the main thread as Room needs. */
    public static void unblock(SplashViewModel viewModel, String packageName) throws Exception {
        // delete is not a suspend call, hence the worker thread; get waits for it and rethrows any
        // failure as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(
                () -> DeleteOneCoroutineKt.deleteOne(viewModel, new Blocking("", packageName))).get();
    }

    /** Runs the main looper until condition holds, failing after five seconds. */
    public static void await(BooleanSupplier condition) {
        // Five seconds from now, in wall-clock milliseconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs everything queued on the main looper, such as LiveData deliveries; the
            // sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
    }
}
