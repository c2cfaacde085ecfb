// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.nio.charset.StandardCharsets;

/** Writes tags, varints and length-delimited fields into a fixed buffer. */
public final class CodedOutput {
    static final int VARINT = 0;
    static final int LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private final int limit;
    public int position;

    public CodedOutput(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((int) value);
    }

    void writeTag(int field, int wireType) {
        writeVarint((field << 3) | wireType);
    }

    void writeBytes(int field, byte[] bytes) {
        writeTag(field, LENGTH_DELIMITED);
        writeVarint(bytes.length);
        for (byte b : bytes) {
            write(b);
        }
    }

    void writeMessage(int field, MessageLite message) throws java.io.IOException {
        writeTag(field, LENGTH_DELIMITED);
        writeVarint(message.getSerializedSize());
        message.writeTo(this);
    }

    private void write(int b) {
        if (position >= limit) {
            // Unchecked here; protobuf's CodedOutputStream throws OutOfSpaceException, an
            // IOException.
            throw new IllegalStateException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = (byte) b;
    }

    static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    static int bytesSize(int field, byte[] bytes) {
        return varintSize(field << 3) + varintSize(bytes.length) + bytes.length;
    }

    static int messageSize(int field, MessageLite message) {
        int size = message.getSerializedSize();
        return varintSize(field << 3) + varintSize(size) + size;
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
