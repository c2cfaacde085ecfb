/*
 * Drives a watch face engine in tests without a real host and builds the data item a phone would
 * send. startFace creates the service and engine and feeds it the host's calls in order: create,
 * properties, surface size, insets and visibility. It then waits until the animation's composition
 * has loaded. BitmapSurfaceHolder replaces the surface, so each drawn frame lands in a bitmap the
 * test can read. phoneItem encodes a key-value map into the serialized bytes the data layer
 * carries and attaches the collected assets.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowInsets
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import proto.CodedOutput
import proto.DataMap
import proto.DataMapEntry
import proto.ValueHelper
import java.util.TreeSet

/** Test harness for the host parts Robolectric lacks: the watch face surface and the phone's data item. */
object WearHost {
    /** The watch face's surface: a bitmap that each frame is drawn on. */
    class BitmapSurfaceHolder(size: Int) : SurfaceHolder {
        /**
         * Each lockCanvas wraps the same bitmap, so a new frame overwrites the last one in place
         * and the test reads the latest drawing.
         */
        val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        override fun lockCanvas(): Canvas = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun getSurface(): Surface? = null
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    /** Binds the face and drives its engine as the host does, up to a first frame with its animation loaded. */
    @JvmOverloads
    fun startFace(size: Int = 320, round: Boolean = false, properties: Bundle = Bundle()): Pair<GearWatchFace.Engine, BitmapSurfaceHolder> {
        val face = Robolectric.setupService(GearWatchFace::class.java)
        val engine = face.onCreateEngine()!!
        val holder = BitmapSurfaceHolder(size)
        engine.onCreate(holder)
        engine.onPropertiesChanged(properties)
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, size, size)
        engine.onApplyWindowInsets(WindowInsets.Builder().setRound(round).build())
        engine.onVisibilityChanged(true)
        // Loading the composition takes more than one looper pass, so startFace returns only after
        // waitFor sees it.
        waitFor { engine.mLottieDrawable?.composition != null }
        return engine to holder
    }

    /** Runs the main looper until the condition holds, letting the data layer's worker thread run between. */
    fun waitFor(condition: () -> Boolean) {
        // A ten-second deadline: the condition is checked after each idle, and an exception ends
        // the wait once time runs out, so a stuck data path fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    /** Builds the /animation data item as GearSelectWatchBGActivity.sendWatchFaceToWatch does. */
    fun phoneItem(values: Map<String, Any>): PutDataRequest {
        val request = PutDataRequest.forUri(Uri.Builder().scheme("wear").path("/animation").build())
        val assets = ArrayList<Asset>()
        val entries = ArrayList<DataMapEntry>()
        // A TreeSet writes the entries in sorted key order, so the same map always encodes to the
        // same bytes.
        for (key in TreeSet(values.keys)) {
            val entry = DataMapEntry.newBuilder()
            DataMapEntry.setKey(entry.instance as DataMapEntry, key)
            // Each encode call gets the shared assets list, whose entries are attached below with
            // their list index as key.
            DataMapEntry.setValue(entry.instance as DataMapEntry, ValueHelper.encode(assets, values[key]))
            entries.add(entry.build() as DataMapEntry)
        }
        val map = DataMap.newBuilder()
        DataMap.setEntries(map.instance as DataMap, entries)
        val message = map.build()
        // The buffer is sized exactly to serializedSize, so writeTo fills it completely.
        val bytes = ByteArray(message.serializedSize)
        message.writeTo(CodedOutput(bytes, bytes.size))
        request.data = bytes
        assets.forEachIndexed { i, asset -> request.putAsset(i.toString(), asset) }
        return request
    }
}
