// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

/** A device of the Wear OS network. */
public interface Node {
    String getId();

    String getDisplayName();
}
