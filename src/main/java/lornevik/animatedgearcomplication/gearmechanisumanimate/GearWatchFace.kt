/*
 * Draws a Wear OS watch face in one of two modes read from shared preferences: an analog face,
 * where a Lottie animation sits behind three hand bitmaps rotated to the current time, or a
 * digital face, where images and text are laid out from a data.json asset and text placeholders
 * are replaced by the time, day, month and battery level. onCreate loads the chosen face,
 * onSurfaceChanged scales every bitmap to the real screen, and onDraw paints each frame, switching
 * to gray or black output in ambient mode. Two local broadcasts drive face changes: one sets a
 * loading flag that makes onDraw show "Applying...", the other reloads the face and its animation.
 * When corner shortcuts are enabled, onDraw labels four corner arcs and onTapCommand launches the
 * app chosen for the tapped corner. EngineHandler redraws once a second while the face is visible
 * and not ambient.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.Base64
import android.view.SurfaceHolder
import android.view.WindowInsets
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.palette.graphics.Palette
import lornevik.animatedgearcomplication.gearmechanisumanimate.model.DataModel
import lornevik.animatedgearcomplication.gearmechanisumanimate.shortcut.GearAppShortCut
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Hands the system a new Engine each time one is requested; the engine holds all drawing state,
 * while EngineHandler and the companion constants drive its once-a-second redraw.
 */
class GearWatchFace : CanvasWatchFaceService() {

    override fun onCreateEngine(): Engine? {
        return Engine()
    }


