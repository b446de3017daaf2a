/*
 * Shows the privacy policy page, bundled as an app asset, inside a WebView inflated from
 * fragment_policy.
 */
package com.drametix.finalview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.drametix.firewall.R;

import k3.Intrinsics;

public final class PolicyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A null inflater ends in an exception before any layout is inflated.
        if (inflater == null) {
            Intrinsics.f("inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_policy, container, false);
        ((WebView) view.findViewById(R.id.webPrivacy)).loadUrl("file:///android_asset/privacy_policy.html");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
