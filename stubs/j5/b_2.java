// Stand-in for Google Mobile Ads, not the real library: hears the end of an interstitial load (InterstitialAdLoadCallback), on the main thread.
package j5;

import z4.k;

public abstract class b_2 {
    /** The load failed. */
    public void f(k error) {}

    /** The load gave this ad (a j5.a_2). */
    public void g(Object ad) {}
}
