// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.common.api;

/** The result of a GoogleApiClient call; the stand-in computes it when the call is made. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Never blocks; the real await waits for the result.
     */
    public R await() {
        return result;
    }
}
