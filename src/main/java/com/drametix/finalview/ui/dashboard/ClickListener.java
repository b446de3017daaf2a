/*
 * Click handler shared by the dashboard rows. The index picks the action: share, open the store
 * listing, show the privacy policy screen, or compose feedback. Every branch casts target to
 * DashboardFragment, so target must be one.
 */
package com.drametix.finalview.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drametix.finalview.PolicyFragment;
import com.drametix.firewall.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {


        // Indexes 0 to 3 follow the order in which DashboardFragment assigns them. Any other index
        // reaches throw null, which throws a NullPointerException.
        switch (index) {
            case 0:
                DashboardFragment.shareApp((DashboardFragment) target);
                break;
            case 1:
                DashboardFragment.openMarket ((DashboardFragment) target);
                break;
            case 2:
                // Adds PolicyFragment on top of the navigation host container and records the
                // transaction on the back stack, so Back removes it and shows the dashboard again.
                FragmentManager fragmentManager = ((DashboardFragment) target).requireFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                PolicyFragment policyFragment = new PolicyFragment();
                transaction.addToBackStack("PolicyFragment");
                transaction.add(R.id.nav_host_fragment, policyFragment, null);
                transaction.commit();
                break;
            // SENDTO with a mailto Uri is answered only by email apps, and the subject is
            // prefilled.
            case 3:
                ((DashboardFragment) target)
                        .startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:feedback@mail.example"))
                                .putExtra("android.intent.extra.SUBJECT", "NetSafe Firewall Feedback"));
                break;
            default:
                throw null;
        }
    }

    public ClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
