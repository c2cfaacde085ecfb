// Stand-in for Google Play Billing, not the real library: hears the answer of a product details query.
package billing;

import java.util.List;

public interface ProductDetailsResponseListener {
    /** On the main thread. */
    void onProductDetailsResponse(BillingResult billingResult, List list);
}
