/*
 * Runs one of two deferred tasks, chosen by the action code given at construction. For action 2
 * the target is a GearSelectWatchBGActivity. The Bluetooth adapter state and the activity's
 * watch-connection and watch-app flags decide which title, message, button labels and listener go
 * to DialogHelper.showDialog. When the watch app is present, the task instead goes straight to
 * checkSelectionAndPreview, or starts a version query and leaves the decision to
 * MultiActionRunnable action 2. Any other action treats the target as a GearSplashActivity and
 * calls its static openNextScreen.
 */
package app.runnables;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.ConnectionRetryCallback;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.NoOpCallbackA;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.NoOpCallbackB;

import com.google.android.gms.common.api.GoogleApiClient;

import helpers.DialogHelper;
import utils.WatchConnectionHelper;
import billing.GearPreferenceBilling;

import kotlin.jvm.internal.Intrinsics;

import app.gear.handlers.VersionCheckTask;

import util.ToastUtil;

import com.google.android.gms.wearable.Wearable;

/**
 * Deferred tasks keyed by action; case 2 decides, in order, between Bluetooth off, watch not
 * connected, app on the watch (version check or selection) and app missing outcomes.
 */
public final class BluetoothCheckRunnable implements Runnable {
    // Selects which deferred task run() performs
    public final int action;
    /**
     * The object the task acts on; run() casts it to the type its action expects without checking,
     * so a mismatched target throws ClassCastException.
     */
    public final Object target;

    public BluetoothCheckRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2:
                boolean z = false;
                GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                // Fails with an exception when target is null, before any Bluetooth or flag check
                // runs.
                Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // On a device with no Bluetooth adapter, getDefaultAdapter returns null and this
                // check throws before any dialog is shown.
                Intrinsics.checkNotNullExpressionValue(defaultAdapter, "getDefaultAdapter()");
                // These defaults are the texts for the app-missing dialog; the earlier branches
                // overwrite the title, message and positive label but keep CANCEL as the negative
                // label.
                String str = "Not Installed on Watch Side";
                String str2 = "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch";
                String str3 = "CANCEL";
                String str4 = "INSTALL";
                WatchConnectionHelper.Listener listener;
                // The checks run in priority order: Bluetooth off wins even when the watch flags
                // are set, then a watch that is not connected, then the app being present.
                if (!defaultAdapter.isEnabled()) {
                    str2 = "Kindly turn on Bluetooth from settings";
                    str = "Bluetooth is Off";
                    str4 = "OK";
                    listener = new NoOpCallbackA();
                } else if (!gearSelectWatchBGActivity.isWatchConnect) {
                    str2 = "Wear OS Watch not connected with device";
                    str = "Watch Not Connected";
                    str4 = "OK";
                    listener = new NoOpCallbackB();
                } else if (gearSelectWatchBGActivity.isWatchAppAvailable) {
                    GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
                    if (gearPreferenceBilling != null) {
                        // A missing preference reads as false, so without a recorded update flag
                        // the selection proceeds at once and no version query or dialog follows.
                        if (!gearPreferenceBilling.prefs.getBoolean("watch_app_update_available", false)) {
                            gearSelectWatchBGActivity.checkSelectionAndPreview();
                            return;
                        }
                        ToastUtil.log(gearSelectWatchBGActivity, "app", "sendMessage Message: get version code");
                        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(gearSelectWatchBGActivity);
                        builder.addApi(Wearable.API);
                        GoogleApiClient client = builder.build();
                        // The version query runs on its own thread; the delayed
                        // MultiActionRunnable case 2 then reads isPathAvailable 500 ms later, so a
                        // slower reply is not seen.
                        new Thread(new VersionCheckTask(client, gearSelectWatchBGActivity)).start();
                        new Handler().postDelayed(new MultiActionRunnable(gearSelectWatchBGActivity, 2), 500);
                        return;
                    }
                    // Reached when gearPreferenceBilling was never assigned; the helper call
                    // always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                } else {
                    // Only the app-missing branch passes true as the dialog's boolean argument;
                    // the other dialogs pass false.
                    z = true;
                    listener = new ConnectionRetryCallback(gearSelectWatchBGActivity);
                }
                // Every dialog is shown on activityContext rather than on the activity passed in;
                // if that field is unassigned, the task throws instead of showing anything.
                GearSelectWatchBGActivity gearSelectWatchBGActivity2 = gearSelectWatchBGActivity.activityContext;
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                if (gearSelectWatchBGActivity2 != null) {
                    dialogHelper.showDialog(gearSelectWatchBGActivity2, str, str2, str4, str3, z, listener);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            // Covers every action other than 2, including 0, which InitTaskRunnable posts, and the
            // target is cast to GearSplashActivity.
            default:
                GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
                Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
                GearSplashActivity.openNextScreen(gearSplashActivity);
                return;
        }
    }
}
