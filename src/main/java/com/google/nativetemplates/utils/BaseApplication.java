package com.google.nativetemplates.utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * The application: keeps the context the ad code reads, starts the ads SDK (InitCallback then loads
 * the first interstitial) and holds the app-open ad the splash screen shows.
 */
public class BaseApplication extends Application {
    public static Context appContext;
    public static AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the ads SDK callbacks can read it.
        appContext = this;
        MobileAds.initialize(this, new InitCallback(this));
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
    }

    /** Told that the app-open ad step is over, shown or not. */
    public interface ShowCompleteListener {
        void proceed();
    }

    /** Loads the app-open ad and keeps it until it is shown or expires (after four hours). */
    public static final class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isShowingAd;
        public boolean isLoadingAd;
        public long loadTime;

        public boolean isAdAvailable() {
            // A loaded ad that AdManager.isExpired reports as past 4 counts as unavailable, so
            // loadAd may replace it.
            return appOpenAd != null && !AdManager.isExpired(loadTime, 4);
        }

        /** Starts one load unless ads are hidden, one is loading or one is ready. */
        public void loadAd(Context context) {
            // When hideAd is set, no app-open ad is ever requested.
            if (AdManager.preferences.getBoolean("hideAd", false) || isLoadingAd || isAdAvailable()) {
                return;
            }
            // This is set before the request so that a second call during the load returns early.
            // Both callbacks clear it.
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.app_open_ad_id), new z4.e_2(new z4.e_2.a_2()),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // Expiry counts from when the ad arrived, not from when it was
                            // requested.
                            loadTime = System.currentTimeMillis();
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(z4.k error) {
                            // A failed load keeps any earlier appOpenAd. The next loadAd call may
                            // try again.
                            isLoadingAd = false;
                        }
                    });
        }
    }
}
