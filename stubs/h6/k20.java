// Stand-in for Google Mobile Ads, not the real library: wraps a native ad loaded listener for the loader.
package h6;

import n5.b_2;

public final class k20 {
    public final b_2.OnNativeAdLoadedListener listener;

    public k20(b_2.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
