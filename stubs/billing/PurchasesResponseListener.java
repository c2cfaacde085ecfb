// Stand-in for Google Play Billing, not the real library: hears the answer of queryPurchasesAsync.
package billing;

import java.util.List;

public interface PurchasesResponseListener {
    /** On the billing worker thread, as the library calls it. */
    void onQueryPurchasesResponse(BillingResult billingResult, List list);
}
