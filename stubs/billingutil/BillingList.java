// Stand-in for Google Play Billing, not the real library: the client's own unmodifiable list.
package billingutil;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public final class BillingList<E> extends AbstractList<E> {
    private final List<E> items;

    private BillingList(Collection<? extends E> items) {
        this.items = ImmutableList.copyOf(items);
    }

    public static <E> BillingList<E> copyOf(Collection<? extends E> items) {
        return new BillingList<>(items);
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
