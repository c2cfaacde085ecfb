/*
 * BillingConnectionHelper.ConnectionListener bound to one GearSelectWatchBGActivity. On connect it
 * posts an IndexedRunnable, and on disconnect a MultiTaskRunnable, both built with the activity
 * and 0. Both go to a Handler on the main looper, so they run on the UI thread whatever thread
 * reports the change.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Handler;
import android.os.Looper;

import app.gear.handlers.IndexedRunnable;
import app.gear.handlers.MultiTaskRunnable;

import connection.BillingConnectionHelper;

public final class HandlerConnectionCallback implements BillingConnectionHelper.ConnectionListener {
    public final GearSelectWatchBGActivity activity;

    public HandlerConnectionCallback(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
        this.activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onConnected() {
        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(this.activity, 0));
    }

    @Override
    public final void onDisconnected() {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this.activity, 0));
    }
}
