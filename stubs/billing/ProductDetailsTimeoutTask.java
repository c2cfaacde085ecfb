// Stand-in for Google Play Billing, not the real library: answers a product details query that timed out.
package billing;

import java.util.ArrayList;

public final class ProductDetailsTimeoutTask implements Runnable {
    private final ProductDetailsResponseListener listener;

    /** kind: 0, the only kind, a product details query. */
    public ProductDetailsTimeoutTask(ProductDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(BillingResults.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
