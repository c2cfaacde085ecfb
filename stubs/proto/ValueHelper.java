// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import com.google.android.gms.wearable.Asset;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Turns DataMap values into ValueMessages and back; assets travel as indexes into the item's asset list. */
public final class ValueHelper {
    private ValueHelper() {
    }

    public static ValueMessage encode(List assets, Object value) {
        if (value instanceof String) {
            return new ValueMessage(ValueMessage.TYPE_STRING, CodedOutput.utf8((String) value), 0);
        } else if (value instanceof Boolean) {
            return new ValueMessage(ValueMessage.TYPE_BOOLEAN, null, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Integer) {
            return new ValueMessage(ValueMessage.TYPE_INT, null, (Integer) value);
        } else if (value instanceof Long) {
            return new ValueMessage(ValueMessage.TYPE_LONG, null, (Long) value);
        } else if (value instanceof Float) {
            return new ValueMessage(ValueMessage.TYPE_FLOAT, null, Float.floatToIntBits((Float) value));
        } else if (value instanceof Asset) {
            assets.add(value);
            return new ValueMessage(ValueMessage.TYPE_ASSET, null, assets.size() - 1);
        }
        // Doubles, byte arrays, arrays, lists and nested DataMaps throw here; the real DataMap
        // stores them.
        throw new IllegalArgumentException("Unsupported DataMap value: " + value);
    }

    /** The value a ValueMessage holds; an asset index is looked up under its decimal key. */
    public static Object decode(ValueMessage value, Map<String, Asset> assets) {
        switch (value.type) {
            case ValueMessage.TYPE_STRING:
                return new String(value.bytes, StandardCharsets.UTF_8);
            case ValueMessage.TYPE_BOOLEAN:
                return value.number != 0;
            case ValueMessage.TYPE_INT:
                return (int) value.number;
            case ValueMessage.TYPE_LONG:
                return value.number;
            case ValueMessage.TYPE_FLOAT:
                return Float.intBitsToFloat((int) value.number);
            case ValueMessage.TYPE_ASSET:
                return assets.get(Long.toString(value.number));
            default:
                throw new IllegalArgumentException("Unknown DataMap value type " + value.type);
        }
    }
}
