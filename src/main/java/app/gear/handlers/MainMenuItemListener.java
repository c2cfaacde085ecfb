/*
 * Handles the main screen's menu selections. The privacy item opens the privacy policy activity,
 * the rate item builds and shows a rating dialog, and any other item is reported as not handled.
 * Both handled items need the activity's activityContext to be set.
 */
package app.gear.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearPrivacyPolicyActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

import rate.RateDialogHelper;

import review.RatingDialog;

public final class MainMenuItemListener implements MenuBuilder.Callback {
    public final GearSelectWatchBGActivity activity;

    /**
     * Returning true marks the item as consumed; false lets the menu pass it on to other handling.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.action_pp:
                {
                    // The activity itself starts the new screen, while activityContext only serves
                    // as the Intent's package context. If activityContext is unset, this throws
                    // before anything starts.
                    Context context = this.activity;
                    GearSelectWatchBGActivity activityContext = this.activity.activityContext;
                    if (activityContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    context.startActivity(new Intent(activityContext, GearPrivacyPolicyActivity.class));
                    return true;
                }
            case R.id.action_rate:
                {
                    GearSelectWatchBGActivity activityContext = this.activity.activityContext;
                    if (activityContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // activityContext is read twice, once to build the dialog and once to show it,
                    // and each read is checked for null.
                    RatingDialog ratingDialog = RateDialogHelper.create(activityContext);
                    GearSelectWatchBGActivity dialogContext = this.activity.activityContext;
                    if (dialogContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    ratingDialog.show(dialogContext, false);
                    return true;
                }
            default:
                return false;
        }
    }

    public MainMenuItemListener(GearSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    /**
     * Mode changes need no handling here.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {}

}
