// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.io.IOException;

import proto.DataMapEntry;
import proto.ValueHelper;

/** A data item read as a DataMap, from the bytes that the proto classes write. */
public class DataMapItem {
    private final Uri uri;
    private final DataMap dataMap;

    private DataMapItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem item) {
        DataMap map = new DataMap();
        try {
            for (DataMapEntry entry : proto.DataMap.parseFrom(item.getData()).getEntries()) {
                map.put(entry.getKey(), ValueHelper.decode(entry.getValue(), item.getAssets()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unable to parse data item " + item.getUri(), e);
        }
        return new DataMapItem(item.getUri(), map);
    }

    public Uri getUri() {
        return uri;
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
