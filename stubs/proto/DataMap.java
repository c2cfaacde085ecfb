// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A serialized DataMap: field 1, repeated, its entries. */
public final class DataMap extends MessageLite {
    private List<DataMapEntry> entries = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new DataMap());
    }

    public static void setEntries(DataMap map, List<DataMapEntry> entries) {
        map.entries = new ArrayList<>(entries);
    }

    public List<DataMapEntry> getEntries() {
        return entries;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (DataMapEntry entry : entries) {
            size += CodedOutput.messageSize(1, entry);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        for (DataMapEntry entry : entries) {
            output.writeMessage(1, entry);
        }
    }

    @Override
    MessageLite copy() {
        DataMap copy = new DataMap();
        copy.entries = new ArrayList<>(entries);
        return copy;
    }

    public static DataMap parseFrom(byte[] data) throws IOException {
        DataMap map = new DataMap();
        CodedInput input = new CodedInput(data, 0, data.length);
        while (!input.atEnd()) {
            int tag = (int) input.readVarint();
            if (tag == ((1 << 3) | CodedOutput.LENGTH_DELIMITED)) {
                map.entries.add(DataMapEntry.parse(input.readDelimited()));
            } else {
                input.skip(tag & 7);
            }
        }
        return map;
    }
}
