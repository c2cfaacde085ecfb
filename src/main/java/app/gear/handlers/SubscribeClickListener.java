/*
 * Starts the purchase flow when the subscribe button is tapped. It builds a billing client bound
 * to the activity's context, stores it on the activity and begins the connection.
 * SubscribeBillingListener receives the connection outcome.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import billing.BillingClientImpl;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final GearSubscribeActivity activity;


        @Override
        public final void onClick(View view) {
            GearSubscribeActivity gearSubscribeActivity = this.activity;
            int i = GearSubscribeActivity.CLASS_MARKER;
            Intrinsics.checkNotNullParameter(gearSubscribeActivity, "this$0");
            GearSubscribeActivity context = gearSubscribeActivity.context;
            // The activity's context field must be set before any click, or the Kotlin
            // uninitialized-property exception is thrown.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            SingletonCallbacks listener = SingletonCallbacks.targetSdkName;
            BillingClientImpl billingClient = new BillingClientImpl(true, context, listener);
            // Each tap creates a new client that replaces the one stored on the activity.
            gearSubscribeActivity.billingClient = billingClient;
            billingClient.startConnection(new SubscribeBillingListener(gearSubscribeActivity, billingClient));
        }

        public SubscribeClickListener(GearSubscribeActivity gearSubscribeActivity) {
            this.activity = gearSubscribeActivity;
        }
    }
