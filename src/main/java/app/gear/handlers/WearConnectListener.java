/*
 * Runs when a task completes. It logs the send, starts MessageSenderTask on a new thread with a
 * freshly built client that has the Wearable API, and shows the activity's loading dialog if there
 * is one.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import dialogs.LoadingDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;

import util.ToastUtil;

public final class WearConnectListener implements OnCompleteListener {
    public final GearSelectWatchBGActivity activity;


    @Override
    public final void onComplete(Task task) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        // The task is only null-checked, so a failed task leads to the same send as a successful
        // one.
        Intrinsics.checkNotNullParameter(task, "it");
        ToastUtil.log(gearSelectWatchBGActivity, "app", "sendMessage Message: show");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(gearSelectWatchBGActivity);
        builder.addApi(Wearable.API);
        // The send blocks, so it runs on a new thread instead of this callback's thread. A new
        // client is built for each completion.
        new Thread(new MessageSenderTask(builder.build(), gearSelectWatchBGActivity)).start();
        LoadingDialog loadingDialog = gearSelectWatchBGActivity.loadingDialog;
        // The dialog holder and its inner dialog may each be null; in that case the send still
        // goes ahead with nothing shown.
        if (loadingDialog != null) {
            Dialog dialog = loadingDialog.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }


    public WearConnectListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
        this.activity = gearSelectWatchBGActivity;
    }
}
