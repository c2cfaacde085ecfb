/*
 * Describes byte arrays for pooling: it creates them, reports their length in elements and gives
 * one byte per element.
 */
package app.pool;

public final class ByteArrayPool implements ArrayKind<byte[]> {
    @Override
    public final Object newArray(int size) {
        return new byte[size];
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final String getName() {
        return "ByteArrayPool";
    }

    @Override
    public final int sizeOf(Object array) {
        // Returns the element count; passing an object that is not a byte[] throws
        // ClassCastException.
        return ((byte[])array).length;
    }
}
