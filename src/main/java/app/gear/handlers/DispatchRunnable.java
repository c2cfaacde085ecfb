/*
 * Runnable whose kind field picks the action. Kind 0 resumes the splash activity's startup through
 * its static resumeStartup, and every other kind returns without doing anything.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;


public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
                // The cast runs before the null check, so a target of the wrong type fails with
                // ClassCastException first.
                Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
                GearSplashActivity.resumeStartup(gearSplashActivity);
                return;
        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
