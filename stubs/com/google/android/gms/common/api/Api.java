// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.common.api;

/** An API that a GoogleApiClient is built with. */
public final class Api<O> {
}
