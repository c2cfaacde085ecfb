// Stand-in for Google Play Billing, not the real library: the unmodifiable list its parameters are built from.
package model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    protected ImmutableList(Collection<? extends E> items) {
        for (E item : items) {
            if (item == null) {
                throw new NullPointerException("ImmutableList cannot hold null");
            }
        }
        this.items = new ArrayList<>(items);
    }

    @SafeVarargs
    public static <E> ImmutableList<E> copyOf(E... items) {
        return new ImmutableList<>(Arrays.asList(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
