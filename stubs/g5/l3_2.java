// Stand-in for Google Mobile Ads, not the real library: wraps an AdListener for the loader; the stand-in's ads report nothing to it.
package g5;

import z4.c_2;

public final class l3_2 {
    public l3_2(c_2 listener) {
    }
}
