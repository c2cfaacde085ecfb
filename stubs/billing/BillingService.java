// Stand-in for Google Play Billing, not the real library: the Play Store's billing service that the client
// binds to. It answers unpaid: each asked-for product with a price, no purchases and a buy flow that ends
// without one. Only a test's own call to setPurchases gives it purchases.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingService {
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    /** For tests only: the purchases that queries return and that a billing flow ends with. */
    public static void setPurchases(Purchase... owned) {
        purchases.clear();
        for (Purchase purchase : owned) {
            purchases.add(purchase);
        }
    }

    public static List<Purchase> getPurchases() {
        return new ArrayList<>(purchases);
    }

    ProductDetails getProductDetails(QueryProductDetailsParams.Product product, String packageName) {
        // Every "inapp" product gets the same fixed price, where the real service gives each
        // product its listed price.
        ProductDetails.OneTimePurchaseOfferDetails offer = "inapp".equals(product.productType)
                ? new ProductDetails.OneTimePurchaseOfferDetails("$1.99", product.productId + ".offer") : null;
        return new ProductDetails(product.productId, product.productType, packageName, offer);
    }

    /** The buy intent: the flow goes on in ProxyBillingActivity. */
    Bundle getBuyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putString("DEBUG_MESSAGE", "");
        return bundle;
    }

    BillingResult acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchaseToken.equals(purchase.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(purchase.originalJson).put("acknowledged", true);
                    purchases.set(i, new Purchase(json.toString(), purchase.signature));
                } catch (JSONException e) {
                    return new BillingResult(6, e.getMessage());
                }
                return BillingResults.OK;
            }
        }
        return new BillingResult(8, "Item is not owned by the user.");
    }
}
