/*
 * Refills the interstitial slot after a show: y reloads directly, while z first clears
 * AdManager.loadedAd so the already-loaded check in loadInterstitial cannot stop the reload.
 */
package com.google.nativetemplates.utils;

import com.google.android.gms.ads.FullScreenContentCallback;

import androidx.fragment.app.FragmentActivity;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final FragmentActivity activity;

    public FullScreenCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void y() {
        AdManager.loadInterstitial(activity);
    }

    @Override
    public void z(z4.a_2 error) {
        AdManager.loadedAd.set(null);
        AdManager.loadInterstitial(activity);
    }

}
