// Stand-in for Google Mobile Ads, not the real library: makes the builder core of an ad loader for one ad unit.
package g5;

import android.content.Context;

import h6.vz;

public final class i_2 {
    public i_2(l_2 clientFactory, Context context, String adUnitId, vz adapterCreator) {
    }

    /** The builder core (an e0_2). */
    public e0_2 d(Context context, boolean remote) {
        return new e0_2();
    }
}
