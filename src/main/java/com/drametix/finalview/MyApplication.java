/*
 * Process-wide shared state: static lists of app details and package selections that other classes
 * read and replace, plus the application context captured at startup.
 */
package com.drametix.finalview;

import android.app.Application;
import android.content.Context;

import app.list.AppInfo;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import k3.Intrinsics;

public final class MyApplication extends Application {

    public static final MyApplication instance = null;

    /**
     * Starts as the shared empty list from the static initializer. MainActivity's observer
     * replaces it whenever the blocked-package list changes while the firewall is on.
     */
    public static List<String> selectedPackageNames;

    public static ArrayList<AppInfo> mixedAppDetailList;

    public static Context appContext;

    public static ArrayList<AppInfo> appDetailList;

    public static ArrayList<AppInfo> filteredAppDetailList;

    /**
     * If the list was never set, this throws instead of returning null, so setMixedAppDetailList
     * must run before any read.
     */
    public static final ArrayList<AppInfo> getMixedAppDetailList() {
        ArrayList<AppInfo> list = mixedAppDetailList;
        if (list == null) {
            Intrinsics.g("mixedAppDetailList");
            throw null;
        }
        return list;
    }

    public static final void setMixedAppDetailList(ArrayList<AppInfo> list) {
        mixedAppDetailList = list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Intrinsics.b(applicationContext, "applicationContext");
        // Stored statically so code without its own Context can use it once onCreate has run.
        appContext = applicationContext;
    }

    static {
        selectedPackageNames = EmptyList.INSTANCE;
    }
}
