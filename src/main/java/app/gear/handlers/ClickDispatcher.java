/*
 * Click listener whose kind field chooses the action. Kind 0 shares the app from the
 * watch-background activity through a chooser of send targets. Any other kind matches no case, so
 * the click does nothing.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import util.ToastUtil;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final Object target;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
                Resources resources = gearSelectWatchBGActivity.getResources();
                int i2 = R.string.app_name;
                String string = resources.getString(i2);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
                // The message body is a recommendation line followed by the store page address,
                // which ends with the app's own package name so it points at the running build.
                String str = ("\nLet me recommend you this awesome application\n\n" + "https://play.google.com/store/apps/details?id=") + gearSelectWatchBGActivity.getPackageName() + "\n\n";
                try {
                    // A plain-text ACTION_SEND intent with the app name as subject and the built
                    // message as body can be handled by any app that accepts shared text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", string);
                    intent.putExtra("android.intent.extra.TEXT", str);
                    // createChooser asks the user to pick a target each time instead of falling
                    // back to a default.
                    gearSelectWatchBGActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception e) {
                    ToastUtil.log(gearSelectWatchBGActivity, "error", "share app error : " + e);
                    return;
                }
        }
    }

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
