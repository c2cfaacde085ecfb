package tasks;

import android.app.Activity;

/**
 * Work posted a little later on the main thread. Kind 1 runs after a purchase was stored: the
 * subscribe screen closes, and the screen below it resumes unlocked.
 */
public final class DelayedAction implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind does nothing. Kind 1 needs target to be an Activity, or the cast throws
        // ClassCastException.
        if (this.kind == 1) {
            ((Activity) this.target).finish();
        }
    }
}
