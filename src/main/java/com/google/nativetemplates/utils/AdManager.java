/*
 * Keeps ads ready ahead of display and hands them out. loadBannerAd and loadNativeAd share one
 * queue, pendingAds, and one loading flag. A call with a renderer and a lifecycle takes the oldest
 * fresh entry, draws it, then calls itself with nulls to prefetch a replacement. A call without
 * them starts a load only when nothing is queued or in flight. Interstitials use a separate single
 * slot, loadedAd, which loadInterstitial fills and showInterstitial empties on every second call;
 * a true hideAd preference stops each kind of load.
 */
package com.google.nativetemplates.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import org.joda.time.DateTime;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

import g5.e0_2;
import g5.l3_2;
import g5.n_2;
import g5.v2_2;
import g5.w2_2;

import h6.k20;
import h6.vz;
import h6.z70;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import z4.e_2;

public final class AdManager {

    /**
     * Entries are read back as Pair(ad object, Pair(Long timestamp, DelegatingCallback)); an entry
     * of another shape makes the casts below throw, and that is caught as if the queue were empty.
     */
    public static final ConcurrentLinkedQueue pendingAds = new ConcurrentLinkedQueue<>();
    /**
     * Set at the start of a native or banner load and cleared by its failure callback or by a
     * setup exception; the preview check counts it as one pending entry.
     */
    public static final AtomicBoolean loading = new AtomicBoolean();

    /**
     * True when the timestamp, moved on by unit hours unless unit is 0, lies before now.
     * Callers pass 1 for queued native ads and 4 for interstitials.
     */
    public static boolean isExpired(long timestamp, int unit) {
        DateTime expiry = new DateTime(timestamp);
        if (unit != 0) {
            // Moves the instant forward by unit hours: a timestamp from 90 minutes ago becomes 30
            // minutes ago with unit 1, so the result is true, and 150 minutes ahead with unit 4,
            // so the result is false.
            long expiryMillis = expiry.getChronology().hours().add(expiry.getMillis(), unit);
            if (expiryMillis != expiry.getMillis()) {
                expiry = new DateTime(expiryMillis, expiry.getChronology());
            }
        }
        // With unit 0 the raw timestamp is compared, so any past time counts as expired, while a
        // timestamp equal to now does not.
        return expiry.getMillis() < System.currentTimeMillis();
    }

