// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.Map;

/** A data item as stored in the data layer: its uri, its bytes and its assets by key. */
public interface DataItem {
    Uri getUri();

    byte[] getData();

    /**
     * Gives Asset values, where the real getAssets gives DataItemAsset.
     */
    Map<String, Asset> getAssets();
}
