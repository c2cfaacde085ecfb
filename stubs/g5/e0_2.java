// Stand-in for Google Mobile Ads, not the real library: the builder core of an ad loader: the native ad listener it is given.
package g5;

import h6.k20;

public final class e0_2 {
    k20 nativeAdListener;

    e0_2() {
    }

    /** Native ad loaded listener. */
    public void z4(k20 listener) {
        nativeAdListener = listener;
    }

    /** Ad listener. */
    public void b4(l3_2 listener) {
    }

    /** Builds the loader core. */
    public v2_2 a() {
        return new v2_2(this);
    }
}
