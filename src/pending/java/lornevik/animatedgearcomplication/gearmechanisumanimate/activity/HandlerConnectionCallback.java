package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.f1;
import androidx.appcompat.widget.g1_2;

import connection.BillingConnectionHelper;

/**
 * Connection listener that posts its connect and disconnect work to the main looper, each with the
 * activity.
 */
public final class HandlerConnectionCallback implements BillingConnectionHelper.ConnectionListener {
    public final GearSelectWatchBGActivity activity;

    public HandlerConnectionCallback(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
        this.activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onConnected() {
        new Handler(Looper.getMainLooper()).post(new g1_2(this.activity, 3));
    }

    @Override
    public final void onDisconnected() {
        new Handler(Looper.getMainLooper()).post(new f1(this.activity, 2));
    }
}
