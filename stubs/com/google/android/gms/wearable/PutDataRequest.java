// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** A data item to put: its uri, its serialized DataMap in {@link #data}, and its assets by key. */
public class PutDataRequest {
    public byte[] data;
    private final Uri uri;
    private final Map<String, Asset> assets = new LinkedHashMap<>();

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest forUri(Uri uri) {
        return new PutDataRequest(uri);
    }

    public Uri getUri() {
        return uri;
    }

    public PutDataRequest putAsset(String key, Asset asset) {
        if (key == null || asset == null) {
            throw new NullPointerException("asset key and asset must not be null");
        }
        assets.put(key, asset);
        return this;
    }

    public Map<String, Asset> getAssets() {
        return assets;
    }
}
