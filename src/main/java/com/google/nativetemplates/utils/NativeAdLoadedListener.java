package com.google.nativetemplates.utils;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

/**
 * Hears a native ad that AdManager.loadNativeAd or loadBannerAd requested: a prefetch (preview) is queued for the
 * next screen, otherwise the ad is handed to the waiting renderer. Either way the next request may
 * start.
 */
public final class NativeAdLoadedListener implements n5.b_2.OnNativeAdLoadedListener {
    public final boolean preview;
    public final LifecycleOwner lifecycle;
    public final DelegatingCallback delegatingCallback;
    public final AdRenderer renderer;

    /**
     * renderer is used only when preview is false.
     */
    public NativeAdLoadedListener(boolean preview, LifecycleOwner lifecycle, DelegatingCallback delegatingCallback,
                                  AdRenderer renderer) {
        this.preview = preview;
        this.lifecycle = lifecycle;
        this.delegatingCallback = delegatingCallback;
        this.renderer = renderer;
    }

    @Override
    public void onNativeAdLoaded(n5.b_2 nativeAd) {
        AdManager.loading.set(false);
        if (preview) {
            // The queued entry holds the ad, its arrival time in milliseconds and the callback, as
            // a pair nested in a pair.
            AdManager.pendingAds.add(new Pair<>(nativeAd, new Pair<>(System.currentTimeMillis(), delegatingCallback)));
        } else {
            renderer.renderAd(nativeAd, delegatingCallback);
        }
    }
}
