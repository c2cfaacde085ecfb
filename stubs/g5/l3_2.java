// Stand-in for Google Mobile Ads, not the real library: wraps an AdListener for the loader.
package g5;

import z4.c_2;

public final class l3_2 {
    public final c_2 listener;

    public l3_2(c_2 listener) {
        this.listener = listener;
    }
}
