/*
 * Orders AppInfo objects by their appName using String.compareTo. That comparison is
 * case-sensitive, so "Zoo" sorts before "apple". The kind field, set in the constructor and fixed
 * for the two shared instances, selects the branch used.
 */
package com.drametix.finalview;

import java.util.Comparator;

import app.list.AppInfo;

import k3.Intrinsics;

public final class AppNameComparator<T> implements Comparator {
    public static final AppNameComparator NAME_ASC = new AppNameComparator<>(0);
    public static final AppNameComparator NAME_DESC = new AppNameComparator<>(1);
    public final int kind;

    @Override
    public final int compare(Object o1, Object o2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws NullPointerException here.
                throw null;
            }
            AppInfo first = (AppInfo) o1;
            AppInfo second = (AppInfo) o2;
            String firstName = first.appName;
            String secondName = second.appName;
            // A null first name makes compareTo throw NullPointerException.
            Intrinsics.b(secondName, "o2.appName");
            return firstName.compareTo(secondName);
        }
        AppInfo first = (AppInfo) o1;
        AppInfo second = (AppInfo) o2;
        String firstName = first.appName;
        String secondName = second.appName;
        Intrinsics.b(secondName, "o2.appName");
        return firstName.compareTo(secondName);
    }

    public AppNameComparator(int kind) {
        this.kind = kind;
    }
}
