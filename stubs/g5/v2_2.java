// Stand-in for Google Mobile Ads, not the real library: the loader core. Each request is filled at once with a plain test ad, handed to the native ad listener on
// the main thread; the fallback core (from a w2_2) loads nothing.
package g5;

import android.os.Handler;
import android.os.Looper;

import n5.b_2;
import z4.e_2;

public final class v2_2 {
    private final e0_2 builder;

    public v2_2(w2_2 fallback) {
        this.builder = null;
    }

    v2_2(e0_2 builder) {
        this.builder = builder;
    }

    public void load(e_2 request) {
        if (builder == null || builder.nativeAdListener == null) {
            return;
        }
        b_2 ad = new b_2();
        new Handler(Looper.getMainLooper()).post(() -> builder.nativeAdListener.listener.onNativeAdLoaded(ad));
    }
}
