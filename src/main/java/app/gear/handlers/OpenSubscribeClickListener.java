/*
 * Opens the subscription screen on click by building an explicit Intent for GearSubscribeActivity
 * from the select-background activity's stored activityContext.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

public final class OpenSubscribeClickListener implements View.OnClickListener {

    public final GearSelectWatchBGActivity activity;

    public OpenSubscribeClickListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {

        activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onClick(View view) {

        GearSelectWatchBGActivity selectActivity = activity;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(selectActivity, "this$0");
        GearSelectWatchBGActivity context = selectActivity.activityContext;
        // If activityContext was never assigned, Kotlin's Intrinsics throws
        // UninitializedPropertyAccessException naming "context", so nothing is started and the
        // throw null below is never reached.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // The Intent is built from activityContext but started through the select activity itself.
        selectActivity.startActivity(new Intent(context, GearSubscribeActivity.class));
    }
}
