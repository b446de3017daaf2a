/*
 * About screen. Each of its four rows gets a ClickListener with a fixed index that calls back into
 * this fragment. The static shareApp and openMarket helpers serve two of the rows, and the
 * listener itself handles the policy and feedback rows.
 */
package com.drametix.finalview.ui.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drametix.firewall.R;

import k3.Intrinsics;

import kotlin.text.StringsKt;

import viewmodel.DashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class DashboardFragment extends Fragment {

    /**
     * Builds a plain-text SEND intent with a subject and a recommendation message and offers it
     * through a chooser. Any failure, such as the fragment no longer being attached, is ignored.
     */
    public static final void shareApp(DashboardFragment fragment) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "NetSafe Firewall");
            // trimIndent removes the blank first and last lines and the common leading whitespace,
            // leaving the message and the store link.
            intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("\n                    "
                    + "\nLet me recommend you NetSafe Firewall application\n\n"
                    + "https://play.google.com/store/apps/details?id=com.drametix.firewall\n                    "));
            fragment.startActivity(Intent.createChooser(intent, "Choose Sharing App"));
        } catch (Exception ignored) {
        }

    }

    /**
     * Opens the store listing through a market Uri. When no installed app handles that scheme, a
     * long toast is shown instead of crashing.
     */
    public static final void openMarket(DashboardFragment fragment) {
        Uri uri = Uri.parse("market://details?id=com.drametix.firewall");
        Intrinsics.b(uri, "Uri.parse(\"market://deta\u2026ildConfig.APPLICATION_ID)");
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(fragment.getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater ends in an exception before the view model or layout is touched.
        if (inflater == null) {
            Intrinsics.f("inflater");
            throw null;
        }
        DashboardViewModel dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        // Each clickable row gets its own listener. Share, review, privacy policy and feedback
        // take indexes 0 to 3 in that order, which ClickListener.onClick switches on.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ((TextView) view.findViewById(R.id.version)).setText("1.0.9");
        ((RelativeLayout) view.findViewById(R.id.share)).setOnClickListener(new ClickListener(0, this));
        ((RelativeLayout) view.findViewById(R.id.review)).setOnClickListener(new ClickListener(1, this));
        ((RelativeLayout) view.findViewById(R.id.privacyPolicy)).setOnClickListener(new ClickListener(2, this));
        ((RelativeLayout) view.findViewById(R.id.feedback)).setOnClickListener(new ClickListener(3, this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
