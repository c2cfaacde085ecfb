// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

/** A binary blob attached to a data item; in this stand-in it carries its bytes with it. */
public class Asset {
    private final byte[] data;

    /**
     * Drops digest, fd and uri, which the real Asset keeps.
     */
    public Asset(byte[] data, String digest, ParcelFileDescriptor fd, Uri uri) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Asset[" + (data == null ? "no data" : data.length + " bytes") + "]";
    }
}
