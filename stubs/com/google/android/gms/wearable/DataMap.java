// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

/** The key/value map of a data item; a getter of the wrong type gives its default. */
public class DataMap {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Package-private here; the real DataMap has public putters such as putString.
     */
    void put(String key, Object value) {
        values.put(key, value);
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String getString(String key) {
        return get(key, String.class, null);
    }

    public boolean getBoolean(String key) {
        return get(key, Boolean.class, false);
    }

    public int getInt(String key) {
        return get(key, Integer.class, 0);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public float getFloat(String key) {
        return get(key, Float.class, 0f);
    }

    public Asset getAsset(String key) {
        return get(key, Asset.class, null);
    }
}