    /**
     * Returns false only when hideAd is set, otherwise true whether an ad was drawn, a load
     * started or the load failed; a null renderer or lifecycle selects preview mode, which only
     * prefetches.
     */
    public static boolean loadBannerAd(final LifecycleOwner lifecycle, final AdRenderer renderer) {
        if (!preferences.getBoolean("hideAd", false)) {
            Context context = BaseApplication.appContext;
            final boolean preview = renderer == null || lifecycle == null;
            try {
                if (!preview) {
                    // remove() throws on an empty queue, and the catch then falls through to start
                    // a load whose listener receives this renderer and lifecycle.
                    Pair cached = (Pair) pendingAds.remove();
                    Pair second = (Pair) cached.second;
                    // Entries older than one hour are dropped and the call repeats with the same
                    // arguments, so stale entries are popped one by one until a fresh one or the
                    // empty-queue fallback is reached.
                    if (isExpired((Long) second.first, 1)) {
                        loadBannerAd(lifecycle, renderer);
                    } else {
                        ((BannerAdRenderer) renderer).renderAd((n5.b_2) cached.first, (DelegatingCallback) second.second);
                        // Refills the queue in preview mode after an entry was used.
                        loadBannerAd(null, null);
                    }
                    return true;
                } else {
                    // Caps prefetching at one: a queued entry or a running load both return early,
                    // e.g. size 0 with loading true gives 1, so no new load starts.
                    if (pendingAds.size() + (loading.get() ? 1 : 0) >= 1) {
                        return true;
                    }
                }
            } catch (Exception ignore) {}
            try {
                // Set before any request is built, so a concurrent preview call already sees a
                // load in flight.
                loading.set(true);
                Context appContext = BaseApplication.appContext;
                String adId = appContext.getResources().getString(R.string.native_ad_id);
                final DelegatingCallback delegatingCallback = new DelegatingCallback();
                g5.l_2 clientFactory = n_2.f.b;
                vz adapterCreator = new vz();
                e0_2 builder = (e0_2) new g5.i_2(clientFactory, appContext, adId, adapterCreator).d(appContext, false);
                // The listener gets the mode, lifecycle and renderer so the result can be routed;
                // delegatingCallback is shared with adListener below.
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(preview, lifecycle, delegatingCallback, renderer);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    builder.z4(new k20(loadedListener));
                } catch (RemoteException e) {
                    z70.h("Failed to add google native ad listener", e);
                }
                z4.c_2 adListener = new z4.c_2() {
                    @Override
                    public void c(z4.k error) {
                        // renderer may be null in preview mode, so only a non-preview load reports
                        // failure through onDismissed.
                        if (!preview) {
                            renderer.onDismissed();
                        }
                        loading.set(false);
                    }

                    @Override
                    public void M() {
                        // Forwards to delegatingCallback, which does nothing while its delegate is
                        // still unset.
                        delegatingCallback.onComplete();
                    }
                };
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    builder.b4(new l3_2(adListener));
                } catch (RemoteException e) {
                    z70.h("Failed to set AdListener.", e);
                }
                z4.d_2 loader;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // If building fails, a loader around a fresh w2_2 is made instead so loader.a
                    // below still has a target.
                    loader = new z4.d_2(appContext, builder.a());
                } catch (RemoteException e) {
                    z70.e("Failed to build AdLoader.", e);
                    w2_2 fallback = new w2_2();
                    loader = new z4.d_2(appContext, new v2_2(fallback));
                }
                e_2.a_2 requestBuilder = new e_2.a_2();
                loader.a(new e_2(requestBuilder));
            } catch (Exception ignored) {
                loading.set(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors loadBannerAd step for step, with the same native_ad_id string and the shared
     * pendingAds and loading, but casts the renderer to NativeAdRenderer; both methods draw from
     * and refill one queue, so an entry prefetched by either can be drawn by the other.
     */
    public static boolean loadNativeAd(final LifecycleOwner lifecycle, final AdRenderer renderer) {
        if (!preferences.getBoolean("hideAd", false)) {
            Context context = BaseApplication.appContext;
            final boolean preview = renderer == null || lifecycle == null;
            try {
                if (!preview) {
                    Pair cached = (Pair) pendingAds.remove();
                    Pair second = (Pair) cached.second;
                    if (isExpired((Long) second.first, 1)) {
                        loadNativeAd(lifecycle, renderer);
                    } else {
                        ((NativeAdRenderer) renderer).renderAd((n5.b_2) cached.first, (DelegatingCallback) second.second);
                        loadNativeAd(null, null);
                    }
                    return true;
                } else {
                    if (pendingAds.size() + (loading.get() ? 1 : 0) >= 1) {
                        return true;
                    }
                }
            } catch (Exception ignore) {}
            try {
                loading.set(true);
                Context appContext = BaseApplication.appContext;
                String adId = appContext.getResources().getString(R.string.native_ad_id);
                final DelegatingCallback delegatingCallback = new DelegatingCallback();
                g5.l_2 clientFactory = n_2.f.b;
                vz adapterCreator = new vz();
                e0_2 builder = (e0_2) new g5.i_2(clientFactory, appContext, adId, adapterCreator).d(appContext, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(preview, lifecycle, delegatingCallback, renderer);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    builder.z4(new k20(loadedListener));
                } catch (RemoteException e) {
                    z70.h("Failed to add google native ad listener", e);
                }
                z4.c_2 adListener = new z4.c_2() {
                    @Override
                    public void c(z4.k error) {
                        if (!preview) {
                            renderer.onDismissed();
                        }
                        loading.set(false);
                    }

                    @Override
                    public void M() {
                        delegatingCallback.onComplete();
                    }
                };
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    builder.b4(new l3_2(adListener));
                } catch (RemoteException e) {
                    z70.h("Failed to set AdListener.", e);
                }
                z4.d_2 loader;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader = new z4.d_2(appContext, builder.a());
                } catch (RemoteException e) {
                    z70.e("Failed to build AdLoader.", e);
                    w2_2 fallback = new w2_2();
                    loader = new z4.d_2(appContext, new v2_2(fallback));
                }
                e_2.a_2 requestBuilder = new e_2.a_2();
                loader.a(new e_2(requestBuilder));
            } catch (Exception ignored) {
                loading.set(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Single interstitial slot holding the result with its System.currentTimeMillis() load time;
     * null means none is ready.
     */
    public static final AtomicReference<Pair<j5.a_2, Long>> loadedAd = new AtomicReference<>();
    /**
     * Keeps at most one interstitial request in flight; claimed by getAndSet in loadInterstitial
     * and cleared on failure, success or exception.
     */
    public static final AtomicBoolean loadingFlag = new AtomicBoolean();
    /**
     * Counts showInterstitial calls to choose which ones show.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Built during class initialisation after the fields above, so BaseApplication.appContext must
     * be set before AdManager is first used.
     */
    public static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.appContext);

    /**
     * Returns without a request when hideAd is set, when an interstitial is already held, or when
     * one is being fetched; success stores the result with the current time for the four-hour
     * check in showInterstitial.
     */
    public static void loadInterstitial(Context context) {
        try {
            if (preferences.getBoolean("hideAd", false)) {
                return;
            }
            Pair<j5.a_2, Long> ad = loadedAd.get();
            if (ad != null) {
                return;
            }
            Context appContext = BaseApplication.appContext;
            // getAndSet checks and claims in one step, so of two concurrent callers only one goes
            // on.
            if (loadingFlag.getAndSet(true)) {
                return;
            }
            // The id comes from the given context while the request is made with the application
            // context.
            String id = context.getResources().getString(R.string.interstitial_ad_id);
            e_2 request = new e_2(new e_2.a_2());
            j5.a_2.a(appContext, id, request, new j5.b_2() {
                @Override
                public void f(z4.k error) {
                    loadingFlag.set(false);
                }

                @Override
                public void g(Object result) {
                    j5.a_2 interstitial = (j5.a_2) result;
                    loadedAd.set(new Pair<>(interstitial, System.currentTimeMillis()));
                    loadingFlag.set(false);
                }
            });
        } catch (Exception ignore) {
            loadingFlag.set(false);
        }
    }

    /**
     * Only even counts try to show: calls 1, 3 and 5 do nothing, calls 2, 4 and 6 try. At overflow
     * the count wraps from 2147483647 (remainder 1) to -2147483648 (remainder 0), so the
     * alternation goes on.
     */
    public static void showInterstitial(FragmentActivity activity) {
        long i = requestCounter.incrementAndGet() % 2;
        if (i == 0) {
            try {
                // Taking the ad out before use means it can be shown at most once; each path that
                // does not show it calls loadInterstitial to refill the now empty slot.
                Pair<j5.a_2, Long> pair = loadedAd.getAndSet(null);
                if (pair == null) {
                    throw new Exception("Ad is not loaded");
                }

                // An ad held longer than four hours is dropped and replaced by a fresh load
                // instead of being shown.
                if (isExpired(pair.second.longValue(), 4)) {
                    loadInterstitial(activity);
                } else {
                    j5.a_2 ad = pair.first;
                    if (ad != null) {
                        // FullScreenCallback, whose handlers reload the slot, is passed to b
                        // before d is called with the activity.
                        ad.b(new FullScreenCallback(activity));
                        ad.d(activity);
                    } else {
                        throw new Exception("Ad is not loaded");
                    }
                }
            } catch (Exception e) {
                loadInterstitial(activity);
            }
        }
    }

}
