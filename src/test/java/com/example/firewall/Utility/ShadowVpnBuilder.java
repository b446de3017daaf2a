/*
 * Each add call appends to a public list and returns the real builder, so chained calls keep
 * working. Only once consent is granted does establish open a temp file read-write and store this
 * shadow in last, where a test reads back the configuration.
 */
package com.example.firewall.Utility;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the device's part of VpnService.Builder, which Robolectric lacks: it records what
 * the service asks for, refuses an app that is not installed, and, as the device does, builds no
 * interface without the user's consent. Else it hands back a file as the interface. last is the
 * most recent builder that established one.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /**
     * Set only on a successful establish, so a refused call leaves whatever an earlier builder
     * stored here.
     */
    public static ShadowVpnBuilder last;

    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> applications = new ArrayList<>();
    public ParcelFileDescriptor vpnInterface;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        addresses.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed, before the name is
        // recorded.
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        applications.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // prepare returns an Intent until consent is given; the call then returns null and last
        // stays unchanged.
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) {
            return null;
        }
        // A temp file gives the test a real descriptor to read and write as the tunnel.
        File tun = File.createTempFile("tun", null);
        vpnInterface = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        last = this;
        return vpnInterface;
    }
}
