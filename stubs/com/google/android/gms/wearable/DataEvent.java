// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

public interface DataEvent {
    /**
     * Lacks the real TYPE_DELETED, so every event here is a change.
     */
    int TYPE_CHANGED = 1;

    int getType();

    DataItem getDataItem();
}
