package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import prefs.GearPreferenceBilling;

import tasks.DelayedAction;

public final class SubscribeBillingHandler {
    public final GearSubscribeActivity activity;

        public final void handleBillingResult(i3.e_2 billingResult) {
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            int i = GearSubscribeActivity.CLASS_MARKER;
            h5.o.i(gearSubscribeActivity, "this$0");
            h5.o.i(billingResult, "billingResult");
            if (billingResult.a == 0) {
                GearPreferenceBilling gearPreferenceBilling = gearSubscribeActivity.gearPreferenceBilling;
                if (gearPreferenceBilling == null) {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling.setPurchased(true);
                GearPreferenceBilling gearPreferenceBilling2 = gearSubscribeActivity.gearPreferenceBilling;
                if (gearPreferenceBilling2 == null) {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling2.setPurchaseState(1);
                gearSubscribeActivity.handler.postDelayed(new DelayedAction(gearSubscribeActivity, 1), 100L);
            }
        }

        public SubscribeBillingHandler(GearSubscribeActivity gearSubscribeActivity) {
            this.activity = gearSubscribeActivity;
        }

}
