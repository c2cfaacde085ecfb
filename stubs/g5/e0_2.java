// Stand-in for Google Mobile Ads, not the real library: the builder core of an ad loader: the listeners it is given.
package g5;

import h6.k20;

public final class e0_2 {
    final String adUnitId;
    k20 nativeAdListener;
    l3_2 adListener;

    e0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Native ad loaded listener. */
    public void z4(k20 listener) {
        nativeAdListener = listener;
    }

    /** Ad listener. */
    public void b4(l3_2 listener) {
        adListener = listener;
    }

    /** Builds the loader core. */
    public v2_2 a() {
        return new v2_2(this);
    }
}
