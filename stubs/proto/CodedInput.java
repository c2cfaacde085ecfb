// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.io.IOException;

/** Reads what CodedOutput writes. */
final class CodedInput {
    private final byte[] buffer;
    private int position;
    private final int limit;

    CodedInput(byte[] buffer, int offset, int limit) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = limit;
    }

    boolean atEnd() {
        return position >= limit;
    }

    long readVarint() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= limit) {
                throw new IOException("Truncated message");
            }
            byte b = buffer[position++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("Malformed varint");
    }

    /** The bounds of the next length-delimited field, as a reader over just those bytes. */
    CodedInput readDelimited() throws IOException {
        int length = (int) readVarint();
        if (length < 0 || position + length > limit) {
            throw new IOException("Truncated message");
        }
        CodedInput field = new CodedInput(buffer, position, position + length);
        position += length;
        return field;
    }

    byte[] remaining() {
        byte[] bytes = new byte[limit - position];
        System.arraycopy(buffer, position, bytes, 0, bytes.length);
        position = limit;
        return bytes;
    }

    void skip(int wireType) throws IOException {
        if (wireType == CodedOutput.VARINT) {
            readVarint();
        } else if (wireType == CodedOutput.LENGTH_DELIMITED) {
            readDelimited();
        } else {
            // Only wire types 0 and 2 are skipped here; protobuf also skips fixed32, fixed64 and
            // groups.
            throw new IOException("Unknown wire type " + wireType);
        }
    }
}
