/*
 * Takes a loaded Lottie composition and prepares the engine's shared LottieDrawable for it:
 * attaches the composition, sets infinite repeat at normal speed, sizes the bounds to the drawing
 * surface, routes per-frame updates to the engine handler through EngineAnimationUpdateListener,
 * then starts playback.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageView

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.model.animatable.AnimatableTransform
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.model.layer.Layer
import com.airbnb.lottie.utils.LottieValueAnimator

import java.util.Collections

// Applies the loaded composition to the engine's drawable and starts it looping.
internal class LottieResultListener(private val engine: Engine) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        // The non-null assertion requires the engine to create its drawable before this callback
        // fires; otherwise this throws.
        val mLottieDrawable: LottieDrawable = engine.mLottieDrawable!!
        // Skips setComposition when this composition is already attached.
        if (mLottieDrawable.composition != composition) {
            mLottieDrawable.setComposition(composition)
        }
        mLottieDrawable.setRepeatCount(ValueAnimator.INFINITE);
        mLottieDrawable.setSpeed(1f);
        var hol = engine.holder
        if (hol != null){
            // The canvas is locked only to read its width and height, then posted back without
            // drawing.
            var canv = hol.lockCanvas()
            mLottieDrawable.setBounds(0, 0, canv.width, canv.height);
            engine.holder!!.unlockCanvasAndPost(canv)
        }else{
            // With no surface holder, the bounds fall back to a fixed 320 by 320 box.
            mLottieDrawable.setBounds(0, 0, 320, 320);
        }
        // Each result replaces the update listener, which posts one handler message per frame.
        mLottieDrawable.removeAllUpdateListeners()
        mLottieDrawable.addAnimatorUpdateListener(EngineAnimationUpdateListener(engine))
        mLottieDrawable.start();

    }

}
