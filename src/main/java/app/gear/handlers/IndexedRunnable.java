/*
 * Built with a target object and a type code. The target is cast only in the type 0 branch, so
 * other types accept any object and do nothing.
 */
package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.ConnectionStatusListener;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import connection.BillingConnectionHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 asks the main screen's connection helper for the link status; no other type does anything.
 */
public final class IndexedRunnable implements Runnable {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if a type 0 target is some other class, and a
                // null target fails the null check that follows.
                GearSelectWatchBGActivity activity = (GearSelectWatchBGActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BillingConnectionHelper billingConnectionHelper = activity.connectionHelper;
                // If connectionHelper is unset, this throws UninitializedPropertyAccessException.
                if (billingConnectionHelper != null) {
                    billingConnectionHelper.checkStatus(new ConnectionStatusListener(activity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionHelper");
                    throw null;
                }

        }
    }

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public IndexedRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
