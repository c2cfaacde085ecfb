// Stand-in for the Wear OS data layer (Google Play services), not the real library: the DataMap wire format.
package proto;

/** Builds one message; after build() the instance is shared, so it is copied before a further edit. */
public final class MessageBuilder {
    public MessageLite instance;
    public boolean dirty;

    MessageBuilder(MessageLite instance) {
        this.instance = instance;
    }

    public void ensureMutable() {
        instance = instance.copy();
    }

    public MessageLite build() {
        dirty = true;
        return instance;
    }
}
