/*
 * Reacts to connection events from the subscribe screen's billing client. When setup reports
 * response code 0, it builds a product-details query for the single "inapp" product
 * "life_time_free". The outcome goes to a SubscriptionLoadListener, either right away when the
 * query cannot be scheduled or later from the scheduled query task or its timeout task. When the
 * service disconnects, it tears down the client's broadcast manager, service binding and executor,
 * sets the client state, and starts a new connection with a fresh listener. Setup and the product
 * query therefore run again after each reconnect.
 */
package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.ProductDetailsQueryTask;
import billing.ProductDetailsTimeoutTask;
import billing.QueryProductDetailsParams;

import billingutil.BillingList;
import billingutil.BillingLogger;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class BillingSetupListener implements BillingClientStateListener {
    /**
     * This is the screen whose billingClient is queried and reconnected, and the field is read
     * afresh on each callback.
     */
    public final GearSubscribeActivity activity;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any other response code ends here, with no query and no retry.
        if (billingResult.responseCode == 0) {
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            int subscribeIndex = GearSubscribeActivity.SUBSCRIBE_INDEX;
            Objects.requireNonNull(gearSubscribeActivity);
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[1];
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.productId = "life_time_free";
            productBuilder.productType = "inapp";
            products[0] = new QueryProductDetailsParams.Product(productBuilder);
            ImmutableList productList = ImmutableList.copyOf(products);
            // These two checks enforce the query rules: at least one product, and one product type
            // across all products, with "play_pass_subs" left out of the comparison. The single
            // "inapp" product built above passes both.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            for (QueryProductDetailsParams.Product product : (ImmutableList<QueryProductDetailsParams.Product>) productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.productList = BillingList.copyOf(productList);
            QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
            BillingClientImpl billingClient = gearSubscribeActivity.billingClient;
            Intrinsics.checkNotNull(billingClient);
            SubscriptionLoadListener responseHandler = new SubscriptionLoadListener(gearSubscribeActivity);
            BillingResult result;
            ArrayList list;
            // Each early outcome is delivered synchronously with an empty product list, so the
            // handler gets a result on every path.
            if (!billingClient.isReady()) {
                result = BillingResults.SERVICE_DISCONNECTED;
                list = new ArrayList<>();
            } else if (!billingClient.productDetailsSupported) {
                BillingLogger.logWarning("BillingClient", "Querying product details is not supported.");
                result = BillingResults.FEATURE_NOT_SUPPORTED;
                list = new ArrayList<>();
            } else {
                // The query runs asynchronously; the handler is only called here when it could not be scheduled
                if (billingClient.executeAsync(new ProductDetailsQueryTask(billingClient, params, responseHandler), 30000L,
                        new ProductDetailsTimeoutTask(responseHandler, 0), billingClient.getUiHandler()) != null) {
                    // A non-null return means the task was scheduled with 30000L and a timeout
                    // task. A later report then comes from those tasks, so returning here avoids a
                    // second report.
                    return;
                }
                // If scheduling fails, the client's current connection state becomes the error
                // result.
                result = billingClient.getConnectionStateResult();
                list = new ArrayList<>();
            }
            responseHandler.onProductDetailsResponse(result, list);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingClientImpl billingClient = this.activity.billingClient;
        Intrinsics.checkNotNull(billingClient);
        // The teardown steps share one try, so a failing step skips the rest. The finally block
        // still sets clientState to 3 before the reconnect below.
        try {
            billingClient.broadcastManager.destroy();
            if (billingClient.serviceConnection != null) {
                BillingServiceConnection connection = billingClient.serviceConnection;
                // The listener is cleared and the disconnected flag set under the connection's own
                // lock, so other code holding that lock sees both changes together.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding needs both a connection and a bound service, and serviceConnection is
            // cleared only here. The service field is cleared on every pass below.
            if (billingClient.serviceConnection != null && billingClient.service != null) {
                BillingLogger.logVerbose("BillingClient", "Unbinding from service.");
                billingClient.context.unbindService(billingClient.serviceConnection);
                billingClient.serviceConnection = null;
            }
            billingClient.service = null;
            ExecutorService executorService = billingClient.executorService;
            if (executorService != null) {
                // shutdownNow interrupts running tasks and drops queued ones before the executor
                // reference is cleared.
                executorService.shutdownNow();
                billingClient.executorService = null;
            }
        } catch (Exception exception) {
            BillingLogger.logException("BillingClient", "There was an exception while ending connection!", exception);
        } finally {
            billingClient.clientState = 3;
        }
        GearSubscribeActivity gearSubscribeActivity = this.activity;
        BillingClientImpl reconnectingClient = gearSubscribeActivity.billingClient;
        Intrinsics.checkNotNull(reconnectingClient);
        // A new listener on the same activity makes the next successful setup rerun the product
        // query, and the next disconnect repeat this teardown and reconnect.
        reconnectingClient.startConnection(new BillingSetupListener(gearSubscribeActivity));
    }

    public BillingSetupListener(GearSubscribeActivity activity) {
        this.activity = activity;
    }
}
