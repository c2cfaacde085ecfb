package app.gear.handlers;

import android.app.Dialog;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import dialogs.LoadingDialog;

import util.ToastUtil;

public final class WearConnectListener implements t6.d_2 {
    public final GearSelectWatchBGActivity activity;


    @Override
    public final void a(t6.i_2 task) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        h5.o.i(gearSelectWatchBGActivity, "this$0");
        h5.o.i(task, "it");
        ToastUtil.show(gearSelectWatchBGActivity, "app", "sendMessage Message: show");
        v5.e_2.a_2 builder = new v5.e_2.a_2(gearSelectWatchBGActivity);
        builder.a((v5.a_2) u6.r_2.c);
        new Thread(new MessageSenderTask(builder.b(), gearSelectWatchBGActivity)).start();
        LoadingDialog loadingDialog = gearSelectWatchBGActivity.loadingDialog;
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
