// Stand-in for Google Mobile Ads, not the real library: an app-open ad. Every load is filled; showing it reports shown and then dismissed, on the main thread;
// an ad shows once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import z4.e_2;
import z4.k;

public final class AppOpenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    /** The callback hears on the main thread. */
    public static void load(Context context, String adUnitId, e_2 request, AppOpenAdLoadCallback loadCallback) {
        // Never fails here; the real load may call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        FullScreenContentCallback cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> FullScreenContentCallback.report(cb, again));
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(k error) {}
    }
}
