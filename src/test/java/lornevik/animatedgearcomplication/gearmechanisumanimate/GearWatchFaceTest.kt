/*
 * Robolectric tests that start the face through WearHost, draw frames into a bitmap and judge them
 * by colour. The colours checked are the animation's at a corner pixel and each hand's, found as
 * pixels near its known colour. Expected hand angles come from Calendar and are compared with the
 * direction of each hand's pixels, so frames are taken only when the hands do not cover each
 * other. Other tests drive ambient and burn-in modes, muting, corner taps and the digital face's
 * texts. The last test follows a data item from the phone through the face's reload and back as a
 * reply broadcast.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.BatteryManager
import android.os.Bundle
import android.os.Build
import android.os.Looper
import android.support.wearable.watchface.WatchFaceService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.Wearable
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.BitmapSurfaceHolder
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.phoneItem
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.startFace
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.waitFor
import lornevik.animatedgearcomplication.gearmechanisumanimate.service.GearBGWearableListenerService
import lornevik.animatedgearcomplication.gearmechanisumanimate.service.PhoneMessageListenerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.atan2
import javax.imageio.ImageIO

/** The face as the Wear OS host drives it, and the face reloading what the phone sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GearWatchFaceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The tests set flags in this file before starting the face, such as share_mode, share_name
     * and toggle_button_status, and poll share_loading after a phone message.
     */
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
    /**
     * The animation colour expected at corner pixel (5, 5) of a freshly started face; the next
     * three are the hand colours that near() matches.
     */
    private val lottie13 = Color.rgb(40, 90, 200)
    private val hour = Color.WHITE
    private val minute = Color.rgb(0, 220, 0)
    private val second = Color.rgb(255, 40, 40)

    /**
     * invalidate only asks for a redraw, and idling the main looper runs it, so the returned
     * bitmap holds the new frame.
     */
    private fun frame(engine: GearWatchFace.Engine, holder: BitmapSurfaceHolder): Bitmap {
        engine.invalidate()
        shadowOf(Looper.getMainLooper()).idle()
        return holder.bitmap
    }

    /** Whether a pixel shows the colour, allowing for the blending of rotated, anti-aliased edges. */
    private fun near(pixel: Int, color: Int) = abs(Color.red(pixel) - Color.red(color)) +
        abs(Color.green(pixel) - Color.green(color)) + abs(Color.blue(pixel) - Color.blue(color)) <= 60

    /**
     * The tests use this count only for presence (above zero) or absence (zero) of a colour.
     */
    private fun count(frame: Bitmap, color: Int) =
        (0 until frame.height).sumOf { y -> (0 until frame.width).count { x -> near(frame.getPixel(x, y), color) } }

    /** The direction of a hand's pixels from the centre, in degrees clockwise from twelve o'clock. */
    private fun angle(frame: Bitmap, color: Int): Double {
        var sx = 0.0
        var sy = 0.0
        // Sums the centre offsets of every matching pixel; only the direction of the sum is used,
        // which equals the direction of the pixels' centroid.
        for (y in 0 until frame.height) for (x in 0 until frame.width) if (near(frame.getPixel(x, y), color)) {
            sx += x - frame.width / 2.0
            sy += y - frame.height / 2.0
        }
        // Screen y grows downward, so atan2(sx, -sy) measures clockwise from twelve. Pixels
        // straight above give sx 0 and -sy positive, hence 0 degrees; pixels to the right give 90.
        // Adding 360 and taking % 360 maps atan2's -180..180 onto 0..360.
        return (Math.toDegrees(atan2(sx, -sy)) + 360) % 360
    }

    /** The angle between two directions, in degrees from 0 to 180. */
    private fun angleBetween(a: Double, b: Double) = abs((a - b + 540) % 360 - 180)

    /**
     * The comparison uses the shorter way round: 358 and 2 give (356 + 540) % 360 - 180 = -4, so
     * they are 4 degrees apart.
     */
    private fun assertAngle(expected: Double, actual: Double, tolerance: Double) =
        assertTrue("$actual not near $expected", angleBetween(actual, expected) <= tolerance)

    /** A frame drawn once the second hand stands clear of the other two, as its red and shadow would hide them. */
    private fun frameWithHandsApart(engine: GearWatchFace.Engine, holder: BitmapSurfaceHolder): Bitmap {
        // Rechecks every 200 ms; the second hand moves 6 degrees each second, so it soon passes
        // clear of the other two.
        while (true) {
            val now = Calendar.getInstance()
            // Hour angle is 30 degrees per hour plus half a degree per minute, so 3:20 gives 90 +
            // 10 = 100, and minute angle 6 per minute gives 120. Calendar.HOUR runs 0 to 11.
            val hands = listOf(now[Calendar.HOUR] * 30 + now[Calendar.MINUTE] / 2.0, now[Calendar.MINUTE] * 6.0)
            if (hands.all { angleBetween(now[Calendar.SECOND] * 6.0, it) > 20 }) return frame(engine, holder)
            Thread.sleep(200)
        }
    }

    private fun assertHandsAtNow(frame: Bitmap) {
        val now = Calendar.getInstance()
        // Tolerances of 5, 7 and 15 degrees; the second hand gets most, since a second may pass
        // between drawing the frame and reading the clock here, moving it 6 degrees.
        assertAngle(now[Calendar.HOUR] * 30 + now[Calendar.MINUTE] / 2.0, angle(frame, hour), 5.0)
        assertAngle(now[Calendar.MINUTE] * 6.0, angle(frame, minute), 7.0)
        assertAngle(now[Calendar.SECOND] * 6.0, angle(frame, second), 15.0)
    }

    private fun handWidths(engine: GearWatchFace.Engine) =
        listOf(engine.mHourBitmap, engine.mMinuteBitmap, engine.mSecondBitmap).map { it.width }

    /**
     * The first zone in which the hour and minute hands now stand apart, so neither hides the other. Of these
     * three zones, whose offsets are 0, 4 and 8 hours, the hands overlap in one at most.
     */
    private fun zoneWithHandsApart(except: TimeZone? = null): TimeZone =
        listOf("UTC", "Asia/Dubai", "Asia/Shanghai").map { TimeZone.getTimeZone(it) }.filter { it != except }.first {
            val now = Calendar.getInstance(it)
            // 30h - 5.5m is the hour hand's lead over the minute hand, as the minute hand gains
            // 5.5 degrees a minute. Adding 720 keeps it positive, and % 360 - 180 with abs gives
            // 180 minus their separation. Under 150 means more than 30 degrees apart: 3:00 gives
            // |90 - 180| = 90, while 12:00 gives 180 and is skipped.
            abs((now[Calendar.HOUR] * 30 - now[Calendar.MINUTE] * 5.5 + 720) % 360 - 180) < 150
        }

    @Test
    fun analogFaceDrawsItsAnimationAndTheHandsAtTheCurrentTimeAndFollowsTheTimeZone() {
        // The default zone is process-wide, so restoring it in finally keeps later tests on the
        // original zone even after a failed assertion.
        val zone = TimeZone.getDefault()
        try {
            val first = zoneWithHandsApart()
            TimeZone.setDefault(first)
            val (engine, holder) = startFace()
            val frame = frameWithHandsApart(engine, holder)
            assertEquals(lottie13, frame.getPixel(5, 5))
            assertHandsAtNow(frame)
            // A second surface change scales the hands from their loaded size again.
            val scaled = handWidths(engine)
            // If scaling built on the already scaled bitmaps, the widths would change with each
            // call; equal widths show it starts from the loaded ones.
            engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 320)
            assertEquals(scaled, handWidths(engine))

            // The zones differ by 4 or 8 hours, so the hour hand must turn by 120 or 240 degrees,
            // and hands left at the old zone fail the angle check.
            TimeZone.setDefault(zoneWithHandsApart(except = first))
            // Idling the looper delivers the broadcast before the next frame is drawn.
            app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            shadowOf(Looper.getMainLooper()).idle()
            assertHandsAtNow(frameWithHandsApart(engine, holder))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun ambientDropsTheSecondHandOnAGreyBackground() {
        val (engine, holder) = startFace()
        // In ambient, onTimeTick triggers the redraw, which idling the looper then runs.
        engine.onAmbientModeChanged(true)
        engine.onTimeTick()
        shadowOf(Looper.getMainLooper()).idle()

        val frame = holder.bitmap
        val corner = frame.getPixel(5, 5)
        // Equal red, green and blue accepts any grey shade; the burn-in case below checks for
        // black exactly.
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner))
        assertTrue(count(frame, hour) > 0)
        // The hour hand still drawn shows the frame is not empty, so the zero red count means the
        // second hand is left out.
        assertEquals(0, count(frame, second))

        // A display with burn-in protection has no grey background: its ambient face is black.
        val (burnIn, burnInHolder) = startFace(properties = Bundle().apply {
            putBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, true)
        })
        burnIn.onAmbientModeChanged(true)
        burnIn.onTimeTick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.BLACK, burnInHolder.bitmap.getPixel(5, 5))
    }

    @Test
    fun aCompositionDeliveredAgainKeepsOneFrameListenerAndAFaceChangeStopsTheOldAnimation() {
        val (engine, _) = startFace()
        // Delivers the path the engine already has; the listener set must then hold exactly one
        // EngineAnimationUpdateListener, not one per delivery.
        engine.addAnimation(engine.path)
        shadowOf(Looper.getMainLooper()).idle()
        val animator = ReflectionHelpers.getField<Any>(engine.mLottieDrawable, "animator")
        assertEquals(1, ReflectionHelpers.getField<Set<*>>(animator, "updateListeners").count { it is EngineAnimationUpdateListener })

        // Robolectric plays an endless animation only twice, so the face's is started again here.
        val old = engine.mLottieDrawable!!.apply { start() }
        // sendBroadcastSync delivers BG_CHANGE on this thread at once, so isAnimating can be
        // checked right after with no looper idle.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("${app.packageName}.BG_CHANGE"))
        assertFalse(old.isAnimating)
    }

    @Test
    fun muteDimsTheHands() {
        val (engine, holder) = startFace()
        // The minute hand's green is confirmed first, so the zero count below comes from the mute
        // and not from an empty frame.
        assertTrue(count(frameWithHandsApart(engine, holder), minute) > 0)

        engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE)
        shadowOf(Looper.getMainLooper()).idle()
        // After muting, no pixel lies within near()'s distance of any hand colour, so dimmed hands
        // count as absent.
        assertEquals(0, count(holder.bitmap, hour) + count(holder.bitmap, minute) + count(holder.bitmap, second))
    }

    @Test
    fun loadingMessageFromThePhoneShowsApplying() {
        val (engine, holder) = startFace()
        // The watch-side listener must exist for the data layer to deliver the message; waitFor
        // lets its worker thread set share_loading.
        Robolectric.setupService(GearBGWearableListenerService::class.java)
        val client = GoogleApiClient.Builder(app).addApi(Wearable.API).build()
        Wearable.MessageApi.sendMessage(client, "peer", "/message_path_loading", "show".toByteArray()).await()
        waitFor { prefs.getBoolean("share_loading", false) }

        val frame = frame(engine, holder)
        // While loading, the frame has a black background with white text and none of the
        // animation's colour.
        assertEquals(Color.BLACK, frame.getPixel(5, 5))
        assertTrue(count(frame, Color.WHITE) > 50)
        assertEquals(0, count(frame, lottie13))
    }

    @Test
    fun digitalFaceTurnsItsTextsIntoTimeDayMonthAndBatteryEachMinute() {
        // share_mode false selects the digital face and share_name its folder; commit writes at
        // once, so the face sees both values when it starts.
        prefs.edit().putBoolean("share_mode", false).putString("share_name", "13").commit()
        File(app.filesDir, "digital data").mkdirs()
        app.assets.open("hemi_head_bd_it.otf").use { File(app.filesDir, "digital data/font.ttf").writeBytes(it.readBytes()) }
        val battery = shadowOf(app.getSystemService(BatteryManager::class.java))
        // The battery text pads to three characters before the percent sign: 57 gives " 57%" and 5
        // later gives "  5%".
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        val before = Date()
        val (engine, holder) = startFace()
        // The clock is read between before and now, so a minute change during start-up still
        // matches one of the two hh:mm strings, a 12-hour form in which 14:05 reads 02:05.
        val times = setOf(before, Date()).map { SimpleDateFormat("hh:mm").format(it) }
        val month = SimpleDateFormat("MMM").format(before).uppercase(Locale.getDefault())
        val texts = { engine.dynamicLayouts.map { it.text.toString() } }
        assertTrue(texts()[0] in times)
        assertEquals(listOf(SimpleDateFormat("dd").format(before), month, " 57%"), texts().drop(1))
        frame(engine, holder)

        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 5)
        // Ambient mode plus onTimeTick refreshes the texts, so the battery reads 5, and every
        // layout's paint turns white.
        engine.onAmbientModeChanged(true)
        engine.onTimeTick()
        assertEquals(listOf(month, "  5%"), texts().drop(2))
        assertTrue(engine.dynamicLayouts.all { it.paint.color == Color.WHITE })
    }

    @Test
    fun tapInACornerStartsThatSlotsAppForTheBrandOrToastsWhenItIsMissing() {
        prefs.edit().putBoolean("toggle_button_status", true).commit()
        val (engine, _) = startFace()
        val brand = Build.BRAND
        try {
            // On the 320 pixel surface, (56, 56), (264, 56) and (56, 264) fall in the top-left,
            // top-right and bottom-left corners, each a slot with its own app.
            engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 56, 56)
            assertEquals(ComponentName("com.google.android.deskclock", "com.google.android.deskclock.AlarmGatewayActivity"),
                shadowOf(app).nextStartedActivity.component)

            // BRAND is a static final field, so it is replaced by reflection for the brand branch
            // and restored in finally.
            ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "samsung")
            engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 264, 56)
            assertEquals(ComponentName("com.samsung.android.calendar", "com.samsung.android.app.calendar.view.daily.DailyActivity"),
                shadowOf(app).nextStartedActivity.component)

            // With checkActivities on, Robolectric throws ActivityNotFoundException for an
            // activity nothing resolves, and the face answers with the toast.
            shadowOf(app).checkActivities(true)
            engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 56, 264)
            assertEquals("app not installed", ShadowToast.getTextOfLatestToast())
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        }
    }

    @Test
    fun noShortcutStartsWhenOffInAmbientOrWhileLoading() {
        val (engine, _) = startFace()
        // This first tap has shortcuts off; the next two cover ambient and loading with them on.
        // One null check at the end covers all three.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 56, 56)

        prefs.edit().putBoolean("toggle_button_status", true).commit()
        engine.onAmbientModeChanged(true)
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 56, 56)

        engine.onAmbientModeChanged(false)
        prefs.edit().putBoolean("share_loading", true).commit()
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 56, 56)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** A hand image of a given size. */
    private fun png(width: Int, height: Int): Asset {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out)
        // An empty transparent PNG is enough, as the test only checks the hands' widths.
        return Asset(out.toByteArray(), null, null, null)
    }

    @Test
    fun receivedFaceReloadsTheHandsFromItsFilesAndTellsThePhoneDone() {
        val (engine, _) = startFace()
        val defaultHands = handWidths(engine)
        Robolectric.setupService(GearBGWearableListenerService::class.java)
        Robolectric.setupService(PhoneMessageListenerService::class.java)
        // Listing GearWatchFace among the running services makes the watch treat this face as
        // active, so it replies "done" and not "info dialog".
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, GearWatchFace::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // size 3 gives the file keys "0" to "2"; each names the entry holding that hand's PNG
        // asset.
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf(
            "path" to "14", "watch_mode" to true, "size" to 3, "hour" to 22f, "minute" to 23f, "second" to 43f,
            "0" to "hour.png", "1" to "minute.png", "2" to "second.png",
            "hour.png" to png(64, 256), "minute.png" to png(96, 384), "second.png" to png(128, 512))))
        // PhoneMessageListenerService turns each reply into an ACTION_SEND broadcast, so replies
        // are read from the broadcasts Robolectric records.
        val replies = { shadowOf(app).broadcastIntents.filter { it.action == Intent.ACTION_SEND }.map { it.getStringExtra("message") } }
        // Once "done" is back the face has reloaded: widths 64, 96 and 128 times 320/1024 give 20,
        // 30 and 40.
        waitFor { "done" in replies() }

        // Hands are scaled by 320 / 1024 from the received files' sizes.
        assertEquals(listOf(20, 30, 40), handWidths(engine))
        // The face's path gains the .lottie suffix, and share_loading is cleared after the reload.
        assertEquals("14.lottie", engine.path)
        assertFalse(prefs.getBoolean("share_loading", true))
        assertFalse("info dialog" in replies())

        // An analog face without hand files gets the default hands, not the previous face's.
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf("path" to "13", "watch_mode" to true, "size" to 0,
            "hour" to 22f, "minute" to 23f, "second" to 43f)))
        // Waiting on the path confirms the reload before the widths are compared with those taken
        // before any face arrived.
        waitFor { engine.path == "13.lottie" }
        assertEquals(defaultHands, handWidths(engine))

        // A digital face that arrives while the face runs is loaded under its own name.
        val font = Asset(app.assets.open("digital/premium/21/font.ttf").readBytes(), null, null, null)
        // watch_mode false marks a digital face with one file key, the font; the engine's name
        // turning to 21 shows it was loaded.
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf("path" to "21", "watch_mode" to false,
            "font_size" to 1, "0" to "font.ttf", "font.ttf" to font)))
        waitFor { engine.name == "21" }
    }
}
