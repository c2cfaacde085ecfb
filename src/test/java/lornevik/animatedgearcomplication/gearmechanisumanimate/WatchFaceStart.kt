package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.graphics.Bitmap
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Start command for the watch side, not a test (Surefire's default includes skip it):
 * `mvn -B test -Dtest=WatchFaceStart` binds the face on a round 454 x 454 surface as the Wear OS host does,
 * draws a frame at the current time and writes it to target/watch-face.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceStart {
    @Test
    fun start() {
        // A 454 px square surface with round window insets.
        val (engine, holder) = WearHost.startFace(454, round = true)
        // invalidate only posts the draw; idling the looper runs it before the bitmap is written.
        engine.invalidate()
        shadowOf(Looper.getMainLooper()).idle()
        File("target/watch-face.png").outputStream().use { holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
