/*
 * WatchConnectionHelper.Listener tied to one GearSelectWatchBGActivity. onConfirm calls
 * retryConnection on that activity's connectionHelper, and onCancel ignores the answer.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import connection.BillingConnectionHelper;

import kotlin.jvm.internal.Intrinsics;

import utils.WatchConnectionHelper;

public final class ConnectionRetryListener implements WatchConnectionHelper.Listener {
    public final GearSelectWatchBGActivity activity;

    public ConnectionRetryListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
        this.activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onConfirm() {
        BillingConnectionHelper billingConnectionHelper = this.activity.connectionHelper;
        if (billingConnectionHelper != null) {
            billingConnectionHelper.retryConnection();
        } else {
            // This runs while connectionHelper is still unset, before onCreate creates it. The
            // Intrinsics call always throws UninitializedPropertyAccessException, so the following
            // throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("connectionHelper");
            throw null;
        }
    }

    @Override
    public final void onCancel() {
    }
}
