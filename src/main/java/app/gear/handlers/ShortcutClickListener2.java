/*
 * Handles a click on the shortcut screen's button. Premium users get a billing connection started
 * and, half a second later, the activity sends its shortcuts. Other users are sent to the
 * subscribe screen. The listener keeps only the activity, and it reads the activity's billing
 * preference, connection helper and context anew on each click.
 */
package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import android.content.Intent;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.ConnectionCallback;
import connection.BillingConnectionHelper;

public final class ShortcutClickListener2 implements View.OnClickListener {
    public final GearShortcutActivity activity;

    public ShortcutClickListener2(GearShortcutActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View content) {
        GearShortcutActivity activity = this.activity;
        if (activity.gearPreferenceBilling.isPremium()) {
            BillingConnectionHelper helper = activity.connectionHelper;
            helper.connect(activity, new ConnectionCallback(activity));
            Runnable action = activity::sendShortcuts;
            // sendShortcuts goes onto the clicked view's message queue and runs on the UI thread
            // 500 ms after connect has been called.
            content.postDelayed(action, 500L);
        } else {
            GearShortcutActivity context = activity.context;
            activity.startActivity(new Intent(context, GearSubscribeActivity.class));
        }
    }
}
