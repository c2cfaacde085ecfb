package lornevik.animatedgearcomplication.gearmechanisumanimate.testing;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.gear.handlers.WatchFaceRendererKt;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Base of the phone screen tests: the asset host fix, waiting helpers and quiet preview timers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssetListShadow.class)
public abstract class PhoneScreenTest {

    /** Runs the main looper until the condition holds; worker threads of the stand-ins get time too. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each 100 ms of looper time plus 5 ms of real time for other threads,
        // before the assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Creates the main screen and waits for its first layout, which loads the preview. */
    public static GearSelectWatchBGActivity startMain() throws InterruptedException {
        GearSelectWatchBGActivity activity = Robolectric.buildActivity(GearSelectWatchBGActivity.class).setup().get();
        // screenWidth stays 0 until the first layout has run.
        runUntil(() -> activity.screenWidth != 0);
        return activity;
    }

    /**
     * The preview's clock timers run for the life of the process and keep posting to the main
     * thread; with no face selected and no hand view their posts do nothing between tests.
     */
    @After
    public void quietPreviewTimers() {
        WatchFaceRendererKt.selectedUrl = "";
        WatchFaceRendererKt.hourView = null;
    }
}
