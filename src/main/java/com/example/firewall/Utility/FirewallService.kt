/*
 * onStartCommand is the single entry point: the companion's start and stop, and system restarts,
 * all arrive there. A stop intent closes the interface and ends the service. Any other start
 * rebuilds the interface from MyApplication.selectedPackageNames, or, when that is empty, from one
 * read of the blocked-package LiveData. establish and close are synchronized and both replace
 * vpnInterface, so at most one interface stays open.
 */
package com.example.firewall.Utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.lifecycle.Observer
import app.list.SplashViewModel
import com.drametix.finalview.MyApplication

/**
 * The firewall: a VPN that only the blocked apps (MyApplication.selectedPackageNames) use. Their
 * traffic, IPv4 and IPv6, goes into its interface, which nothing reads or forwards, so it goes
 * nowhere. Every other app stays outside the VPN.
 */
class FirewallService : VpnService() {
    /**
     * The open interface, or null when none is up; only establish and close change it.
     */
    private var vpnInterface: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as a sticky restart may bring, is not a stop and leads to a rebuild.
        if (intent?.action == ACTION_STOP) {
            close()
            stopSelf()
            // NOT_STICKY keeps the system from recreating a service that was asked to stop.
            return START_NOT_STICKY
        }
        if (MyApplication.selectedPackageNames.isEmpty()) {
            // Started with no selection, as after a reboot: the blocked apps come from the
            // database, whose query runs off the main thread.
            val packageNames = SplashViewModel(application).blockedPackages
            packageNames.observeForever(object : Observer<List<String>> {
                override fun onChanged(value: List<String>) {
                    // Removing itself first makes this a one-shot read, so later database changes
                    // do not rebuild the interface through this observer.
                    packageNames.removeObserver(this)
                    // Caching the names, installed or not, lets later starts in this process skip
                    // the query.
                    MyApplication.selectedPackageNames = value
                    establish(value)
                }
            })
        } else {
            establish(MyApplication.selectedPackageNames)
        }
        // STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    /** Builds the interface for the installed ones of packageNames; none for no such app. */
    @Synchronized
    private fun establish(packageNames: List<String>) {
        // Closing first means a rebuild for a new selection never leaves the old interface open,
        // and a selection with nothing installed ends with no interface at all.
        close()
        // The /32 and /128 addresses are single hosts; the two routes of prefix 0 match every IPv4
        // and IPv6 destination.
        val builder = Builder().setSession("Firewall")
            .addAddress("10.0.0.2", 32).addAddress("fd00::2", 128)
            .addRoute("0.0.0.0", 0).addRoute("::", 0)
        var routed = false
        for (packageName in packageNames) {
            try {
                // Throws NameNotFoundException for a package that is not installed, and that
                // package is skipped. For [com.maps, com.gone] with only com.maps installed, only
                // com.maps is routed.
                builder.addAllowedApplication(packageName)
                routed = true
            } catch (e: PackageManager.NameNotFoundException) {
                Log.i(TAG, "$packageName is not installed")
            }
        }
        // A VPN with no allowed app would take every app's traffic.
        if (routed) {
            // establish returns null when the app lacks VPN consent, which leaves vpnInterface
            // null.
            vpnInterface = builder.establish()
        }
    }

    @Synchronized
    private fun close() {
        vpnInterface?.close()
        vpnInterface = null
    }

    companion object {
        private const val TAG = "FirewallService"
        private const val ACTION_STOP = "com.example.firewall.STOP"

        /** Starts the firewall, or rebuilds it for the current selection. */
        fun start(reason: String, context: Context) {
            Log.i(TAG, reason)
            context.startService(Intent(context, FirewallService::class.java))
        }

        /** Closes the firewall's interface and stops the service. */
        fun stop(reason: String, context: Context) {
            Log.i(TAG, reason)
            context.startService(Intent(context, FirewallService::class.java).setAction(ACTION_STOP))
        }
    }
}
