/*
 * Main screen. It links the bottom navigation to the navigation graph and starts the firewall at
 * launch when the vpnEnabled preference is on. It also restarts the firewall whenever the
 * blocked-package list in SplashViewModel changes. The observer publishes the new list into the
 * static MyApplication.selectedPackageNames and then stops and starts the service. prefs must be
 * assigned before the observer is registered, because the callback and startVpn both read it.
 */
package com.drametix.finalview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;

import app.list.SplashViewModel;

import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.firewall.Utility.FirewallService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drametix.firewall.R;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import k3.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainActivity extends AppCompatActivity {
    public SplashViewModel splashViewModel;
    /**
     * Request code checked in onActivityResult; only a reply carrying this code leads to startVpn.
     */
    public final int vpnRequestCode = 1010;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            Intrinsics.e();
        actionBar.hide();

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications);
        AppBarConfiguration appBarConfiguration = builder.build();
        Intrinsics.b(appBarConfiguration, "AppBarConfiguration.Buil\u2026\n                .build()");
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
        }
        Intrinsics.b(navController, "Navigation.findNavContro\u2026, R.id.nav_host_fragment)");
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Choosing a bottom-navigation item navigates to the destination with the same id, and the
        // selected item follows later navigation.
        NavigationUI.setupWithNavController(navView, navController);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intrinsics.b(defaultSharedPreferences, "PreferenceManager.getDef\u2026rences(this@MainActivity)");
        // Kept in a field because the observer and startVpn read it long after onCreate returns.
        prefs = defaultSharedPreferences;
        // Brings the firewall back at launch when it was on before; if consent is missing,
        // startVpn returns without starting anything.
        if (defaultSharedPreferences.getBoolean("vpnEnabled", false)){
            startVpn();
        }

        // A provider scoped to this activity returns the same SplashViewModel across configuration
        // changes, so the observer survives rotation.
        ViewModel vm = new ViewModelProvider(this).get(SplashViewModel.class);
        Intrinsics.b(vm, "ViewModelProvider(this).\u2026ashViewModel::class.java)");

        splashViewModel = (SplashViewModel) vm;

        // LiveData delivers the current value once the activity is started and again on each
        // change, and delivers nothing while the activity is stopped.
        splashViewModel.blockedPackages.observe(this, new Observer() {

            @Override
            public void onChanged(Object t) {
                // While the flag is off, a changed list is neither published nor applied, and the
                // service is left alone.
                if (prefs.getBoolean("vpnEnabled", false)) {
                    if (MainActivity.this.splashViewModel == null) {
                        Intrinsics.g("splashViewModel");
                        throw null;
                    }
                    SplashViewModel viewModel = MainActivity.this.splashViewModel;
                    if (viewModel == null) {
                        Intrinsics.g("splashViewModel");
                        throw null;
                    }
                    Object value = viewModel.blockedPackages.getValue();
                    if (value == null) {
                        Intrinsics.e();
                        throw null;
                    }

                    // Unchecked cast: the LiveData value is taken to be a list of package-name
                    // strings.
                    MyApplication.selectedPackageNames = (List<String>) value;
                    // The stop then start runs only after the new selection has been published,
                    // and the flag is written as true again afterwards.
                    FirewallService.Companion.stop("Stop",MainActivity.this);
                    FirewallService.Companion.start("Start",MainActivity.this);
                    prefs.edit().putBoolean("vpnEnabled", true).apply();
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK here means the user accepted the VPN consent dialog, so startVpn is tried
        // again. Other request codes go to the base class.
        if (requestCode == vpnRequestCode) {
            if (resultCode == RESULT_OK) {
                startVpn();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the firewall only when VPN consent already exists. A non-null prepare Intent makes it
     * return at once, and any exception is swallowed; in both cases the flag is unchanged.
     */
    public final void startVpn() {
        try {
            if (VpnService.prepare(MainActivity.this) != null) return;
            FirewallService.Companion.start("prepared", MainActivity.this);
            prefs.edit().putBoolean("vpnEnabled", true).apply();
        } catch (Exception ignored) {
        }
    }
}
