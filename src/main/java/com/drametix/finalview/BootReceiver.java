/*
 * Handles a broadcast by restarting the firewall service when the stored vpnEnabled flag is on,
 * but only if VPN consent was already granted, because nothing here asks the user.
 */
package com.drametix.finalview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.preference.PreferenceManager;

import com.example.firewall.Utility.FirewallService;

public final class BootReceiver extends BroadcastReceiver {
    public SharedPreferences preferences;
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        if (preferences.getBoolean("vpnEnabled", false)) {
            // Any exception from preparing or starting is swallowed, so a failure leaves the
            // service stopped and nothing is reported.
            try {
                // A non-null Intent from prepare means the user has not yet given VPN consent, so
                // nothing is started and the flag is left as it was.
                if (VpnService.prepare(this.context) != null) return;
                FirewallService.Companion.start("prepared", this.context);
                preferences.edit().putBoolean("vpnEnabled", true).apply();
            } catch (Exception ignored) {
            }
        }
    }
}
