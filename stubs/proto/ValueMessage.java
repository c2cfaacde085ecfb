// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.io.IOException;

/** One typed value: field 1 its type, field 2 its text bytes, field 3 its number or asset index. */
public final class ValueMessage extends MessageLite {
    static final int TYPE_STRING = 1;
    static final int TYPE_BOOLEAN = 2;
    static final int TYPE_INT = 3;
    static final int TYPE_LONG = 4;
    static final int TYPE_FLOAT = 5;
    static final int TYPE_ASSET = 7;

    final int type;
    final byte[] bytes;
    final long number;

    ValueMessage(int type, byte[] bytes, long number) {
        this.type = type;
        this.bytes = bytes;
        this.number = number;
    }

    @Override
    public int getSerializedSize() {
        int size = 1 + CodedOutput.varintSize(type) + 1 + CodedOutput.varintSize(number);
        return bytes == null ? size : size + CodedOutput.bytesSize(2, bytes);
    }

    @Override
    public void writeTo(CodedOutput output) {
        output.writeTag(1, CodedOutput.VARINT);
        output.writeVarint(type);
        if (bytes != null) {
            output.writeBytes(2, bytes);
        }
        output.writeTag(3, CodedOutput.VARINT);
        output.writeVarint(number);
    }

    @Override
    MessageLite copy() {
        return new ValueMessage(type, bytes, number);
    }

    static ValueMessage parse(CodedInput input) throws IOException {
        int type = 0;
        byte[] bytes = null;
        long number = 0;
        while (!input.atEnd()) {
            int tag = (int) input.readVarint();
            if (tag == (1 << 3)) {
                type = (int) input.readVarint();
            } else if (tag == ((2 << 3) | CodedOutput.LENGTH_DELIMITED)) {
                bytes = input.readDelimited().remaining();
            } else if (tag == (3 << 3)) {
                number = input.readVarint();
            } else {
                input.skip(tag & 7);
            }
        }
        return new ValueMessage(type, bytes, number);
    }
}
