/*
 * Reuses objects through acquire and release around an ArrayDeque. acquire takes the oldest
 * released object, or calls create() when none are held. release stores an object only while fewer
 * than 20 are kept.
 */
package app.pool;

import common.Util;

import java.util.ArrayDeque;

// Keeps at most 20 released objects for reuse.
public abstract class ObjectPool<T extends Poolable> {

    public final ArrayDeque items;

    public final void release(T object) {
        if (this.items.size() < 20) {
            // ArrayDeque rejects null, so releasing null throws NullPointerException.
            this.items.offer(object);
        }
    }

    public abstract T create();

    public final T acquire() {
        T object = (T) this.items.poll();

        if (object != null) {
            return object;
        } else {
            return create();
        }
    }

    public ObjectPool() {
        char[] chars = Util.CHARS;
        // Initial capacity 20 matches the cap in release, so the deque never needs to grow.
        this.items = new ArrayDeque(20);
    }
}
