/*
 * Supplies a purchases-updated listener for callers that must pass one but need to act on no
 * update.
 */
package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import billing.BillingResult;
import billing.PurchasesUpdatedListener;

import java.util.List;

// Purchase listener that ignores every update.
public final class EmptyPurchaseListener implements PurchasesUpdatedListener {
    public static final EmptyPurchaseListener INSTANCE = new EmptyPurchaseListener();

    /**
     * The two shared instances behave identically because the class holds no state.
     */
    public static final EmptyPurchaseListener ALT_INSTANCE = new EmptyPurchaseListener();

        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List list) {
            int i = GearSplashActivity.CLASS_MARKER;
        }
    }
