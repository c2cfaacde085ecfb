/*
 * A connection listener for the subscribe screen's billing client. On a setup response of 0, it
 * asks that client for existing in-app purchases and hands the answer to PurchaseCallbacks. On
 * disconnect, it shows an error message on the screen's root layout and does not try to reconnect.
 */
package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.QueryPurchasesParams;

import databinding.SubscribeBinding;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingClientImpl;

public final class SubscribeBillingListener implements BillingClientStateListener {
    /**
     * The billing client to query, passed in at construction rather than read from the activity.
     */
    public final BillingClientImpl resultLauncher;
    public final GearSubscribeActivity activity;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any other response code ends here, with no query and no message.
        if (billingResult.responseCode == 0) {
            BillingClientImpl launcher = this.resultLauncher;
            Intrinsics.checkNotNull(launcher);
            QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
            paramsBuilder.productType = "inapp";
            QueryPurchasesParams params = paramsBuilder.build();
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            launcher.queryPurchasesAsync(params, new PurchaseCallbacks(gearSubscribeActivity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        GearSubscribeActivity gearSubscribeActivity = this.activity;
        // The message needs the screen's binding; if the binding is unset, this throws instead.
        SubscribeBinding binding = gearSubscribeActivity.binding;
        if (binding != null) {
            gearSubscribeActivity.showMessage(binding.rootLayout, "Something want wrong, Try again");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public SubscribeBillingListener(GearSubscribeActivity activity, BillingClientImpl resultLauncher) {
        this.activity = activity;
        this.resultLauncher = resultLauncher;
    }
}
