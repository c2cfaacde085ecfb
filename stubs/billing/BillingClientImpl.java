// Stand-in for Google Play Billing, not the real library: the billing client. There is no Play Store to bind
// to, so startConnection connects to the in-process BillingService (on the main thread) and every feature is
// supported. It answers unpaid (see BillingService). Members that only the buy flow (SubscribeClickListener2)
// reads keep the names it reads them by.
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billingutil.BillingLogger;

public final class BillingClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final Context context;
    public BillingService service;
    public BillingServiceConnection serviceConnection;
    public final BillingBroadcastManager broadcastManager;
    public ExecutorService executorService;
    public boolean productDetailsSupported;
    /** Library version. */
    public final String b = "6.0.1-stand-in";
    /** Subscriptions supported. */
    public boolean h;
    /** Extra buy-intent params supported. */
    public boolean j;
    /** Buy intent API 9 (pending purchases) supported. */
    public boolean k;
    /** Offer id token list supported. */
    public boolean l;
    /** Buy intent API 15 (package name) supported. */
    public boolean buyIntentApi15Supported;
    /** Multi-item purchases supported. */
    public boolean n;
    /** Pending purchases enabled by the app. */
    public final boolean p;
    /** Alternative billing enabled by the app; never here. */
    public boolean q;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.p = enablePendingPurchases;
        this.context = context;
        this.purchasesUpdatedListener = listener;
        this.broadcastManager = new BillingBroadcastManager(context, listener);
    }

    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResults.OK);
            return;
        }
        clientState = 1;
        broadcastManager.register();
        BillingServiceConnection connection = new BillingServiceConnection(this, listener);
        serviceConnection = connection;
        ComponentName name = new ComponentName(context.getPackageName(), BillingService.class.getName());
        uiHandler.post(() -> connection.onServiceConnected(name, null));
    }

    void onServiceConnected(BillingService connected) {
        service = connected;
        clientState = 2;
        h = j = k = l = buyIntentApi15Supported = n = true;
        productDetailsSupported = true;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /** Runs task on the client's worker thread; onTimeout (may be null) runs on handler if it is not done in time. Null when it cannot run. */
    public <T> Future<T> executeAsync(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "PlayBillingLibrary-stand-in");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<T> future = executorService.submit(task);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone()) {
                        future.cancel(true);
                        BillingLogger.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }, (long) (timeoutMillis * 0.95));
            }
            return future;
        } catch (Exception e) {
            BillingLogger.logException("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public BillingResult getConnectionStateResult() {
        return clientState == 0 || clientState == 3 ? BillingResults.SERVICE_DISCONNECTED
                : new BillingResult(6, "Could not run the request.");
    }

    /** The listener hears on the worker thread; "inapp" purchases are those of BillingService.setPurchases. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        Callable<Void> query = () -> {
            listener.onQueryPurchasesResponse(BillingResults.OK,
                    "inapp".equals(params.productType) ? BillingService.getPurchases() : new ArrayList<>());
            return null;
        };
        if (executeAsync(query, 30000L, () -> listener.onQueryPurchasesResponse(BillingResults.SERVICE_TIMEOUT,
                new ArrayList<>()), uiHandler) == null) {
            listener.onQueryPurchasesResponse(getConnectionStateResult(), new ArrayList<>());
        }
    }

    /** The listener hears on the worker thread. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
            return;
        }
        BillingService connected = service;
        Callable<Void> acknowledge = () -> {
            listener.onAcknowledgePurchaseResponse(connected.acknowledge(params.purchaseToken));
            return null;
        };
        if (executeAsync(acknowledge, 30000L, () -> listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT),
                uiHandler) == null) {
            listener.onAcknowledgePurchaseResponse(getConnectionStateResult());
        }
    }

    /** Hands a buy flow that could not start to the purchases listener, on the main thread, with no purchases. */
    public void Z(BillingResult result) {
        uiHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }
}
