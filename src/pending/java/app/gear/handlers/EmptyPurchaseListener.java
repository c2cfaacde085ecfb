package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import java.util.List;

// Purchase listener that ignores every update.
public final class EmptyPurchaseListener implements i3.h_2 {
    public static final EmptyPurchaseListener INSTANCE = new EmptyPurchaseListener();

    public static final EmptyPurchaseListener ALT_INSTANCE = new EmptyPurchaseListener();

        @Override
        public final void d(i3.e_2 billingResult, List list) {
            int i = GearSplashActivity.CLASS_MARKER;
        }
    }
