/*
 * Runnable that starts the activity's billing connection when run. It calls connect on the
 * activity's connectionHelper, passing the activity and a new ConnectionCallback built on it, and
 * throws if connectionHelper has not been initialized.
 */
package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;
import connection.BillingConnectionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStarter implements Runnable {

    public final GearShortcutActivity activity;

    public ConnectionStarter(GearShortcutActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {

        GearShortcutActivity activity = this.activity;

        BillingConnectionHelper billingConnectionHelper = activity.connectionHelper;

        if (billingConnectionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionHelper");
            throw null;
        }

        // A fresh callback is made on each run, tied to the same activity.
        billingConnectionHelper.connect(activity, new lornevik.animatedgearcomplication.gearmechanisumanimate.activity.ConnectionCallback(activity));
    }
}
