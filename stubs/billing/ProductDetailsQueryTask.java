// Stand-in for Google Play Billing, not the real library: asks the billing service for product details and
// hands them to the listener on the main thread.
package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDetailsQueryTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public ProductDetailsQueryTask(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingService service = client.service;
        if (service == null) {
            client.getUiHandler().post(() -> listener.onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>()));
            return null;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(service.getProductDetails(product, client.context.getPackageName()));
        }
        client.getUiHandler().post(() -> listener.onProductDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
