package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import dialogs.LoadingDialog;

public final class NavClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final Object target;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GearSubscribeActivity gearSubscribeActivity = (GearSubscribeActivity) this.target;
                int i = GearSubscribeActivity.CLASS_MARKER;
                h5.o.i(gearSubscribeActivity, "this$0");
                gearSubscribeActivity.onBackPressed();
                return;
            default:
                LoadingDialog loadingDialog = (LoadingDialog) this.target;
                int i2 = LoadingDialog.CLASS_MARKER;
                h5.o.i(loadingDialog, "this$0");
                loadingDialog.close();
                return;
        }
    }


    public NavClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
