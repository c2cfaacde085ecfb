/*
 * Runs one of two deferred tasks, chosen by the action code. Action 2 is the follow-up that
 * BluetoothCheckRunnable posts 500 ms after starting a watch version query. If isPathAvailable is
 * still false and the stored update flag is true, it shows an update dialog with a
 * ConnectionRetryListener; otherwise it calls checkSelectionAndPreview. Action 3 calls
 * GearSplashActivity.openNextScreen. Any other action does nothing, because the switch has no
 * default.
 */
package app.runnables;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.ConnectionRetryListener;

import helpers.DialogHelper;
import billing.GearPreferenceBilling;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionRunnable implements Runnable {
    // Selects which deferred task run() performs
    public final int action;
    public final Object target;

    public MultiActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2:
                GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
                // With isPathAvailable true, the update prompt is skipped even if the flag is set;
                // with it false and the flag false, control also falls through to the preview.
                if (!gearSelectWatchBGActivity.isPathAvailable) {
                    GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
                    if (gearPreferenceBilling == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                        throw null;
                    }
                    if (gearPreferenceBilling.prefs.getBoolean("watch_app_update_available", false)) {
                        DialogHelper dialogHelper = DialogHelper.INSTANCE;
                        GearSelectWatchBGActivity activityContext = gearSelectWatchBGActivity.activityContext;
                        if (activityContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        // The dialog's boolean argument is true here, as in the app-missing dialog
                        // of BluetoothCheckRunnable.
                        dialogHelper.showDialog(activityContext, "Update Available", "There is newer version of wear application available, click UPDATE to upgrade now.", "UPDATE", "CANCEL", true, new ConnectionRetryListener(gearSelectWatchBGActivity));
                        return;
                    }
                }
                gearSelectWatchBGActivity.checkSelectionAndPreview();
                return;
            case 3:
                GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
                Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
                GearSplashActivity.openNextScreen(gearSplashActivity);
                return;
        }
    }
}
