// Stand-in for Google Mobile Ads, not the real library: the SDK's log.
package h6;

import android.util.Log;

public final class z70 {
    private z70() {}

    /** Warning. */
    public static void h(String msg, Throwable throwable) {
        Log.w("Ads", msg, throwable);
    }

    /** Error. */
    public static void e(String msg, Throwable throwable) {
        Log.e("Ads", msg, throwable);
    }
}
