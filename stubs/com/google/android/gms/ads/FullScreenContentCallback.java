// Stand-in for Google Mobile Ads, not the real library: hears a full-screen ad (interstitial, app open) being shown and dismissed.
// Its methods keep the names the project's callbacks override.
package com.google.android.gms.ads;

import z4.a_2;

public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void y() {}

    /** The ad failed to show. */
    public void z(a_2 error) {}

    /** The ad showed. */
    public void A() {}

    /** How the stand-in's full-screen ads end a show: shown then dismissed, or failed when shown before. */
    public static void report(FullScreenContentCallback callback, boolean shownBefore) {
        if (callback == null) {
            return;
        }
        if (shownBefore) {
            callback.z(new a_2("The ad has already been shown."));
            return;
        }
        callback.A();
        callback.y();
    }
}
