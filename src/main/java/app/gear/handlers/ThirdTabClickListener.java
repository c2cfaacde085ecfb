/*
 * Handles a click on the third tab of the background-selection screen: it sets the activity's
 * selectedPosition to 2 and then calls applySelection, ignoring the clicked view.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

public final class ThirdTabClickListener implements View.OnClickListener {

    public final GearSelectWatchBGActivity activity;

    public ThirdTabClickListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {

        activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onClick(View view) {

        GearSelectWatchBGActivity selectActivity = activity;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(selectActivity, "this$0");
        // Tab indexes run 0, 1 and 2 across the first, second and third tab listeners.
        selectActivity.selectedPosition = 2;
        selectActivity.applySelection();
    }

}
