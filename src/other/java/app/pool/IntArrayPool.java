/*
 * Describes int arrays for pooling: creating them, reporting their length and giving
 * Integer.BYTES, which is 4, per element.
 */
package app.pool;

public final class IntArrayPool implements ArrayKind<int[]> {
    @Override
    public final int getElementSize() {
        return Integer.BYTES;
    }

    @Override
    public final int sizeOf(Object array) {
        // Counts elements, not bytes; ten ints give 10 here and 4 from getElementSize.
        return ((int[])array).length;
    }

    @Override
    public final Object newArray(int size) {
        return new int[size];
    }

    @Override
    public final String getName() {
        return "IntegerArrayPool";
    }
}
