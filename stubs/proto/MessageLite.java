// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

import java.io.IOException;

/** A message of the DataMap wire format. */
public abstract class MessageLite {
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput output) throws IOException;

    /** A copy that a builder may change without touching messages it already built. */
    abstract MessageLite copy();
}
