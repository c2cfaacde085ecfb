// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.common.api;

/** Names an API that a GoogleApiClient is built with. */
public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
