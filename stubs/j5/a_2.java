// Stand-in for Google Mobile Ads, not the real library: an interstitial ad (InterstitialAd). Every load is filled; showing it reports shown and then dismissed, on
// the main thread; an ad shows once.
package j5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import z4.e_2;

public final class a_2 {
    private FullScreenContentCallback callback;
    private boolean shown;

    /** Loads an interstitial for the ad unit. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.g(new a_2()));
    }

    /** Sets the full screen content callback. */
    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        boolean again = shown;
        shown = true;
        FullScreenContentCallback cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> FullScreenContentCallback.report(cb, again));
    }
}
