/*
 * Click listener whose kind field picks the target type. Kind 0 treats the target as the subscribe
 * activity and triggers its back handling. Every other kind treats the target as a loading dialog
 * and dismisses it.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(gearSubscribeActivity, "this$0");
                gearSubscribeActivity.onBackPressed();
                return;
            // Because this is the default branch, any kind other than 0 casts target to
            // LoadingDialog, so kind and target must be created as a matching pair.
            default:
                LoadingDialog loadingDialog = (LoadingDialog) this.target;
                int i2 = LoadingDialog.CLASS_MARKER;
                Intrinsics.checkNotNullParameter(loadingDialog, "this$0");
                loadingDialog.dismiss();
                return;
        }
    }


    public NavClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
