package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;


/**
 * Type 0 marks the main screen's watch as disconnected; no other type does anything.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                GearSelectWatchBGActivity activity = (GearSelectWatchBGActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Type 0 marks the watch as disconnected and the app on it as unavailable.
                activity.isWatchAppAvailable = false;
                activity.isWatchConnect = false;
                return;

        }
    }

    public MultiTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
