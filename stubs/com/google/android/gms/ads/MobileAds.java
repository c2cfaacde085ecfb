// Stand-in for Google Mobile Ads, not the real library: starts the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e5.c_2;

public final class MobileAds {
    private MobileAds() {}

    /** The listener hears on the main thread. */
    public static void initialize(Context context, c_2 listener) {
        // Initializes nothing; the real SDK calls the listener once it is initialized.
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
