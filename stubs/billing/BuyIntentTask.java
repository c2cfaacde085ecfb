// Stand-in for Google Play Billing, not the real library: asks the billing service for a buy intent, with
// or without the extra-params bundle.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;

    public BuyIntentTask(BillingClientImpl client, int apiVersion, String productId, String productType,
                         BillingFlowParams params, Bundle extraParams) {
        // Drops every argument but the client, though the real task sends them with its buy intent
        // request.
        this(client, productId, productType);
    }

    public BuyIntentTask(BillingClientImpl client, String productId, String productType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        BillingService service = client.service;
        if (service == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BillingResults.SERVICE_DISCONNECTED.responseCode);
            bundle.putString("DEBUG_MESSAGE", BillingResults.SERVICE_DISCONNECTED.b);
            return bundle;
        }
        return service.getBuyIntent();
    }
}
