// Stand-in for Google Mobile Ads, not the real library: loads native ads (AdLoader).
package z4;

import android.content.Context;

import g5.v2_2;

public final class d_2 {
    private final v2_2 loader;

    public d_2(Context context, v2_2 loader) {
        this.loader = loader;
    }

    /** Loads one ad; its listeners hear on the main thread. */
    public void a(e_2 request) {
        loader.load(request);
    }
}
