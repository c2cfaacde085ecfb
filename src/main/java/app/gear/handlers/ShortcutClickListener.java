/*
 * Opens the shortcut screen for the currently selected watch face, passing that face's URL and its
 * position as extras, then requests an interstitial ad.
 */
package app.gear.handlers;

import android.content.Intent;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements View.OnClickListener {
    public final GearSelectWatchBGActivity activity;

    public ShortcutClickListener(GearSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int defaultIndex = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        // If activityContext is unset, this throws before any Intent is built.
        GearSelectWatchBGActivity activityContext = gearSelectWatchBGActivity.activityContext;
        if (activityContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intent intent = new Intent(activityContext, GearShortcutActivity.class);
        // urlList.get throws IndexOutOfBoundsException when selectedPosition is outside the list,
        // for example -1 or a value equal to its size. The extra stored here is a single String.
        intent.putExtra("selected_url_list", gearSelectWatchBGActivity.urlList.get(gearSelectWatchBGActivity.selectedPosition));
        intent.putExtra("selected_pos", gearSelectWatchBGActivity.selectedPosition);
        // The screen is started with startActivity, so unlike the see-all screen no result comes
        // back.
        gearSelectWatchBGActivity.startActivity(intent);
        com.google.nativetemplates.utils.AdManager.showInterstitial(gearSelectWatchBGActivity);
    }
}
