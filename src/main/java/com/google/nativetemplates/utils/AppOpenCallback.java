/*
 * Handles the end of an app-open ad for BaseApplication.AppOpenAdManager. On dismissal or a
 * failure to show, it releases the manager's ad, lets the splash flow go on, then starts the next
 * load. The callback must be a SplashCallbacks or the cast throws.
 */
package com.google.nativetemplates.utils;

import com.google.android.gms.ads.FullScreenContentCallback;

import android.app.Activity;
import android.util.Log;

import app.gear.handlers.SplashCallbacks;

public final class AppOpenCallback extends FullScreenContentCallback {

    public final BaseApplication.AppOpenAdManager manager;
    public final BaseApplication.ShowCompleteListener callback;
    public final Activity activity;

    public AppOpenCallback(BaseApplication.AppOpenAdManager manager, BaseApplication.ShowCompleteListener callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void y() {
        // Cleared before proceed runs so the manager no longer holds the used ad, and loadAd can
        // fetch a new one.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        ((SplashCallbacks) this.callback).proceed();

        this.manager.loadAd(this.activity);
    }

    @Override
    public void z(z4.a_2 error) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", new StringBuilder("onAdFailedToShowFullScreenContent: ").append(error.b).toString());

        ((SplashCallbacks) this.callback).proceed();

        this.manager.loadAd(this.activity);
    }

    @Override
    public void A() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

}
