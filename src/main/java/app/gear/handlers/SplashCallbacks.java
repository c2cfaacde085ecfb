/*
 * Lets the ad code tell the splash activity to move on: proceed casts its target to the splash
 * activity and opens the next screen. AdCountdownTimer calls proceed when no ad is ready, and
 * otherwise passes this object into the ad's show callback.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

public final class SplashCallbacks implements BaseApplication.ShowCompleteListener {
    public final Object target;

        public SplashCallbacks(Object obj) {
            this.target = obj;
        }

        public final void proceed() {
            GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
            Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
            GearSplashActivity.openNextScreen(gearSplashActivity);
        }

}
