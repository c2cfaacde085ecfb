/*
 * Broadcast receiver whose onReceive only checks that context and intent are non-null and then
 * does nothing. The activity registers it for time broadcasts.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyTimeReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }
}
