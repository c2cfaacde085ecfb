/*
 * Runs a countdown for the splash activity and, when it ends, either shows a loaded app-open ad or
 * moves on to the next screen. Ticks arrive once per second but change nothing; all the work
 * happens in onFinish. The shared ad manager on BaseApplication picks the path. If an ad is
 * already on screen, nothing happens. If no ad is ready, the next screen opens and a new load
 * starts. If an ad is ready, it is shown with a callback that reaches SplashCallbacks.
 */
package app.gear.handlers;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import com.google.nativetemplates.utils.AppOpenCallback;
import com.google.nativetemplates.utils.BaseApplication;

import java.util.Objects;

public final class AdCountdownTimer extends CountDownTimer {
    public final GearSplashActivity activity;


        public AdCountdownTimer(GearSplashActivity gearSplashActivity, long j) {
            // The total length j is in milliseconds and 1000L sets the tick interval to one
            // second, so j = 3000 gives about three onTick calls before onFinish.
            super(j, 1000L);
            this.activity = gearSplashActivity;
        }

        @Override 
        public final void onFinish() {
            GearSplashActivity gearSplashActivity = this.activity;
            int i = GearSplashActivity.CLASS_MARKER;
            Objects.requireNonNull(gearSplashActivity);
            Application application = this.activity.getApplication();
            // Only a BaseApplication holds the shared ad manager. Any other application type skips
            // ads and opens the next screen at once, so the splash does not stall.
            if (!(application instanceof BaseApplication)) {
                Log.e(this.activity.logTag, "Failed to cast application to BaseApplication.");
                GearSplashActivity.openNextScreen(this.activity);
                return;
            }
            BaseApplication baseApplication = (BaseApplication) application;
            GearSplashActivity activity = this.activity;
            SplashCallbacks callbacks = new SplashCallbacks(activity);
            Objects.requireNonNull(baseApplication);
            BaseApplication.AppOpenAdManager adManager = BaseApplication.appOpenAdManager;
            // When an ad is already showing, this method neither shows another one nor opens the
            // next screen.
            if (adManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!adManager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The next screen is requested before loadAd begins, so the splash does not wait
                // for the load.
                callbacks.proceed();
                adManager.loadAd(activity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                // The callback holds the manager, the splash callbacks and the activity so that
                // the ad's full-screen events can reach all three.
                AppOpenCallback showCallback = new AppOpenCallback(adManager, callbacks, activity);
                adManager.appOpenAd.setFullScreenContentCallback(showCallback);
                // isShowingAd is set before show(), so a later onFinish in the meantime takes the
                // first branch instead of showing the ad again.
                adManager.isShowingAd = true;
                adManager.appOpenAd.show(activity);
            }
        }

        @Override 
        public final void onTick(long j) {
            GearSplashActivity gearSplashActivity = this.activity;
            long j2 = j / 1000;
            int i = GearSplashActivity.CLASS_MARKER;
            Objects.requireNonNull(gearSplashActivity);
        }
    }
