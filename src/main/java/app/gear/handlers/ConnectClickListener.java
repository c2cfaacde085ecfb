/*
 * Handles a click on the main screen's connect control. It starts a connection through the
 * activity's BillingConnectionHelper with a HandlerConnectionCallback, then schedules a
 * BluetoothCheckRunnable of type 2 on the clicked view 500 ms later.
 */
package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.HandlerConnectionCallback;

import connection.BillingConnectionHelper;

import kotlin.jvm.internal.Intrinsics;

import app.runnables.BluetoothCheckRunnable;

public final class ConnectClickListener implements View.OnClickListener {
    public final GearSelectWatchBGActivity activity;

    public ConnectClickListener(GearSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int defaultIndex = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        BillingConnectionHelper billingConnectionHelper = gearSelectWatchBGActivity.connectionHelper;
        // If connectionHelper is unset, this throws UninitializedPropertyAccessException and
        // nothing is scheduled.
        if (billingConnectionHelper != null) {
            billingConnectionHelper.connect(gearSelectWatchBGActivity, new HandlerConnectionCallback(gearSelectWatchBGActivity));
            // The check is posted only after connect has been called, and it runs later on the
            // view's message queue rather than at once.
            view.postDelayed(new BluetoothCheckRunnable(gearSelectWatchBGActivity, 2), 500L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connectionHelper");
            throw null;
        }
    }
}
