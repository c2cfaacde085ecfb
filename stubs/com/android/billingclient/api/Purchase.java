// Stand-in for Google Play Billing, not the real library: one purchase, kept as the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String originalJson;
    public final String signature;
    /** The parsed JSON ("purchaseState", "acknowledged", "purchaseToken", "productId" ...). */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.c = new JSONObject(originalJson);
    }

    /** 1 purchased, 2 pending (JSON purchaseState 4). */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        // Reads only purchaseToken, while the real getter prefers a "token" key.
        return c.optString("purchaseToken");
    }
}
