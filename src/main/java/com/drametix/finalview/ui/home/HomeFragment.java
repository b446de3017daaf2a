/*
 * Builds the home screen: a list of MyApplication.filteredAppDetailList bound to the hosting
 * MainActivity, and a switch that turns the firewall on or off. Turning it on copies the blocked
 * package names into MyApplication.selectedPackageNames for FirewallService, then either asks for
 * VPN consent or starts the VPN at once. Turning it off stops the service and records vpnEnabled
 * as false.
 */
package com.drametix.finalview.ui.home;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AppListAdapter;

import com.drametix.finalview.MainActivity;
import com.drametix.finalview.MyApplication;
import com.drametix.firewall.R;
import com.example.firewall.Utility.FirewallService;

import java.util.Collections;
import java.util.List;

/**
 * The firewall switch and the user apps, each with its blocked mark.
 */
public final class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The cast limits this fragment to MainActivity, whose prefs, view model, request code and
        // startVpn the switch uses.
        MainActivity activity = (MainActivity) requireActivity();
        ((RecyclerView) view.findViewById(R.id.apps))
                .setAdapter(new AppListAdapter(MyApplication.filteredAppDetailList, activity));
        Switch firewall = view.findViewById(R.id.firewall);
        // The saved state is set before the listener is attached, so restoring it starts or stops
        // nothing.
        firewall.setChecked(activity.prefs.getBoolean("vpnEnabled", false));
        firewall.setOnCheckedChangeListener((button, on) -> {
            if (on) {
                // getValue is null until the LiveData delivers its first read. The empty list sent
                // then is the case FirewallService handles by loading the names from the database
                // itself.
                List<String> blocked = activity.splashViewModel.blockedPackages.getValue();
                MyApplication.selectedPackageNames = blocked != null ? blocked : Collections.emptyList();
                // prepare returns an Intent while the user has not granted VPN consent, and null
                // once they have; the consent result comes back to the activity under
                // vpnRequestCode.
                Intent consent = VpnService.prepare(activity);
                if (consent != null) {
                    activity.startActivityForResult(consent, activity.vpnRequestCode);
                } else {
                    activity.startVpn();
                }
            } else {
                FirewallService.Companion.stop("Stop", activity);
                // Only the off path writes vpnEnabled here.
                activity.prefs.edit().putBoolean("vpnEnabled", false).apply();
            }
        });
        return view;
    }
}
