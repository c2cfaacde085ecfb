/*
 * Reacts to a billing result on the subscribe screen. On response code 0, it records the user as
 * purchased in the preference store and schedules a follow-up action on the activity's handler.
 * Any other code changes nothing.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingResult;
import billing.GearPreferenceBilling;

import tasks.DelayedAction;

public final class SubscribeBillingHandler {
    public final GearSubscribeActivity activity;

        public final void handleBillingResult(BillingResult billingResult) {
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            int i = GearSubscribeActivity.CLASS_MARKER;
            Intrinsics.checkNotNullParameter(gearSubscribeActivity, "this$0");
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            // Code 0 is the success response; any other result returns without touching stored
            // state.
            if (billingResult.responseCode == 0) {
                GearPreferenceBilling gearPreferenceBilling = gearSubscribeActivity.gearPreferenceBilling;
                if (gearPreferenceBilling == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
                // The flag and the numeric state are written together, so a reader of either one
                // sees the same purchase.
                gearPreferenceBilling.setPurchased(true);
                GearPreferenceBilling gearPreferenceBilling2 = gearSubscribeActivity.gearPreferenceBilling;
                if (gearPreferenceBilling2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling2.setPurchaseState(1);
                // The follow-up is posted 100 ms later instead of running inline, and
                // DelayedAction with argument 1 decides what it does.
                gearSubscribeActivity.handler.postDelayed(new DelayedAction(gearSubscribeActivity, 1), 100L);
            }
        }

        public SubscribeBillingHandler(GearSubscribeActivity gearSubscribeActivity) {
            this.activity = gearSubscribeActivity;
        }

}
