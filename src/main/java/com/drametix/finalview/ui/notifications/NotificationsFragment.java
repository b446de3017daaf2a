/*
 * Shows MyApplication.appDetailList, the system apps, in a list whose adapter is bound to the
 * hosting activity.
 */
package com.drametix.finalview.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AppListAdapter;

import com.drametix.finalview.MyApplication;
import com.drametix.firewall.R;

/**
 * The system apps, each with its blocked mark.
 */
public final class NotificationsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs the layout's root to be the RecyclerView itself; any other root throws
        // ClassCastException here.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_notifications, container, false);
        view.setAdapter(new AppListAdapter(MyApplication.appDetailList, requireActivity()));
        return view;
    }
}