    /**
     * The system calls onCreate first, then onSurfaceChanged once the screen size is known, then
     * onDraw for each frame. onCreate must come first because onSurfaceChanged rescales bitmaps
     * that onCreate decodes, and several lateinit fields are only set in one of the two modes, so
     * code that reads them has to check analog first.
     */
    inner class Engine : CanvasWatchFaceService.Engine() {
        /**
         * Paints passed to drawBitmap for the three hand bitmaps; their alpha is what dims the
         * hands in mute mode, and updateWatchHandStyle switches their colour, anti-aliasing and
         * shadow between ambient and interactive.
         */
        lateinit var mHourPaint: Paint
        lateinit var mMinutePaint: Paint
        lateinit var mSecondPaint: Paint
        /**
         * Drawn over the whole face only when shortcuts are enabled and the face is interactive;
         * onSurfaceChanged scales it to the screen width.
         */
        lateinit var mOverlayBitmap: Bitmap
        lateinit var mGrayBitmap: Bitmap
        /**
         * Desaturated copy of the scaled background, built in onSurfaceChanged only when neither
         * low-bit ambient nor burn-in protection is set; onDraw reads it only under that same
         * condition, in analog ambient mode.
         */
        lateinit var mGrayBackgroundBitmap: Bitmap
        lateinit var mTickAndCirclePaint: Paint
        lateinit var mBackgroundPaint: Paint
        /**
         * Background artwork; it feeds the palette listeners in onCreate and is the source of the
         * gray copy, while the interactive analog face itself comes from the Lottie drawable.
         */
        lateinit var mBackgroundBitmap: Bitmap
        /**
         * The scaled hands that onDraw rotates; they are decoded only in analog mode, so digital
         * code paths must not read them.
         */
        lateinit var mHourBitmap: Bitmap
        lateinit var mMinuteBitmap: Bitmap
        lateinit var mSecondBitmap: Bitmap
        // The hands as loaded, before any scaling, so each surface change scales them afresh.
        lateinit var mHourSourceBitmap: Bitmap
        lateinit var mMinuteSourceBitmap: Bitmap
        lateinit var mSecondSourceBitmap: Bitmap
        /**
         * Large centred paint used only for the "Applying..." screen while the loading flag is
         * set.
         */
        lateinit var mApplyPaint: Paint
        lateinit var mCalendar: Calendar
        lateinit var sharedPreferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
        /**
         * True draws the Lottie animation with bitmap hands; false draws the digital layout. It is
         * read from "share_mode", defaulting to analog, in onCreate and again in MessageReceiver.
         */
        var analog: Boolean = true
        lateinit var shortcutPaint: Paint
        lateinit var gearAppShortCut: GearAppShortCut
        /**
         * Scaled digital images; index i pairs with xPosList[i] and yPosList[i], and all three
         * lists are rebuilt together by addDigital.
         */
        lateinit var bitmaps: ArrayList<Bitmap>
        /**
         * The parsed data.json of the current digital face; its txtData list runs parallel to
         * dynamicLayouts, which updateWatchHandStyle relies on when it indexes both with the same
         * counter.
         */
        lateinit var demoModel: DataModel
        var holder: SurfaceHolder? = null
        var mAnimationReceiver = MessageReceiver()
        var mLoadingReceiver = LoaderMessageReceiver()
        /**
         * Stays at the 340 default until onSurfaceChanged; the digital layout built in onCreate
         * uses this provisional size and is rebuilt once the real size arrives.
         */
        var width: Int = 340
        var height = 340
        /**
         * Hand image file paths picked out of the preference entries; all three must be found for
         * custom hands to be used.
         */
        var minutePath: String? = null
        var hourPath: String? = null
        var secondPath: String? = null
        /**
         * Pixel distance, after scaling, from the bottom of each hand bitmap up to its pivot;
         * onDraw places that row on the screen centre.
         */
        var minuteOffSet = 0f
        var hourOffSet = 0f
        var secondOffSet = 0f
        /**
         * Pivot offsets in the hands' 1024-pixel design space, read from preferences with defaults
         * 22, 23 and 43.
         */
        var offSetHourHeight = 0f
        var offSetMinuteHeight = 0f
        var offSetSecondHeight = 0f
        /**
         * Asset path of the Lottie composition for the current face; for digital faces it is
         * nested under the face folder.
         */
        var path: String = "13"
        /**
         * Digital face folder name under the "digital" assets directory; only updated in digital
         * mode.
         */
        var name: String = "13"
        /**
         * Text layouts of the digital face; entry i is drawn after translating to xTextPosList[i],
         * yTextPosList[i].
         */
        lateinit var dynamicLayouts: ArrayList<DynamicLayout>
        lateinit var xPosList: ArrayList<Float>
        lateinit var yPosList: ArrayList<Float>
        lateinit var xTextPosList: ArrayList<Float>
        lateinit var yTextPosList: ArrayList<Float>
        /**
         * Replaced by a new drawable on every face change; the listener attached in addAnimation
         * receives the loaded composition.
         */
        var mLottieDrawable: LottieDrawable? = null

        /*
         * Whether the display supports fewer bits for each color in ambient mode.
         */
        var mLowBitAmbient = false
        /**
         * Together with mLowBitAmbient this decides whether ambient mode may show the gray
         * background or must stay plain black.
         */
        var mBurnInProtection: Boolean = false

        /* Handler to update the time once a second in interactive mode. */
        val mUpdateTimeHandler: EngineHandler = EngineHandler(this)
        /**
         * Pivot used for every hand rotation, set to half the surface size.
         */
        var mCenterX = 0f
        var mCenterY = 0f
        /**
         * Guards so each receiver is registered and unregistered once; the animation flag covers
         * both local receivers.
         */
        var mRegisteredAnimationReceiver: Boolean = false
        var mRegisteredTimeZoneReceiver: Boolean = false
        /**
         * Last interruption state applied, so alpha changes run only when the state actually
         * flips.
         */
        var mMuteMode: Boolean = false
        var mAmbient: Boolean = false
        /**
         * Interactive hand colours; updateWatchHandStyle restores these after ambient mode forced
         * everything white.
         */
        var mWatchHandColor = 0
        var mWatchHandHighlightColor = 0
        var mWatchHandShadowColor = 0
        /**
         * Screen width divided by the background's width at the time of the last surface change;
         * onApplyWindowInsets passes the value it holds at that moment to the shortcut areas.
         */
        var scale = 0f

        /**
         * Registered only while the face is visible, in onVisibilityChanged.
         */
        val mTimeZoneReceiver: BroadcastReceiver = TimeZoneReceiver(this)

        /**
         * Reads the saved face choice, loads the matching assets for the chosen mode, starts
         * loading the Lottie composition and builds every paint; sizes set here are provisional
         * until onSurfaceChanged supplies the real screen size.
         */
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            // Tap events must be accepted for onTapCommand to receive TAP_TYPE_TAP and launch
            // shortcuts.
            setWatchFaceStyle(
                WatchFaceStyle.Builder(this@GearWatchFace)
                    .setAcceptsTapEvents(true)
                    .build()
            )
            mCalendar = Calendar.getInstance()
            this.holder = holder
            // Actions are prefixed with the package name; BG_CHANGE goes to MessageReceiver, which
            // reloads the face, and BG_CHANGE_LOADING goes to LoaderMessageReceiver, which raises
            // the loading flag.
            if (!mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = true
                val animation: IntentFilter = IntentFilter(packageName + ".BG_CHANGE")
                LocalBroadcastManager.getInstance(this@GearWatchFace)
                    .registerReceiver(mAnimationReceiver, animation)
                val load: IntentFilter = IntentFilter(packageName + ".BG_CHANGE_LOADING")
                LocalBroadcastManager.getInstance(this@GearWatchFace)
                    .registerReceiver(mLoadingReceiver, load)
            }

            gearAppShortCut = GearAppShortCut(this@GearWatchFace)
            // Preference file named after the app name string, shared with the receivers,
            // onTapCommand and onDraw.
            sharedPreferences = getSharedPreferences(resources.getString(R.string.app_name), 0)
            editor = sharedPreferences.edit()
            // Clears any loading flag left from an earlier run, since onDraw shows only
            // "Applying..." while it is true.
            editor.putBoolean("share_loading", false).apply()
            analog = sharedPreferences.getBoolean("share_mode", true)

            if (analog) {
                // Analog compositions sit at the asset root: share_name "7" gives "7.lottie", and
                // the default gives "13.lottie".
                path = sharedPreferences.getString("share_name", "13").toString() + ".lottie"

                offSetHourHeight = sharedPreferences.getFloat("share_hour_offset", 22f)
                offSetMinuteHeight = sharedPreferences.getFloat("share_minute_offset", 23f)
                offSetSecondHeight = sharedPreferences.getFloat("share_second_offset", 43f)

                // Preferences hold a count under "size" and one string per key "0" up to size
                // minus one; each string goes to the first hand whose word it contains, checked as
                // hour, then minute, then second, so a path naming both hour and minute counts as
                // the hour hand.
                val size: Int = sharedPreferences.getInt("size", 0)
                for (i in 0 until size) {
                    // The !! throws if a counted key has no string stored.
                    val value = sharedPreferences.getString(i.toString(), null)!!
                    if (value.contains("hour")) {
                        hourPath = value
                    } else if (value.contains("minute")) {
                        minutePath = value
                    } else if (value.contains("second")) {
                        secondPath = value
                    }
                }

                // Custom hands are used only when all three were found; otherwise all three
                // bundled drawables are decoded, so the two sources are never mixed.
                if (hourPath != null && minutePath != null && secondPath != null) {
                    mHourBitmap = BitmapFactory.decodeFile(hourPath)
                    mMinuteBitmap = BitmapFactory.decodeFile(minutePath)
                    mSecondBitmap = BitmapFactory.decodeFile(secondPath)
                } else {
                    mHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.hour)
                    mMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.minute)
                    mSecondBitmap = BitmapFactory.decodeResource(resources, R.drawable.second)
                }
                mHourSourceBitmap = mHourBitmap
                mMinuteSourceBitmap = mMinuteBitmap
                mSecondSourceBitmap = mSecondBitmap
            } else {
                // Digital faces keep their composition inside their folder: name "5" gives path
                // "digital/5/5.lottie".
                name = sharedPreferences.getString("share_name", "13").toString()
                path = sharedPreferences.getString("share_name", "13").toString() + ".lottie"
                path = "digital/$name/$path"

                // Built with the provisional width and height; onSurfaceChanged calls addDigital
                // again once the real size is known.
                addDigital("digital/" + name)
            }
            // addAnimation does nothing when the drawable is null, so the drawable must exist
            // before it is called.
            mLottieDrawable = LottieDrawable()
            addAnimation(path)

            // Decoded at their native size here and fitted to the screen in onSurfaceChanged.
            mOverlayBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.shortcut_overlay)
            mGrayBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.gray_bit_bg)

            mBackgroundPaint = Paint()
            mBackgroundPaint.setColor(Color.BLACK)
            mBackgroundBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.watchface_service_bg)



            // Palette generation runs asynchronously, and the listener handed the engine depends
            // on the mode.
            if (analog) {
                Palette.Builder(mBackgroundBitmap).generate(PaletteListenerOne(this))
            } else {
                Palette.Builder(mBackgroundBitmap).generate(PaletteListenerTwo(this))
            }
            // Defaults applied to the paints below and restored by updateWatchHandStyle when
            // ambient mode ends.
            mWatchHandColor = Color.WHITE
            mWatchHandHighlightColor = Color.RED
            mWatchHandShadowColor = Color.BLACK
            // Font loaded from assets for the "Applying..." text; the shortcut paint loads the
            // same file again further down.
            val typefaceSometype = Typeface.createFromAsset(
                assets,
                "hemi_head_bd_it.otf"
            )
            mApplyPaint = Paint()
                .apply {
                    color = Color.WHITE
                    typeface = typefaceSometype
                    textAlign = Paint.Align.CENTER
                    textSize = 50f
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }

            shortcutPaint = Paint().apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                textSize = 20f
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            // Stroke widths, caps and shadows are set together for all three hand paints; only
            // alpha differs later, through onInterruptionFilterChanged.
            mHourPaint = Paint().apply {
                color = mWatchHandColor
                strokeWidth = 5f
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
            }
            mMinutePaint = Paint().apply {
                color = mWatchHandColor
                strokeWidth = 3f
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
            }
            mSecondPaint = Paint().apply {
                color = mWatchHandHighlightColor
                strokeWidth = 2f
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
            }
            mTickAndCirclePaint = Paint().apply {
                color = mWatchHandColor
                strokeWidth = 2f
                isAntiAlias = true
                style = Paint.Style.STROKE
                setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
            }
            shortcutPaint.typeface = Typeface.createFromAsset(
                assets,
                "hemi_head_bd_it.otf"
            )
            shortcutPaint.color = Color.parseColor("#FFFFFF")

        }


        /**
         * Pending tick messages are removed first so the handler stops calling invalidate on an
         * engine that is going away.
         */
        override fun onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            // Both local receivers were registered under this one flag, so both are unregistered
            // together; the time zone receiver is handled by onVisibilityChanged.
            if (mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = false
                LocalBroadcastManager.getInstance(this@GearWatchFace)
                    .unregisterReceiver(mAnimationReceiver)
                LocalBroadcastManager.getInstance(this@GearWatchFace)
                    .unregisterReceiver(mLoadingReceiver)
            }
            super.onDestroy()
        }

        /**
         * Both flags default to false when the bundle lacks them; they gate the gray background in
         * onSurfaceChanged and the ambient branch in onDraw.
         */
        override fun onPropertiesChanged(properties: Bundle) {
            mLowBitAmbient = properties.getBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, false)
            mBurnInProtection =
                properties.getBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, false)
        }


        /**
         * Fits every bitmap to the new surface, rebuilds the hands or the digital layout at the
         * real size, and prepares the gray ambient background when the display allows it.
         */
        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            this.width = width
            this.height = height
            // The factor is taken against the bitmap's current width, so a 1024-wide background on
            // a 454-pixel screen gives about 0.443 and becomes 454 wide; a later call with the
            // same width gives 1 and leaves the size unchanged.
            scale = width.toFloat() / mBackgroundBitmap.width
            mBackgroundBitmap = Bitmap.createScaledBitmap(
                mBackgroundBitmap,
                (mBackgroundBitmap.width * scale).toInt(),
                (mBackgroundBitmap.height * scale).toInt(),
                true
            )


            // The gray and overlay bitmaps follow the same width-fit rule, each against its own
            // current width.
            val grayScale = width.toFloat() / mGrayBitmap.width

            mGrayBitmap = Bitmap.createScaledBitmap(
                mGrayBitmap,
                (mGrayBitmap.width * grayScale).toInt(),
                (mGrayBitmap.height * grayScale).toInt(),
                true
            )

            val overlayScale = width.toFloat() / mOverlayBitmap.width

            mOverlayBitmap = Bitmap.createScaledBitmap(
                mOverlayBitmap,
                (mOverlayBitmap.width * overlayScale).toInt(),
                (mOverlayBitmap.height * overlayScale).toInt(),
                true
            )

            // Scaling restarts from the unscaled hands, so repeated surface changes do not shrink
            // the hands cumulatively.
            if (analog) {
                mHourBitmap = mHourSourceBitmap
                mMinuteBitmap = mMinuteSourceBitmap
                mSecondBitmap = mSecondSourceBitmap
                mCenterX = width / 2f
                mCenterY = height / 2f
                // Hands are drawn for a 1024-pixel screen. With a 400-pixel hour hand, height 454
                // and offset 22: integer scaling gives 400*454/1024 = 177, so hourOffSet =
                // 22*177/400 ≈ 9.7. The offset must be computed before mHourBitmap is replaced,
                // because it divides by the original height.
                hourOffSet =
                    (offSetHourHeight * (mHourBitmap.height * height / 1024)) / mHourBitmap.height
                mHourBitmap = Bitmap.createScaledBitmap(
                    mHourBitmap,
                    mHourBitmap.width * width / 1024,
                    mHourBitmap.height * height / 1024,
                    true
                )
                // Same order as the hour hand: offset from the original height first, then the
                // scaled bitmap.
                minuteOffSet = (offSetMinuteHeight * (mMinuteBitmap.height * height / 1024)) /
                        mMinuteBitmap.height
                mMinuteBitmap = Bitmap.createScaledBitmap(
                    mMinuteBitmap,
                    mMinuteBitmap.width * width / 1024,
                    mMinuteBitmap.height * height / 1024,
                    true
                )
                secondOffSet = (offSetSecondHeight * (mSecondBitmap.height * height / 1024)) /
                        mSecondBitmap.height
                mSecondBitmap = Bitmap.createScaledBitmap(
                    mSecondBitmap,
                    mSecondBitmap.width * width / 1024,
                    mSecondBitmap.height * height / 1024,
                    true
                )

            } else {
                // Rebuilds images, positions and text layouts now that width and height hold the
                // real screen size.
                addDigital("digital/" + name)

            }

            // Only needed when ambient mode may show a full-colour-depth background; otherwise
            // onDraw draws black and never reads this bitmap.
            if (!mBurnInProtection && !mLowBitAmbient) {
                mGrayBackgroundBitmap = Bitmap.createBitmap(
                    mBackgroundBitmap.width,
                    mBackgroundBitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(mGrayBackgroundBitmap)
                val grayPaint = Paint()
                val colorMatrix = ColorMatrix()
                // A saturation of 0 makes the matrix map each pixel to its luminance, giving a
                // grayscale copy.
                colorMatrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(colorMatrix)
                grayPaint.colorFilter = filter
                canvas.drawBitmap(mBackgroundBitmap, 0f, 0f, grayPaint)
            }
        }

        /**
         * Starts time zone updates and the animation when the face becomes visible, and stops both
         * when it is hidden; updateTimer runs in both cases so the tick loop follows visibility.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                if (!mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = true
                    val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
                    registerReceiver(mTimeZoneReceiver, filter)
                }
                // Time zone changes made while the face was hidden are picked up here.
                mCalendar.setTimeZone(TimeZone.getDefault())
                mLottieDrawable?.resumeAnimation()
                invalidate()
            } else {
                mLottieDrawable?.pauseAnimation()
                if (mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = false
                    unregisterReceiver(mTimeZoneReceiver)
                }
            }
            // Restarts the per-second ticks when visible and interactive, and cancels them
            // otherwise.
            updateTimer()
        }

        /**
         * Launches the app assigned to the tapped corner, but only when shortcuts are enabled, the
         * face is interactive and no face is loading; every tap type ends with a redraw.
         */
        override fun onTapCommand(tapType: Int, x: Int, y: Int) {

            // Only plain taps are handled; touch-down and cancel events fall through to the final
            // invalidate.
            when (tapType) {
                WatchFaceService.TAP_TYPE_TAP -> {

                    // "toggle_button_status" also controls whether onDraw shows the overlay and
                    // labels, so taps act only when the shortcuts are visible.
                    if (sharedPreferences.getBoolean(
                            "toggle_button_status",
                            false
                        ) && !mAmbient
                    ) {
                        // While a face is being applied, the screen shows "Applying..." and taps
                        // are ignored.
                        if (!sharedPreferences.getBoolean(
                                "share_loading",
                                false
                            )
                        ) {
                            var touched: Boolean
                            var mAppLaunchType: Int
                            // Each area is hit-tested as a rectangle around its centre, extending
                            // mTAreaW to each side and mTAreaH up and down. An mTPosX of -1 means
                            // no touch position was set, so the mPX and mPY point is used instead.
                            // Example: centre x 49 with mTAreaW 40 accepts x from 9 to 89.
                            for ((_, value1) in gearAppShortCut.mInteractiveAreas) {
                                touched = false
                                if (value1.mTPosX == -1f) {
                                    if ((x <= value1.mPX + value1.mTAreaW) && (x >= value1.mPX - value1.mTAreaW)) {
                                        if (y <= value1.mPY + value1.mTAreaH && y >= value1.mPY - value1.mTAreaH) {
                                            touched = true
                                        }
                                    }
                                } else {
                                    if ((x <= value1.mTPosX + value1.mTAreaW) && (x >= value1.mTPosX - value1.mTAreaW)) {
                                        if (y <= value1.mTPosY + value1.mTAreaH && y >= value1.mTPosY - value1.mTAreaH) {
                                            touched = true
                                        }
                                    }
                                }

                                // The area's key names its corner; the corner's app index is read
                                // with the same defaults onDraw uses for its labels (top-left 0,
                                // top-right 1, bottom-left 2, bottom-right 3) and stored in
                                // gearAppShortCut.mType for the switch below.
                                val mType = value1.mKeyValue
                                if (touched) {


                                    when (mType) {
                                        "SHORTCUT_TRIGHT" -> {
                                            mAppLaunchType =
                                                gearAppShortCut.sharedPreferences!!.getInt(
                                                    "tr_position",
                                                    1
                                                )
                                            gearAppShortCut.mType =
                                                mAppLaunchType
                                        }
                                        "SHORTCUT_BRIGHT" -> {
                                            mAppLaunchType =
                                                gearAppShortCut.sharedPreferences!!.getInt(
                                                    "br_position",
                                                    3
                                                )
                                            gearAppShortCut.mType =
                                                mAppLaunchType
                                        }
                                        "SHORTCUT_BLEFT" -> {
                                            mAppLaunchType =
                                                gearAppShortCut.sharedPreferences!!.getInt(
                                                    "bl_position",
                                                    2
                                                )
                                            gearAppShortCut.mType =
                                                mAppLaunchType
                                        }
                                        "SHORTCUT_TLEFT" -> {
                                            mAppLaunchType =
                                                gearAppShortCut.sharedPreferences!!.getInt(
                                                    "tl_position",
                                                    0
                                                )
                                            gearAppShortCut.mType =
                                                mAppLaunchType
                                        }
                                    }


                                    // Maps the stored app index, 0 to 9, to a package and activity
                                    // pair; any other index launches nothing.
                                    when (gearAppShortCut.mType) {
                                        0 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            // Build.BRAND is lowercased and checked for one
                                            // vendor's name; a match picks that vendor's own app,
                                            // otherwise the alternative pair is used.
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.alarm",
                                                    "com.samsung.android.watch.alarm.activity.AlarmMainActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.AlarmGatewayActivity"
                                                )
                                            }
                                        }
                                        1 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.calendar",
                                                    "com.samsung.android.app.calendar.view.daily.DailyActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.wearable.app",
                                                    "com.google.android.clockwork.home.calendar.AgendaActivity"
                                                )
                                            }
                                        }
                                        2 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.flashlight",
                                                    "com.samsung.android.watch.flashlight.FlashLightActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.clockwork.flashlight",
                                                    "com.google.android.clockwork.flashlight.FlashlightActivity"
                                                )
                                            }
                                        }
                                        3 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.findmyphone",
                                                    "com.samsung.android.watch.findmyphone.ui.main.MainActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.gms",
                                                    "com.google.android.gms.mdm.RingMyPhoneActivity"
                                                )
                                            }
                                        }
                                        // Indexes 4, 5 and 9 launch one fixed activity with no
                                        // brand check.
                                        4 -> {
                                            gearAppShortCut.executeShortcut(
                                                "com.google.android.apps.maps",
                                                "com.google.android.apps.gmmwearable.MainActivity"
                                            )
                                        }
                                        5 -> {
                                            gearAppShortCut.executeShortcut(
                                                "com.android.vending",
                                                "com.google.android.finsky.wearmainactivity.WearMainActivity"
                                            )
                                        }
                                        6 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.apps.wearable.settings",
                                                    "com.samsung.android.clockwork.settings.StMainSettingsActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.apps.wearable.settings",
                                                    "com.google.android.clockwork.settings.MainSettingsActivity"
                                                )
                                            }
                                        }
                                        7 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.stopwatch",
                                                    "com.samsung.android.watch.stopwatch.activity.StopwatchActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.StopwatchActivity"
                                                )
                                            }
                                        }
                                        8 -> {
                                            val type =
                                                Build.BRAND.lowercase(Locale.ROOT)
                                                    .contains("samsung")
                                            if (type) {
                                                gearAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.timer",
                                                    "com.samsung.android.watch.timer.activity.TimerHomeActivity"
                                                )
                                            } else {
                                                gearAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.TimerGatewayActivity"
                                                )
                                            }
                                        }
                                        9 -> {
                                            gearAppShortCut.executeShortcut(
                                                "com.google.android.apps.translate",
                                                "com.google.android.wearable.translate.MainActivity"
                                            )
                                        }
                                    }
                                    // Only the first touched area acts, so where areas overlap,
                                    // iteration order decides.
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Redraws after every tap command, whether or not a shortcut was launched.
            invalidate()
        }


        /**
         * Places the four corner touch areas: 110 design pixels in from each edge on round screens
         * and 80 on square ones, multiplied by scale. With scale 0.443 on a 454-pixel round
         * screen, the top-left centre is about (48.7, 48.7) and the top-right about (405.3, 48.7).
         */
        override fun onApplyWindowInsets(insets: WindowInsets) {
            super.onApplyWindowInsets(insets)
            gearAppShortCut.mIsRound = insets.isRound
            gearAppShortCut.mScale = scale
            // The round flag is stored on the shortcut object because onDraw also reads it to
            // choose the label arc offsets.
            if (gearAppShortCut.mIsRound) {
                gearAppShortCut.mShortcutTLeft.setTouchAreaPositions(
                    110f * scale,
                    110f * scale,
                    scale
                )
                gearAppShortCut.mShortcutTRight.setTouchAreaPositions(
                    width - 110f * scale,
                    110f * scale,
                    scale
                )
                gearAppShortCut.mShortcutBLeft.setTouchAreaPositions(
                    110f * scale,
                    height - 110f * scale,
                    scale
                )
                gearAppShortCut.mShortcutBRight.setTouchAreaPositions(
                    width - 110f * scale,
                    height - 110f * scale,
                    scale
                )
            } else {
                gearAppShortCut.mShortcutTLeft.setTouchAreaPositions(
                    80f * scale,
                    80f * scale,
                    scale
                )
                gearAppShortCut.mShortcutTRight.setTouchAreaPositions(
                    width - 80f * scale,
                    80f * scale,
                    scale
                )
                gearAppShortCut.mShortcutBLeft.setTouchAreaPositions(
                    80f * scale,
                    height - 80f * scale, scale
                )
                gearAppShortCut.mShortcutBRight.setTouchAreaPositions(
                    width - 80f * scale,
                    height - 80f * scale,
                    scale
                )
            }
        }

        /**
         * In digital mode, rebuilds every text layout from data.json so the time, day, month and
         * battery text are current, then re-applies ambient styling; analog mode only redraws.
         */
        override fun onTimeTick() {
            if (!analog) {
                // All values come from one timestamp, so time and date agree within a tick.
                val timestamp = System.currentTimeMillis()
                val date = Date(timestamp)
                val timeFormat: String =
                    SimpleDateFormat("hh:mm").format(date)
                val dateFormat =
                    SimpleDateFormat("dd MMM yyyy").format(date)
                val dates =
                    SimpleDateFormat("dd").format(date)
                val month =
                    SimpleDateFormat("MMM").format(date)
                val bm =
                    getSystemService(Context.BATTERY_SERVICE) as BatteryManager

                val currentBattery: String =
                    bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
                // The text lists are rebuilt from scratch each tick in the same order as txtData,
                // which keeps index i aligned with the text data.
                dynamicLayouts.clear()
                for (i in 0 until demoModel.txtData!!.size) {
                    var mtxt = demoModel.txtData!![i].text
                    // Placeholders are matched in order, first match wins: "%" becomes the battery
                    // level padded to four characters (7 gives "  7%", 56 gives " 56%", 100 gives
                    // "100%"), then ":" becomes the 12-hour "hh:mm" time, so "23:59" is treated as
                    // time, not day.
                    if (mtxt.contains("%")) {
                        if (currentBattery.length == 1) {
                            mtxt = "  $currentBattery%"
                        } else if (currentBattery.length == 2) {
                            mtxt = " $currentBattery%"
                        } else {
                            mtxt = currentBattery.toString() + "%"
                        }
                    } else if (mtxt.contains(":")) {
                        mtxt = timeFormat
                    } else if (mtxt.contains("23")) {
                        if (dates.length == 1) {
                            mtxt = " $dates"
                        } else {
                            mtxt = dates
                        }
                    } else if (mtxt.contains("MAR")) {
                        mtxt = month.uppercase(Locale.getDefault())
                    }

                    val fontName = demoModel.txtData!![i].font
                    // Fonts are read from the "digital data" folder in the app's files directory,
                    // not from assets.
                    val typeface = Typeface.createFromFile("${filesDir}/digital data/" + fontName)
                    val fontColor = demoModel.txtData!![i].color
                    val fontSize = demoModel.txtData!![i].size.toFloat()
                    // Sizes and positions are in a 640-pixel design space: size 40 on a 454-pixel
                    // screen gives a text size of about 28.4, and x 320 gives 227.
                    val mscaledTextSize = width * fontSize / 640
                    val fontPosX = demoModel.txtData!![i].x.toFloat()
                    val fontPosY = demoModel.txtData!![i].y.toFloat()
                    // Both coordinates are scaled by width, in the same way as in addDigital.
                    xTextPosList.add(width * fontPosX / 640)
                    yTextPosList.add(width * fontPosY / 640)
                    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                    textPaint.color = Color.parseColor(fontColor)
                    textPaint.style = Paint.Style.FILL
                    textPaint.textAlign = Paint.Align.LEFT
                    textPaint.textSize = mscaledTextSize
                    textPaint.typeface = typeface
                    // The layout width is the measured width of the text, so each entry is laid
                    // out to fit its text exactly.
                    val textWidth = textPaint.measureText(mtxt).toInt()
                    val mDynamicLayout = DynamicLayout(
                        mtxt,
                        textPaint,
                        textWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        0f,
                        0f,
                        false
                    )
                    dynamicLayouts.add(mDynamicLayout)
                }
                // The rebuilt layouts take their data.json colours, so ambient styling is applied again.
                updateWatchHandStyle()

            }
            // Redraws in both modes, which also refreshes the analog hands at least once a minute.
            invalidate()
        }

        /**
         * Only analog mode reacts; INTERRUPTION_FILTER_NONE counts as mute, and alphas change only
         * when the mute state flips.
         */
        override fun onInterruptionFilterChanged(interruptionFilter: Int) {
            val inMuteMode = interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE

            /* Dim display in mute mode. */
            if (analog) {
                if (mMuteMode != inMuteMode) {
                    mMuteMode = inMuteMode
                    // Hour and minute hands drop to 100 of 255 and the second hand to 80; leaving
                    // mute restores full opacity.
                    mHourPaint.alpha = if (inMuteMode) 100 else 255
                    mMinutePaint.alpha = if (inMuteMode) 100 else 255
                    mSecondPaint.alpha = if (inMuteMode) 80 else 255
                    invalidate()
                }
            }
        }

        /**
         * Paints either the loading screen or the face, then the shortcut overlay and labels when
         * they are enabled and the face is interactive.
         */
        override fun onDraw(canvas: Canvas, bounds: Rect) {
            // While a face is being applied, only black and the centred "Applying..." text are
            // drawn.
            if (sharedPreferences.getBoolean("share_loading", false)) {
                canvas.drawColor(Color.BLACK)
                val x = (canvas.width / 2).toFloat()
                // Shifting the baseline by half of descent plus ascent centres the glyphs
                // vertically: with ascent -46 and descent 12, the baseline sits 17 pixels below
                // the centre.
                val y = (canvas.height / 2).toFloat() - (mApplyPaint.descent() + mApplyPaint.ascent()) / 2
                canvas.drawText("Applying...", x, y, mApplyPaint)

            } else {
                val now = System.currentTimeMillis()
                mCalendar.setTimeInMillis(now)
                // The background is drawn when interactive, or in ambient mode when neither
                // low-bit ambient nor burn-in protection is set; otherwise the screen is cleared
                // to black.
                if (!mAmbient || !mLowBitAmbient && !mBurnInProtection) {
                    if (!mAmbient) {

                        if (analog) {
                            mLottieDrawable!!.draw(canvas)
                        } else {
                            mLottieDrawable!!.draw(canvas)
                        }
                    } else {
                        // In ambient mode the animation is replaced by the gray background in
                        // analog mode and by black in digital mode.
                        if (analog) {
                            canvas.drawBitmap(
                                mGrayBackgroundBitmap,
                                0f,
                                0f,
                                mBackgroundPaint
                            )
                        } else {
                            canvas.drawColor(Color.BLACK)
                        }
                    }

                } else {
                    if (analog) {
                        canvas.drawColor(Color.BLACK)
                    } else {
                        canvas.drawColor(Color.BLACK)
                    }
                }
                // Seconds include the millisecond fraction, so the second hand moves smoothly at 6
                // degrees per second.
                if (analog) {
                    val seconds =
                        mCalendar[Calendar.SECOND] + mCalendar[Calendar.MILLISECOND] / 1000f
                    // The minute hand ignores seconds and moves 6 degrees per whole minute.
                    val secondsRotation = seconds * 6f
                    val minutesRotation = mCalendar[Calendar.MINUTE] * 6f
                    // The hour hand moves 30 degrees per hour plus half a degree per minute: at
                    // 3:40 it sits at 90 + 20 = 110 degrees. Calendar.HOUR runs 0 to 11.
                    var hourHandOffset : Float = mCalendar[Calendar.MINUTE] / 2f
                    val hoursRotation = mCalendar[Calendar.HOUR] * 30 + hourHandOffset

                    // Rotations accumulate on one saved canvas, so each later hand rotates by the
                    // difference from the previous one, and a single restore undoes them all.
                    canvas.save()
                    canvas.rotate(hoursRotation, mCenterX, mCenterY)
                    // Each hand is centred horizontally, and its row at height minus offset lands
                    // on the screen centre, so it pivots that many pixels above its bottom edge.
                    canvas.drawBitmap(
                        mHourBitmap,
                        (width / 2).toFloat() - mHourBitmap.width / 2,
                        (height / 2).toFloat() - (mHourBitmap.height - hourOffSet),
                        mHourPaint
                    )

                    // Rotating by the minute angle minus the hour angle leaves a net rotation
                    // equal to the minute angle.
                    canvas.rotate(minutesRotation - hoursRotation, mCenterX, mCenterY)
                    canvas.drawBitmap(
                        mMinuteBitmap,
                        (width / 2).toFloat() - mMinuteBitmap.width / 2,
                        (height / 2).toFloat() - (mMinuteBitmap.height - minuteOffSet),
                        mMinutePaint
                    )

                    // The second hand is left out in ambient mode, where updates come only once a
                    // minute.
                    if (!mAmbient) {
                        canvas.rotate(secondsRotation - minutesRotation, mCenterX, mCenterY)
                        canvas.drawBitmap(
                            mSecondBitmap,
                            (width / 2).toFloat() - mSecondBitmap.width / 2,
                            (height / 2).toFloat() - (mSecondBitmap.height - secondOffSet),
                            mSecondPaint
                        )
                    }
                    // Restores the unrotated canvas before the shortcut overlay is drawn.
                    canvas.restore()

                } else {
                    if (mAmbient) {
                        canvas.drawColor(Color.BLACK)
                        // Ambient digital mode draws on black through LightingColorFilter(GRAY,
                        // 1), which multiplies each colour channel by about one half and adds 1,
                        // dimming the images.
                        for (i in 0 until bitmaps.size - 1) {
                            val mPaint = Paint()
                            val filter = LightingColorFilter(Color.GRAY, 1)
                            mPaint.colorFilter = filter
                            canvas.drawBitmap(
                                bitmaps[i], xPosList[i], yPosList[i], mPaint
                            )

                        }
                    } else {
                        for (i in 0 until bitmaps.size) {
                            canvas.drawBitmap(
                                bitmaps[i], xPosList[i], yPosList[i], null
                            )
                        }
                    }
                    // Each text layout draws at the origin, so the canvas is translated to its
                    // position and restored afterwards.
                    for (i in 0 until dynamicLayouts.size) {
                        canvas.save()
                        canvas.translate(xTextPosList[i], yTextPosList[i])
                        dynamicLayouts[i].draw(canvas)
                        canvas.restore()
                    }
                }

                // The overlay and corner labels share the "toggle_button_status" switch with
                // onTapCommand and are hidden in ambient mode.
                if (sharedPreferences.getBoolean("toggle_button_status", false)) {
                    if (!mAmbient) {
                        canvas.drawBitmap(
                            mOverlayBitmap,
                            0f,
                            0f,
                            null
                        )



                        // These locals shadow the engine's fields; the arcs take their size from
                        // the canvas width, used for both axes.
                        val width = canvas.width.toFloat()
                        val centerX = canvas.width / 2f
                        val centerY = canvas.height / 2f
                        // Round screens pull the label arcs inward by 32 design pixels at the top
                        // and 18 at the bottom; square screens use negative offsets, which push
                        // the arcs outside the canvas edge toward the corners.
                        var tlOffset = 32f * gearAppShortCut.mScale
                        var bottomOffset = 18f * gearAppShortCut.mScale

                        // The mIsRound value comes from onApplyWindowInsets.
                        if (!gearAppShortCut.mIsRound) {
                            tlOffset = -10f * gearAppShortCut.mScale
                            bottomOffset = -20f * gearAppShortCut.mScale
                        }

                        // Android arc angles run clockwise from three o'clock, so 210 to 240
                        // degrees is the upper-left edge and 300 to 330 the upper-right edge; text
                        // follows the arc's direction, so it reads left to right.
                        val topleftPathh = Path()
                        topleftPathh.addArc(
                            RectF(
                                tlOffset, tlOffset,
                                width - tlOffset,
                                width - tlOffset
                            ), 210f, 30f
                        )
                        val topRightPathh = Path()
                        topRightPathh.addArc(
                            RectF(
                                tlOffset, tlOffset, width - tlOffset,
                                width - tlOffset
                            ), 300f, 30f
                        )

                        // Bottom arcs are drawn on a canvas rotated by 180 degrees
                        val bottomleftPathh = Path()
                        // Runs counter-clockwise from 330 to 300 degrees; after the 180-degree
                        // rotation this becomes 150 to 120, the lower-left edge, and the reversed
                        // direction keeps the text upright.
                        bottomleftPathh.addArc(
                            RectF(
                                bottomOffset,
                                bottomOffset,
                                width - bottomOffset,
                                width - bottomOffset
                            ), -30f,
                            -30f
                        )

                        val bottomRightPathh = Path()
                        // From 240 back to 210 degrees, which the 180-degree rotation turns into
                        // the lower-right edge between 60 and 30 degrees.
                        bottomRightPathh.addArc(
                            RectF(
                                bottomOffset,
                                bottomOffset,
                                width - bottomOffset,
                                width - bottomOffset
                            ), -120f,
                            -30F
                        )

                        // A negative position hides that corner's label; otherwise the label is
                        // the text getShortCutType returns for the index.
                        val tlposition =
                            gearAppShortCut.sharedPreferences!!.getInt("tl_position", 0)

                        if (tlposition >= 0) {
                            canvas.drawTextOnPath(
                                gearAppShortCut.getShortCutType(tlposition), topleftPathh,
                                0f, 0f, shortcutPaint
                            )
                        }


                        val trposition =
                            gearAppShortCut.sharedPreferences!!.getInt("tr_position", 1)

                        if (trposition >= 0) {
                            canvas.drawTextOnPath(
                                gearAppShortCut.getShortCutType(trposition), topRightPathh,
                                0f, 0f, shortcutPaint
                            )
                        }


                        // The bottom labels are drawn on a canvas rotated about the centre, and
                        // the matching restore removes the rotation.
                        canvas.save()
                        canvas.rotate(180F, centerX, centerY)


                        val brposition =
                            gearAppShortCut.sharedPreferences!!.getInt("br_position", 3)

                        if (brposition >= 0) {
                            canvas.drawTextOnPath(
                                gearAppShortCut.getShortCutType(brposition), bottomRightPathh,
                                0f, 0f, shortcutPaint
                            )
                        }


                        val blposition =
                            gearAppShortCut.sharedPreferences!!.getInt("bl_position", 2)

                        if (blposition >= 0) {
                            canvas.drawTextOnPath(
                                gearAppShortCut.getShortCutType(blposition), bottomleftPathh,
                                0f, 0f, shortcutPaint
                            )
                        }
                        canvas.restore()


                    }
                }
            }

        }


        /**
         * Starts the [.mUpdateTimeHandler] timer if it should be running and isn't
         * currently or stops it if it shouldn't be running but currently is.
         */
        fun updateTimer() {
            // Removing pending messages first keeps at most one tick scheduled; the immediate
            // message redraws at once, and the handler then schedules the following ticks.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            if (isVisible && !mAmbient) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME)
            }
        }

        /**
         * Updates the color of the hands and ticks based on whether we're in ambient mode or
         * interactive mode.
         */
        fun updateWatchHandStyle() {
            // Ambient mode draws white hands without anti-aliasing or shadows; interactive mode
            // restores the stored colours, anti-aliasing and 6-pixel shadows.
            if (analog) {
                if (mAmbient) {
                    mHourPaint.color = Color.WHITE
                    mMinutePaint.color = Color.WHITE
                    mSecondPaint.color = Color.WHITE
                    mTickAndCirclePaint.color = Color.WHITE
                    mHourPaint.isAntiAlias = false
                    mMinutePaint.isAntiAlias = false
                    mSecondPaint.isAntiAlias = false
                    mTickAndCirclePaint.isAntiAlias = false
                    mHourPaint.clearShadowLayer()
                    mMinutePaint.clearShadowLayer()
                    mSecondPaint.clearShadowLayer()
                    mTickAndCirclePaint.clearShadowLayer()
                } else {

                    mHourPaint.color = mWatchHandColor
                    mMinutePaint.color = mWatchHandColor
                    mSecondPaint.color = mWatchHandHighlightColor
                    mTickAndCirclePaint.color = mWatchHandColor

                    mHourPaint.isAntiAlias = true
                    mMinutePaint.isAntiAlias = true
                    mSecondPaint.isAntiAlias = true
                    mTickAndCirclePaint.isAntiAlias = true

                    mHourPaint.setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
                    mMinutePaint.setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
                    mSecondPaint.setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
                    mTickAndCirclePaint.setShadowLayer(6f, 0f, 0f, mWatchHandShadowColor)
                }
            } else {

                // In digital mode the text turns white in ambient mode and returns to its
                // data.json colours otherwise; this indexes dynamicLayouts with the txtData
                // counter, so both must have the same length.
                if (mAmbient) {

                    for (i in 0 until demoModel.txtData!!.size) {
                        dynamicLayouts[i].paint.color = Color.WHITE
                    }
                } else {

                    for (i in 0 until demoModel.txtData!!.size) {
                        val mColor = demoModel.txtData!![i].color
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse.
                        dynamicLayouts[i].paint.color = Color.parseColor(mColor)
                    }
                }
            }

        }

        /**
         * The flag is set before both calls because each of them reads mAmbient.
         */
        override fun onAmbientModeChanged(inAmbientMode: Boolean) {
            mAmbient = inAmbientMode
            updateWatchHandStyle()
            updateTimer()

        }

        fun addAnimation(value: String) {


            // Does nothing when no drawable exists; the image folder is set on the drawable before
            // the composition load starts.
            mLottieDrawable?.let {
                // Image assets referenced by the compositions are looked up under "lottie/images"
                // in assets.
                it.setImagesAssetsFolder("lottie/images")
                // The composition loads asynchronously from assets, and the result reaches
                // LottieResultListener, which is given the engine.
                LottieCompositionFactory.fromAsset(
                    this@GearWatchFace,
                    value
                ).addListener(LottieResultListener(this))
            }

        }


        /**
         * Rebuilds the digital face from "value/data.json": images are Base64-decoded and scaled,
         * texts get their placeholders filled and are laid out, all in the 640-pixel design space
         * scaled to the current width and height.
         */
        fun addDigital(value: String) {
            // All six lists are replaced, not cleared, so drawing never mixes entries from an
            // earlier face.
            bitmaps = ArrayList()
            xPosList = ArrayList()
            yPosList = ArrayList()
            dynamicLayouts = ArrayList()
            xTextPosList = ArrayList()
            yTextPosList = ArrayList()
            val imgDataList = ArrayList<DataModel.ImageData>()
            val txtDataList = ArrayList<DataModel.TextData>()
            // The whole file is read in one call, sized by available(); the bytes are decoded as
            // UTF-8.
            val inputStream = assets.open("$value/data.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, charset("UTF-8"))
            val jsonObject = JSONObject(json)
            // getJSONArray and getString throw JSONException when a key is missing, and the
            // numeric fields are kept as strings and converted with toFloat later, which throws
            // NumberFormatException for non-numeric text.
            val imgJsonArray = jsonObject.getJSONArray("imagedata")
            for (i in 0 until imgJsonArray.length()) {
                val mJsonObject = imgJsonArray.getJSONObject(i)
                val imgName = mJsonObject.getString("name")
                val imgX = mJsonObject.getString("x")
                val imgY = mJsonObject.getString("y")
                val imgW = mJsonObject.getString("w")
                val imgH = mJsonObject.getString("h")
                val imgStr = mJsonObject.getString("image")
                imgDataList.add(
                    DataModel.ImageData(
                        imgName, imgX, imgY, imgW, imgH, imgStr
                    )
                )
            }
            // Each text entry needs text, font, colour, size, position and box fields; only text,
            // font, colour, size, x and y are used below.
            val txtJsonArray = jsonObject.getJSONArray("textdata")
            for (i in 0 until txtJsonArray.length()) {
                val mJsonObject = txtJsonArray.getJSONObject(i)
                val txt = mJsonObject.getString("text")
                val font = mJsonObject.getString("font")
                val color = mJsonObject.getString("color")
                val fontSize = mJsonObject.getString("size")
                val fontX = mJsonObject.getString("x")
                val fontY = mJsonObject.getString("y")
                val textW = mJsonObject.getString("w")
                val textH = mJsonObject.getString("h")
                txtDataList.add(
                    DataModel.TextData(
                        txt, font, color, fontSize, fontX, fontY, textW, textH
                    )
                )
            }

            // Entries keep their order from data.json, which sets the drawing order and the list
            // indexes.
            demoModel = DataModel(imgDataList, txtDataList)
            for (i in 0 until demoModel.imgData!!.size) {
                // Each image is stored in data.json as a Base64 string and decoded into a bitmap
                // here.
                val decodedByteArray =
                    Base64.decode(demoModel.imgData!![i].image, Base64.DEFAULT)
                val decodedBitmap = BitmapFactory.decodeByteArray(
                    decodedByteArray, 0,
                    decodedByteArray.size
                )
                val mwidth = demoModel.imgData!![i].w.toFloat()
                val mheight = demoModel.imgData!![i].h.toFloat()
                // Width scales by screen width and height by screen height: a 640 by 320 image on
                // a 454 by 454 screen becomes 454 by 227.
                val mImgPosW = width * mwidth / 640
                val mImgPosH = height * mheight / 640
                val bitmap = Bitmap.createScaledBitmap(
                    decodedBitmap,
                    mImgPosW.toInt(),
                    mImgPosH.toInt(), true
                )
                bitmaps.add(bitmap)
                val posX = demoModel.imgData!![i].x.toFloat()
                val posY = demoModel.imgData!![i].y.toFloat()
                // Both coordinates are scaled by width, so on non-square screens y positions
                // follow the width, not the height.
                xPosList.add((width * posX) / 640)
                yPosList.add((width * posY) / 640)
            }
            // Text placeholders are filled with the same rules as in onTimeTick, from a timestamp
            // and battery reading taken separately for each entry.
            for (i in 0 until demoModel.txtData!!.size) {
                val mtxt = demoModel.txtData!![i].text
                val timestamp = System.currentTimeMillis()
                val date = Date(timestamp)
                val timeFormat: String =
                    SimpleDateFormat("hh:mm").format(date)
                val dateFormat =
                    SimpleDateFormat("dd MMM yyyy").format(date)
                val dates =
                    SimpleDateFormat("dd").format(date)
                val month =
                    SimpleDateFormat("MMM").format(date)
                val bm =
                    getSystemService(Context.BATTERY_SERVICE) as BatteryManager

                val currentBattery: String =
                    bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
                var mMtxt = mtxt
                run {
                    if (mMtxt.contains("%")) {
                        if (currentBattery.length == 1) {
                            mMtxt = "  $currentBattery%"
                        } else if (currentBattery.length == 2) {
                            mMtxt = " $currentBattery%"
                        } else {
                            mMtxt = currentBattery.toString() + "%"
                        }
                    } else if (mMtxt.contains(":")) {
                        mMtxt = timeFormat
                    } else if (mMtxt.contains("23")) {
                        if (dates.length == 1) {
                            mMtxt = " $dates"
                        } else {
                            mMtxt = dates
                        }
                    } else if (mMtxt.contains("MAR")) {
                        // The month text is uppercased in the default locale, as in onTimeTick.
                        mMtxt = month.uppercase(Locale.getDefault())
                    }
                }
                val fontName = demoModel.txtData!![i].font
                this@GearWatchFace.log("wear", " digital fontName :: $fontName")
                this@GearWatchFace.log("wear", " digital directory :: $filesDir/digital data/$fontName")
                // Fonts come from the "digital data" folder under filesDir;
                // Typeface.createFromFile throws when the file cannot be read.
                val typeface = Typeface.createFromFile("${filesDir}/digital data/" + fontName)

                val fontColor = demoModel.txtData!![i].color
                val fontSize = demoModel.txtData!![i].size.toFloat()
                // A text size of 40 on a 454-pixel screen becomes about 28.4 pixels.
                val mscaledTextSize = width * fontSize / 640
                val fontPosX = demoModel.txtData!![i].x.toFloat()
                val fontPosY = demoModel.txtData!![i].y.toFloat()
                xTextPosList.add((width * fontPosX) / 640)
                yTextPosList.add((width * fontPosY) / 640)
                val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                textPaint.color = Color.parseColor(fontColor)
                textPaint.style = Paint.Style.FILL
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = mscaledTextSize
                textPaint.typeface = typeface
                val textWidth = textPaint.measureText(mMtxt).toInt()
                val mDynamicLayout = DynamicLayout(
                    mMtxt, textPaint, textWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    0f, 0f, false
                )
                dynamicLayouts.add(mDynamicLayout)
            }
        }

        /**
         * Reloads the face chosen in preferences, in the same way as onCreate but with hands
         * scaled at once to the current surface, since onSurfaceChanged will not run again for a
         * face change. It then restarts the animation and starts a task that is given a Wearable
         * API client.
         */
        inner class MessageReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The mode may switch between analog and digital here, so the fields for the new
                // mode are loaded before invalidate lets onDraw read them.
                analog = sharedPreferences.getBoolean("share_mode", true)
                if (analog) {
                    path = sharedPreferences.getString("share_name", "13").toString() + ".lottie"

                    offSetHourHeight = sharedPreferences.getFloat("share_hour_offset", 22f)
                    offSetMinuteHeight = sharedPreferences.getFloat("share_minute_offset", 23f)
                    offSetSecondHeight = sharedPreferences.getFloat("share_second_offset", 43f)

                    val size: Int = sharedPreferences.getInt("size", 0)

                    // The previous face's hand files are forgotten, so a face without them gets
                    // the default hands.
                    hourPath = null
                    minutePath = null
                    secondPath = null
                    for (i in 0 until size) {
                        val value = sharedPreferences.getString(i.toString(), null)!!
                        if (value.contains("hour")) {
                            hourPath = value
                        } else if (value.contains("minute")) {
                            minutePath = value
                        } else if (value.contains("second")) {
                            secondPath = value
                        }
                    }

                    if (hourPath != null && minutePath != null && secondPath != null) {
                        mHourBitmap = BitmapFactory.decodeFile(hourPath)
                        mMinuteBitmap = BitmapFactory.decodeFile(minutePath)
                        mSecondBitmap = BitmapFactory.decodeFile(secondPath)
                    } else {
                        mHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.hour)
                        mMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.minute)
                        mSecondBitmap = BitmapFactory.decodeResource(resources, R.drawable.second)
                    }
                    // The new source hands replace the old ones, so a later surface change
                    // rescales the new face.
                    mHourSourceBitmap = mHourBitmap
                    mMinuteSourceBitmap = mMinuteBitmap
                    mSecondSourceBitmap = mSecondBitmap


                    // Same scaling as onSurfaceChanged: each offset is taken from the original
                    // height before the hand bitmap is replaced.
                    mCenterX = width / 2f
                    mCenterY = height / 2f
                    hourOffSet =
                        (offSetHourHeight * (mHourBitmap.height * height / 1024)) / mHourBitmap.height
                    mHourBitmap = Bitmap.createScaledBitmap(
                        mHourBitmap,
                        mHourBitmap.width * width / 1024,
                        mHourBitmap.height * height / 1024,
                        true
                    )
                    minuteOffSet = (offSetMinuteHeight * (mMinuteBitmap.height * height / 1024)) /
                            mMinuteBitmap.height
                    mMinuteBitmap = Bitmap.createScaledBitmap(
                        mMinuteBitmap,
                        mMinuteBitmap.width * width / 1024,
                        mMinuteBitmap.height * height / 1024,
                        true
                    )
                    secondOffSet = (offSetSecondHeight * (mSecondBitmap.height * height / 1024)) /
                            mSecondBitmap.height
                    mSecondBitmap = Bitmap.createScaledBitmap(
                        mSecondBitmap,
                        mSecondBitmap.width * width / 1024,
                        mSecondBitmap.height * height / 1024,
                        true
                    )

                } else {
                    // Digital face change: the folder name and composition path are derived as in
                    // onCreate, and the layout is rebuilt at the current size.
                    name = sharedPreferences.getString("share_name", "13").toString()
                    path = sharedPreferences.getString("share_name", "13").toString() + ".lottie"
                    path = "digital/$name/$path"
                    addDigital("digital/" + name)
                }

                // A new drawable replaces the old one, so a composition still loading for the old
                // one is dropped.
                // The old drawable's endless animation is cancelled first.
                mLottieDrawable?.cancelAnimation()
                mLottieDrawable = LottieDrawable()
                // The composition for the new path now loads into the new drawable.
                addAnimation(path)
                invalidate()
                // The client is built with the Wearable API and handed, with the service and
                // engine, to MessageSendTask.
                val googleApiClient =
                    GoogleApiClient.Builder(this@GearWatchFace).apply { addApi(Wearable.API) }
                        .build()
                // The reply to the phone is sent on a separate thread.
                Thread(MessageSendTask(googleApiClient, this@GearWatchFace, this@Engine)).start()
            }
        }

        /**
         * Raises the loading flag so onDraw shows "Applying..." until the flag is cleared; taps
         * are ignored while it is set.
         */
        inner class LoaderMessageReceiver : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // The flag is stored in preferences rather than in a field, so onDraw and
                // onTapCommand read it from there.
                editor.putBoolean("share_loading", true).apply()
                invalidate()
                this@GearWatchFace.log("wear", "mLoadingReceiver received message")
            }
        }
    }

    /**
     * Handler to update the time periodically in interactive mode.
     */
    class EngineHandler(reference: Engine) : Handler(Looper.myLooper()!!) {
        /**
         * A weak reference keeps queued messages from holding the engine alive; once the engine is
         * gone, messages are ignored.
         */
        val mWeakReference: WeakReference<Engine> = WeakReference(reference)
        /**
         * Each tick redraws, then schedules the next tick only while the engine is visible and not
         * ambient, so the loop stops by itself otherwise.
         */
        override fun handleMessage(msg: Message) {
            val engine: Engine? = mWeakReference.get()
            if (engine != null) {
                when (msg.what) {
                    MSG_UPDATE_TIME -> {
                        engine.invalidate()
                        if (engine.isVisible && !engine.mAmbient) {
                            val timeMs = System.currentTimeMillis()
                            // Aligns ticks to whole seconds: at a time ending in 237 milliseconds,
                            // the delay is 1000 - 237 = 763 milliseconds.
                            val delayMs =
                                INTERACTIVE_UPDATE_RATE_MS - timeMs % INTERACTIVE_UPDATE_RATE_MS
                            engine.mUpdateTimeHandler.sendEmptyMessageDelayed(
                                MSG_UPDATE_TIME,
                                delayMs
                            )
                        }
                    }
                }
            }
        }

    }


    /**
     * The tick message code and period shared by the engine and EngineHandler.
     */
    companion object {
        /**
         * The only message code the handler acts on; updateTimer and onDestroy remove messages
         * with it to cancel pending ticks.
         */
        private const val MSG_UPDATE_TIME = 0
        private const val INTERACTIVE_UPDATE_RATE_MS = 1000
    }

}
