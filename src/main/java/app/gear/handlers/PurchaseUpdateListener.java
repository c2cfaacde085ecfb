/*
 * Passes every purchase from a purchases-updated callback to GearSubscribeActivity.handlePurchase
 * when the response code is 0 and a list is present. Unlike the query callback, it applies no
 * pending or acknowledged filter.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingResult;
import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    public final GearSubscribeActivity activity;

    public PurchaseUpdateListener(GearSubscribeActivity gearSubscribeActivity) {
        activity = gearSubscribeActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        GearSubscribeActivity subscribeActivity = activity;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The list may arrive as null in this callback, so it is checked before iterating; any
        // non-zero code drops the update.
        if (billingResult.responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // A null element throws NullPointerException here before handlePurchase is called.
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                subscribeActivity.handlePurchase(purchase);
            }
        }
    }
}
