package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final GearSubscribeActivity activity;


        @Override
        public final void onClick(View view) {
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            int i = GearSubscribeActivity.CLASS_MARKER;
            h5.o.i(gearSubscribeActivity, "this$0");
            GearSubscribeActivity context = gearSubscribeActivity.context;
            if (context == null) {
                h5.o.o("context");
                throw null;
            }
            SingletonCallbacks listener = SingletonCallbacks.targetSdkName;
            i3.b_2 billingClient = new i3.b_2(true, context, listener);
            gearSubscribeActivity.billingClient = billingClient;
            billingClient.H(new SubscribeBillingListener(gearSubscribeActivity, billingClient));
        }

        public SubscribeClickListener(GearSubscribeActivity gearSubscribeActivity) {
            this.activity = gearSubscribeActivity;
        }
    }
