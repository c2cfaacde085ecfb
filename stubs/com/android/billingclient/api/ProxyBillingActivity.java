// Stand-in for Google Play Billing, not the real library: ends the billing flow that the buy intent started.
// There is no store screen: the flow ends at once with the purchases the stand-in holds (none unless a
// test set them with BillingService.setPurchases), else as cancelled by the user.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import billing.BillingBroadcastManager;
import billing.BillingService;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Purchase purchase : BillingService.getPurchases()) {
            data.add(purchase.originalJson);
            signatures.add(purchase.signature);
        }
        Intent update = new Intent(BillingBroadcastManager.ACTION_PURCHASES_UPDATED);
        update.putExtra("RESPONSE_CODE", data.isEmpty() ? 1 : 0);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
        LocalBroadcastManager.getInstance(this).sendBroadcast(update);
        finish();
    }
}
