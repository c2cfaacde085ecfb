/*
 * Walks the purchases returned by a purchase query and hands each one that is neither pending nor
 * already acknowledged to GearSubscribeActivity.handlePurchase. If the billing response code is
 * not 0, the list is ignored.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingResult;
import billing.PurchasesResponseListener;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

/**
 * Purchase query callback of the subscribe screen; owner is the GearSubscribeActivity that handles
 * each unacknowledged purchase.
 */
public final class PurchaseCallbacks implements PurchasesResponseListener {

    /**
     * Cast to GearSubscribeActivity without a check in onQueryPurchasesResponse.
     */
    public final Object owner;

    public PurchaseCallbacks(Object param) {

        owner = param;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        GearSubscribeActivity activity = (GearSubscribeActivity) owner;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");

        // Code 0 is the billing success response; any other code skips the list entirely.
        if (billingResult.responseCode == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Because of the defaults passed below, a purchase with no acknowledged entry is
                // skipped, and one with no purchaseState counts as state 1 and so is not pending.
                Purchase purchase = (Purchase) it.next();

                // purchaseState 4 means pending; anything else counts as purchased
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                        && !purchase.c.optBoolean("acknowledged", true)) {
                    activity.handlePurchase(purchase);
                }
            }
        }

    }
}
