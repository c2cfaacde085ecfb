package com.google.nativetemplates.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer the ad renderers register on the screen that shows an ad: when the screen is
 * destroyed it runs the callback (which destroys the native ad) once, so the ad does not outlive it.
 */
public final class LeakHelper implements LifecycleEventObserver {
    public final Callback callback;

    public LeakHelper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer removes itself before the callback, so the callback runs at most once.
            source.getLifecycle().removeObserver(this);
            callback.onComplete();
        }
    }
}
