package app.runnables;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import apiclient.ApiClient;

import helpers.DialogHelper;
import helpers.GearPreferenceBilling;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.gear.handlers.VersionCheckTask;

import util.ToastUtil;

import wear.WearApi;

/**
 * Deferred tasks keyed by action; case 2 decides, in order, between Bluetooth off, no pending
 * update, connected watch and not-connected-watch outcomes.
 */
public final class BluetoothCheckRunnable implements Runnable {
    // Selects which deferred task run() performs
    public final int action;
    public final Object target;

    public BluetoothCheckRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Context context = (Context) this.target;
                // The pool has zero core threads, one maximum and an unbounded queue, so work runs
                // on at most one background thread that may stop when idle.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new MultiActionRunnable(context, 0));
                return;
            case 1:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 2:
                boolean z = false;
                GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on devices without Bluetooth; this check throws
                // in that case instead of letting isEnabled fail later.
                Intrinsics.checkNotNullExpressionValue(defaultAdapter, "getDefaultAdapter()");
                String str = "Not Installed on Watch Side";
                String str2 = "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch";
                String str3 = "CANCEL";
                String str4 = "INSTALL";
                DialogHelper.DialogListener listener;
                if (!defaultAdapter.isEnabled()) {
                    str2 = "Kindly turn on Bluetooth from settings";
                    str = "Bluetooth is Off";
                    str4 = "OK";
                    listener = new GearSelectWatchBGActivity.BluetoothOffListener();
                } else if (!gearSelectWatchBGActivity.pendingUpdate) {
                    str2 = "Wear OS Watch not connected with device";
                    str = "Watch Not Connected";
                    str4 = "OK";
                    listener = new GearSelectWatchBGActivity.NotConnectedListener();
                } else if (gearSelectWatchBGActivity.watchConnected) {
                    GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
                    if (gearPreferenceBilling != null) {
                        // With no update flagged, selection proceeds at once and no version query
                        // is sent.
                        if (!gearPreferenceBilling.preferences.getBoolean("watch_app_update_available", false)) {
                            gearSelectWatchBGActivity.checkSelectionAndPreview();
                            return;
                        }
                        ToastUtil.show(gearSelectWatchBGActivity, "app", "sendMessage Message: get version code");
                        ApiClient.Builder builder = new ApiClient.Builder(gearSelectWatchBGActivity);
                        builder.addApi(WearApi.API);
                        ApiClient client = builder.build();
                        // The version query runs on its own thread; the delayed
                        // MultiActionRunnable case 2 then reads versionMatched 500 ms later, so a
                        // slower reply is not seen.
                        new Thread(new VersionCheckTask(client, gearSelectWatchBGActivity)).start();
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one.
                        new Handler().postDelayed(new MultiActionRunnable(gearSelectWatchBGActivity, 2), 500);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                } else {
                    // Only the not-connected branch passes true as the dialog's boolean argument;
                    // the other dialogs pass false.
                    z = true;
                    listener = new GearSelectWatchBGActivity.ConnectionRetryCallback(gearSelectWatchBGActivity);
                }
                GearSelectWatchBGActivity gearSelectWatchBGActivity2 = gearSelectWatchBGActivity.activityContext;
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                if (gearSelectWatchBGActivity2 != null) {
                    // str3 stays "CANCEL" on every dialog path; only title, message and positive
                    // label vary.
                    dialogHelper.showDialog(gearSelectWatchBGActivity2, str, str2, str4, str3, z, listener);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
                Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
                GearSplashActivity.openNextScreen(gearSplashActivity);
                return;
        }
    }
}
