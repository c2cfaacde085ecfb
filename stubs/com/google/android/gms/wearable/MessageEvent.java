// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
