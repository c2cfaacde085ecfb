/*
 * Adapts a Runnable to Choreographer.FrameCallback so it runs at the next frame, ignoring the
 * frame time passed in.
 */
package app.runnables;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.runnable.run();
    }
}
