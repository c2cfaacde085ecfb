// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.io.IOException;

/** One entry of a DataMap: field 1 its key, field 2 its ValueMessage. */
public final class DataMapEntry extends MessageLite {
    private String key = "";
    private ValueMessage value;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new DataMapEntry());
    }

    public static void setKey(DataMapEntry entry, String key) {
        entry.key = key;
    }

    public static void setValue(DataMapEntry entry, ValueMessage value) {
        entry.value = value;
    }

    public String getKey() {
        return key;
    }

    public ValueMessage getValue() {
        return value;
    }

    @Override
    public int getSerializedSize() {
        int size = CodedOutput.bytesSize(1, CodedOutput.utf8(key));
        return value == null ? size : size + CodedOutput.messageSize(2, value);
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        output.writeBytes(1, CodedOutput.utf8(key));
        if (value != null) {
            output.writeMessage(2, value);
        }
    }

    @Override
    MessageLite copy() {
        DataMapEntry copy = new DataMapEntry();
        copy.key = key;
        copy.value = value;
        return copy;
    }

    static DataMapEntry parse(CodedInput input) throws IOException {
        DataMapEntry entry = new DataMapEntry();
        while (!input.atEnd()) {
            int tag = (int) input.readVarint();
            if (tag == ((1 << 3) | CodedOutput.LENGTH_DELIMITED)) {
                entry.key = new String(input.readDelimited().remaining(), java.nio.charset.StandardCharsets.UTF_8);
            } else if (tag == ((2 << 3) | CodedOutput.LENGTH_DELIMITED)) {
                entry.value = ValueMessage.parse(input.readDelimited());
            } else {
                input.skip(tag & 7);
            }
        }
        return entry;
    }
}
