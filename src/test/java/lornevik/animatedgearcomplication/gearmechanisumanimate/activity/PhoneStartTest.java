/*
 * Covers the phone app's start: the splash screen's purchase check and app-open ad, the main
 * screen's face list, thumbnails and analog or digital preview, and the native and interstitial
 * ads. Ad state lives in static fields of AdManager and BaseApplication, which are shared between
 * tests. For that reason tests wait on this state with runUntil, and the hideAd preference is
 * removed after each test. The preview tests call ClockHandsUpdater and DigitalTextRenderer
 * directly for single ticks.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.DynamicLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.nativetemplates.utils.AdManager;
import com.google.nativetemplates.utils.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.gear.handlers.ClockHandsUpdater;
import app.gear.handlers.DigitalTextRenderer;
import app.gear.handlers.WatchFaceRendererKt;
import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest;
import org.robolectric.shadows.ShadowLooper;

/** The phone companion's splash, face list and preview, and native ad. */
public class PhoneStartTest extends PhoneScreenTest {

    @After
    public void showAdsAgain() {
        // hideAd lives in the shared AdManager preferences, so one test hiding ads would otherwise
        // hide them in every later test.
        AdManager.preferences.edit().remove("hideAd").commit();
    }

    @Test
    public void splashChecksPurchasesShowsTheAppOpenAdAndOpensTheMainScreen() throws InterruptedException {
        // The application loads the app-open ad. The splash is started only once that ad is
        // available, so the show path is taken.
        runUntil(() -> BaseApplication.appOpenAdManager.isAdAvailable());
        AppOpenAd loaded = BaseApplication.appOpenAdManager.appOpenAd;
        GearSplashActivity splash = Robolectric.buildActivity(GearSplashActivity.class).setup().get();
        // Waits until the splash has started its next activity, which comes after the ad step.
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The loaded ad was shown and dismissed; the manager loads the next one.
        assertFalse(BaseApplication.appOpenAdManager.isShowingAd);
        // A different ad object means the manager loaded a fresh ad after the dismissal.
        assertTrue(loaded != BaseApplication.appOpenAdManager.appOpenAd);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GearSelectWatchBGActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(splash.adStepStarted);
        GearPreferenceBilling prefs = new GearPreferenceBilling(splash);
        assertFalse(prefs.isPremium());
        // The purchase check ran: it wrote the purchased key even though the result is not
        // premium.
        assertTrue(prefs.prefs.contains("purchased"));
    }

    @Test
    public void listsTheFacesOfTheStoredModeAndLoadsTheFirstThreeThumbnails() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // With no stored mode the list is the analog set, ordered free, free, new, premium, and
        // the tags line up with it by index.
        assertEquals(Arrays.asList("analog/free/13", "analog/free/14", "analog/new/11", "analog/premium/21"),
                activity.urlList);
        assertEquals(Arrays.asList("free", "free", "new", "premium"), activity.tagList);
        assertThumbnail(activity.binding.imgWatchFace1, "analog/free/13");
        assertThumbnail(activity.binding.imgWatchFace2, "analog/free/14");
        assertThumbnail(activity.binding.imgWatchFace3, "analog/new/11");
    }

    private static void assertThumbnail(android.widget.ImageView view, String face) {
        // Glide keeps the pending request in this view tag, and its string form names the model,
        // here the face's thumb.webp asset path. The request text doubles as the failure message,
        // so a mismatch shows what was actually loaded.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull(request);
        assertTrue(request.toString(), request.toString().contains("file:///android_asset/" + face + "/thumb.webp"));
    }

    @Test
    public void analogPreviewTurnsTheHandsToTheTime() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        assertEquals("analog/free/13", WatchFaceRendererKt.selectedUrl);
        assertNotNull(WatchFaceRendererKt.hourBitmap);

        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 2, 3, 30, 15);
        time.set(Calendar.MILLISECOND, 0);
        // One tick at 3:30:15 with zero milliseconds. The expected angles are: hour 3 × 30 + 30 ×
        // 0.5 = 105, minute 30 × 6 = 180, and second 15 × 6 = 90 degrees.
        new ClockHandsUpdater(time).run();
        assertEquals(105f, activity.binding.include.imgHour.getRotation(), 0.01f);
        assertEquals(180f, activity.binding.include.imgMinute.getRotation(), 0.01f);
        assertEquals(90f, activity.binding.include.imgSecond.getRotation(), 0.01f);
    }

    @Test
    public void digitalPreviewShowsTheCurrentTimeDayAndMonth() throws InterruptedException {
        GearPreferenceBilling prefs = new GearPreferenceBilling(RuntimeEnvironment.getApplication());
        // Digital mode and a digital face are stored before the activity starts, so it reads them
        // during creation.
        prefs.putBoolean("mode", false);
        prefs.editor.putString("selected_url", "digital/free/13").commit();

        GearSelectWatchBGActivity activity = startMain();
        assertTrue(activity.binding.include.lottieGear.showDigitalData);
        // One renderer tick fills the three text layouts, in order: the 12-hour time, the day of
        // month and the short month name.
        DigitalTextRenderer.INSTANCE.run();

        List<String> texts = new ArrayList<>();
        for (DynamicLayout layout : activity.binding.include.lottieGear.textLayouts) {
            texts.add(layout.getText().toString());
        }
        Date now = new Date();
        assertEquals(Arrays.asList(new SimpleDateFormat("hh:mm").format(now), new SimpleDateFormat("dd").format(now),
                new SimpleDateFormat("MMM").format(now)), texts);

        // The next tick refills the text positions with the layouts, so they stay in step.
        DigitalTextRenderer.INSTANCE.run();
        // After a second tick the position lists still hold three entries each, not six.
        assertEquals(Arrays.asList(3, 3), Arrays.asList(WatchFaceRendererKt.textXPositions.size(),
                WatchFaceRendererKt.textYPositions.size()));
    }

    @Test
    public void nativeAdIsBoundIntoTheAdFrameUnlessAdsAreHidden() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // The native ad loads asynchronously, so the test waits until an ad view has taken the
        // frame's place.
        runUntil(() -> activity.binding.flAds.getChildAt(0) instanceof NativeAdView);
        assertEquals(1, activity.binding.flAds.getChildCount());
        NativeAdView adView = (NativeAdView) activity.binding.flAds.getChildAt(0);
        assertEquals("Test Ad", ((TextView) adView.findViewById(R.id.primary)).getText().toString());

        AdManager.preferences.edit().putBoolean("hideAd", true).commit();
        GearSelectWatchBGActivity hidden = startMain();
        // With hideAd set, the second activity gets a second of looper time, after which its frame
        // holds only the tv_navads view and no ad.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, hidden.binding.flAds.getChildCount());
        assertEquals(R.id.tv_navads, hidden.binding.flAds.getChildAt(0).getId());
    }

    @Test
    public void everySecondNavigationShowsTheInterstitial() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        runUntil(() -> AdManager.loadedAd.get() != null);
        // The counter restarts from zero. The first navigation below then does not show the ad,
        // and the second one does.
        AdManager.requestCounter.set(0);
        Object loaded = AdManager.loadedAd.get().first;

        activity.binding.cardMain4.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same ad object is still loaded, so nothing was shown on the first navigation.
        assertTrue(loaded == AdManager.loadedAd.get().first);

        activity.binding.relShortcut.performClick();
        // Shown and dismissed, after which the next interstitial is loaded.
        runUntil(() -> AdManager.loadedAd.get() != null && AdManager.loadedAd.get().first != loaded);
    }
}
