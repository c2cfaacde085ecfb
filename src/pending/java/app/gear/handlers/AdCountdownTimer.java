package app.gear.handlers;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import java.util.Objects;

public final class AdCountdownTimer extends CountDownTimer {
    public final GearSplashActivity activity;


        public AdCountdownTimer(GearSplashActivity gearSplashActivity, long j) {
            super(j, 1000L);
            this.activity = gearSplashActivity;
        }

        @Override 
        public final void onFinish() {
            GearSplashActivity gearSplashActivity = this.activity;
            int i = GearSplashActivity.CLASS_MARKER;
            Objects.requireNonNull(gearSplashActivity);
            Application application = this.activity.getApplication();
            if (!(application instanceof BaseApplication)) {
                Log.e(this.activity.logTag, "Failed to cast application to BaseApplication.");
                GearSplashActivity.openNextScreen(this.activity);
                return;
            }
            BaseApplication baseApplication = (BaseApplication) application;
            GearSplashActivity activity = this.activity;
            SplashCallbacks callbacks = new SplashCallbacks(activity);
            Objects.requireNonNull(baseApplication);
            BaseApplication.a_2 adManager = BaseApplication.j;
            if (adManager.c) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!adManager.a()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                callbacks.a();
                adManager.b(activity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                com.google.nativetemplates.utils.i_2 showCallback = new com.google.nativetemplates.utils.i_2(adManager, callbacks, activity);
                adManager.a.a(showCallback);
                adManager.c = true;
                adManager.a.b(activity);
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
