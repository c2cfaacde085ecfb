/*
 * Opens the see-all watch faces screen, passing the face URLs, tags, current selection and display
 * mode as Intent extras. It launches through the activity's result launcher, so the outcome
 * returns to the main screen, and then an interstitial ad is requested.
 */
package app.gear.handlers;

import android.content.Intent;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSeeAllWatchFacesActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

import billing.GearPreferenceBilling;

public final class SeeAllClickListener implements View.OnClickListener {
    public final GearSelectWatchBGActivity activity;

    @Override
    public final void onClick(View view) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int defaultIndex = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        // If activityContext or the preference store is unset, this throws before the launch, so
        // no screen opens and no ad shows.
        GearSelectWatchBGActivity activityContext = gearSelectWatchBGActivity.activityContext;
        if (activityContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intent intent = new Intent(activityContext, GearSeeAllWatchFacesActivity.class);
        intent.putStringArrayListExtra("url_list", gearSelectWatchBGActivity.urlList);
        intent.putStringArrayListExtra("tag_list", gearSelectWatchBGActivity.tagList);
        intent.putExtra("selected_pos", gearSelectWatchBGActivity.selectedPosition);
        intent.putExtra("selected_url", gearSelectWatchBGActivity.selectedUrl);
        GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
        if (gearPreferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            throw null;
        }
        // The stored mode is read with a default of true, so the screen gets true until a mode has
        // been saved. The digital handler stores false.
        intent.putExtra("mode", gearPreferenceBilling.prefs.getBoolean("mode", true));
        gearSelectWatchBGActivity.activityResultLauncher.launch(intent);
        // The ad is requested after the launch call, with the main activity as its host.
        com.google.nativetemplates.utils.AdManager.showInterstitial(gearSelectWatchBGActivity);
    }

    public SeeAllClickListener(GearSelectWatchBGActivity activity) {
        this.activity = activity;
    }

}
