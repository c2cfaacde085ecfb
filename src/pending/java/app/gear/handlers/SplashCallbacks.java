package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class SplashCallbacks implements BaseApplication.b_2, t6.a_2 {
    public final Object target;

        public SplashCallbacks(Object obj) {
            this.target = obj;
        }

        public final void a() {
            GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
            h5.o.i(gearSplashActivity, "this$0");
            GearSplashActivity.openNextScreen(gearSplashActivity);
        }

    @Override
        public final Object h(t6.i_2 task) {
            CountDownLatch latch = (CountDownLatch) this.target;
            ExecutorService executor = w8.h0.a;
            latch.countDown();
            return null;
        }

}
