package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import jvm.Intrinsics;

import lottie.LottieListener;
import lottie.LottieResult;
import lottie.LottieTask;

import lottieutils.Logger;

import work.PendingWork;
import work.PendingWorkRunnable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs one of three actions picked by type; the target object must match the type or the cast
 * throws.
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
                // Type 0 marks the watch as disconnected and drops any pending update.
                activity.watchConnected = false;
                activity.pendingUpdate = false;
                return;

            case 1:
                LottieTask task = (LottieTask) obj;
                LottieResult result = task.result;
                // A task with no result yet does nothing, and its listeners are not called.
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        synchronized (task) {
                            // The listeners are copied before being called, so a listener may add
                            // or remove listeners while this loop runs.
                            ArrayList clone = new ArrayList(task.successListeners);
                            Iterator it = clone.iterator();
                            while (it.hasNext()) {
                                LottieListener listener = (LottieListener) it.next();
                                listener.onResult(value);
                            }
                        }
                        return;
                    }
                    Throwable exception = result.exception;
                    synchronized (task) {
                        ArrayList clone2 = new ArrayList(task.failureListeners);
                        // A failure with no listener is only logged, not thrown.
                        if (clone2.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", exception);
                        } else {
                            Iterator it2 = clone2.iterator();
                            while (it2.hasNext()) {
                                LottieListener listener2 = (LottieListener) it2.next();
                                listener2.onResult(exception);
                            }
                        }
                    }
                    return;

                }
                return;


            default:
                ((PendingWork) obj).handler.post(new PendingWorkRunnable(((PendingWork) obj)));
                return;
        }
    }

    public MultiTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
