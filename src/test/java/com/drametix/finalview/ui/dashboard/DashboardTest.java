/*
 * Robolectric tests of the dashboard screen's rows: the version text, share, rate, privacy policy
 * and feedback. Before each test, state is reset, MainActivity is launched, the dashboard tab is
 * selected and the version view is awaited, so every test starts on that screen. tap clicks a row
 * and returns the next activity intent the click started, which Robolectric records instead of
 * opening.
 */
package com.drametix.finalview.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drametix.finalview.MainActivity;
import com.drametix.finalview.TestSupport;
import com.drametix.firewall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private MainActivity activity;

    @Before
    public void openDashboard() {
        TestSupport.reset();
        activity = TestSupport.launchMain();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        TestSupport.await(() -> activity.findViewById(R.id.version) != null);
    }

    private Intent tap(int row) {
        activity.findViewById(row).performClick();
        // Returns null when the click started no activity; reading the intent also removes it from
        // the record.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheVersion() {
        assertEquals("1.0.9", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void shareOffersTheRecommendation() {
        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("NetSafe Firewall", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // trimIndent drops the blank first and last lines; the blank line after the first stays.
        assertEquals("                    \nLet me recommend you NetSafe Firewall application\n\n"
                + "https://play.google.com/store/apps/details?id=com.drametix.firewall", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoStore() {
        Intent view = tap(R.id.review);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.drametix.firewall", view.getDataString());

        // With activity checking on, a start that no installed app can handle fails as it would on
        // a device. This tap therefore takes the no-store path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.review);
        // The leading space is part of the expected text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensOverTheScreen() throws Exception {
        activity.findViewById(R.id.privacyPolicy).performClick();
        TestSupport.await(() -> activity.findViewById(R.id.webPrivacy) != null);
        // The policy opens as a transaction on the nav host's child fragment manager, so the
        // newest back-stack entry carries its name.
        FragmentManager fragments = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        assertEquals("PolicyFragment", fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName());
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) activity.findViewById(R.id.webPrivacy)).getLastLoadedUrl());
        // read returns the first byte or -1, so a positive value shows the asset exists and has
        // content.
        assertTrue(activity.getAssets().open("privacy_policy.html").read() > 0);
    }

    @Test
    public void feedbackDraftsAMail() {
        Intent mail = tap(R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("NetSafe Firewall Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
