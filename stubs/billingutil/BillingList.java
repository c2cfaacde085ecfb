// Stand-in for Google Play Billing, not the real library: the client's own unmodifiable list.
package billingutil;

import java.util.Collection;

import model.ImmutableList;

public final class BillingList<E> extends ImmutableList<E> {
    private BillingList(Collection<? extends E> items) {
        super(items);
    }

    public static <E> BillingList<E> copyOf(Collection<? extends E> items) {
        return new BillingList<>(items);
    }
}
