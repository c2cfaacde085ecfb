// Stand-in for Google Play Billing, not the real library: hears the purchases a billing flow ends with.
package billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** On the main thread; list is null when the flow brought no purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List list);
}
