package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.AssetListShadow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Start command for the phone side, not a test (Surefire's default includes skip it):
 * `mvn -B test -Dtest=PhoneStart` launches the app's launcher activity as the launcher does on a 1080 x 2340
 * phone, runs the main looper, starts each activity that the shown one starts, and writes the main screen's
 * window to target/phone-main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-440dpi", shadows = [AssetListShadow::class])
class PhoneStart {
    /**
     * Builds the activity the intent names and runs it through create, start and resume.
     */
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper for a while, with time for the stand-ins' and Glide's worker threads. */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var shown = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Capped at 200 hops, so a chain that never reaches the main screen ends at the check
        // below.
        for (i in 0 until 200) {
            run(50)
            val next = shadowOf(shown).nextStartedActivity ?: continue
            shown = launch(next)
            if (shown is GearSelectWatchBGActivity) break
        }
        check(shown is GearSelectWatchBGActivity) { "main screen not shown" }
        // Two more seconds so images can load before the window is drawn.
        run(2000)
        val metrics = app.resources.displayMetrics
        val decor = shown.window.decorView
        // Measuring and laying out at the display's pixel size makes the window fill the bitmap
        // exactly.
        decor.measure(exactly(metrics.widthPixels), exactly(metrics.heightPixels))
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Relative to the working directory: target/ under the module for a Maven run.
        File("target/phone-main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
