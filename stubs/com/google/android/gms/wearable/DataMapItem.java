// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import java.io.IOException;

import proto.DataMapEntry;
import proto.ValueHelper;

/** A data item read as a DataMap, from the bytes that the proto classes write. */
public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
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
        return new DataMapItem(map);
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
