// Stand-in for Google Play Billing, not the real library: carries the end of a billing flow from
// ProxyBillingActivity to the client's PurchasesUpdatedListener, on the main thread.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import billingutil.BillingLogger;

public final class BillingBroadcastManager extends BroadcastReceiver {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean registered;

    BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void register() {
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_PURCHASES_UPDATED));
            registered = true;
        }
    }

    public void destroy() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", 6);
        List<Purchase> purchases = null;
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        if (code == 0 && data != null && signatures != null) {
            purchases = new ArrayList<>();
            for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    BillingLogger.logException("BillingClient", "Got an exception trying to decode the purchase!", e);
                }
            }
        }
        listener.onPurchasesUpdated(code == 0 ? BillingResults.OK
                : code == 1 ? BillingResults.USER_CANCELED : new BillingResult(code, ""), purchases);
    }
}
