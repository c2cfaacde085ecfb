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
        val mLottieDrawable: LottieDrawable = engine.mLottieDrawable!!
        // Reloading the same composition skips the reset and only reapplies looping, bounds and
        // start.
        if (mLottieDrawable.composition != composition) {
            mLottieDrawable.isDirty = true
            val animator = mLottieDrawable.animator
            if (animator.isRunning) {
                animator.cancel()
                if (!mLottieDrawable.isVisible) {
                    // Cancelled while hidden, so the pending visibility action is cleared and
                    // becoming visible will not restart it.
                    mLottieDrawable.onVisibleAction = LottieDrawable.OnVisibleAction.NONE
                }
            }
            // Compositions can be different sizes after a configuration change. Stopping the animation
            // and setting the composition to null will clear some values that keep
            // the drawable the same size. This ensures that the intrinsic width and height
            // match the new composition and that the animator recreates the animation in the
            // correct min and max frames.
            mLottieDrawable.composition = null
            mLottieDrawable.compositionLayer = null
            mLottieDrawable.imageAssetManager = null
            val animator1: LottieValueAnimator = mLottieDrawable.animator
            animator1.composition = null
            // Widen the frame range to the full float span of Int, so the clamp below narrows it
            // to the composition's own start and end.
            animator1.minFrame = Int.MIN_VALUE.toFloat()
            animator1.maxFrame = Int.MAX_VALUE.toFloat()
            mLottieDrawable.invalidateSelf()
            mLottieDrawable.composition = composition
            if (composition != null) {
                // Root pre-comp layer sized to the composition bounds that holds every top-level
                // layer.
                val layerModel: Layer = Layer(
                    Collections.emptyList(),
                    composition,
                    "__container",
                    -1,
                    Layer.LayerType.PRE_COMP,
                    -1,
                    null,
                    Collections.emptyList(),
                    AnimatableTransform(),
                    0,
                    0,
                    0,
                    0f,
                    0f,
                    composition.getBounds().width().toFloat(),
                    composition.getBounds().height().toFloat(),
                    null,
                    null,
                    Collections.emptyList(),
                    Layer.MatteType.NONE, null, false, null, null
                )
                val compositionLayer: CompositionLayer =
                    CompositionLayer(mLottieDrawable, layerModel, composition.getLayers(), composition)
                mLottieDrawable.compositionLayer = compositionLayer
                compositionLayer.setClipToCompositionBounds(mLottieDrawable.isClipToCompositionBounds())
            }
            val animator2: LottieValueAnimator = mLottieDrawable.animator
            // The animator's composition was nulled above, so this is always true here and the
            // range is clamped by the composition.
            val isNewComposition: Boolean = animator2.composition == null
            animator2.composition = composition
            if (isNewComposition) {
                animator2.setMinAndMaxFrames(
                    Math.max(animator2.minFrame, composition.startFrame),
                    Math.min(animator2.maxFrame, composition.endFrame)
                )
            } else {
                animator2.setMinAndMaxFrames(
                    composition.startFrame.toInt().toFloat(),
                    composition.endFrame.toInt().toFloat()
                )
            }
            // Ensure that updates are made to the actual contents of the drawable, not just the
            // animator values. E.g. if the caller calls setProgress and then sets the composition,
            // force the frame to update.
            val frame: Float = animator2.frame
            // Zero both frame values before restoring the truncated frame, so setFrame sees a
            // change and the drawable updates.
            animator2.frame = 0f
            animator2.frameRaw = 0f
            animator2.setFrame(frame.toInt().toFloat())
            animator2.notifyUpdate()
            mLottieDrawable.setProgress(mLottieDrawable.animator.animatedFraction)
            // Run over a copy, since a task may add to the list while it runs; the list is cleared
            // afterwards.
            val tasks = ArrayList(mLottieDrawable.lazyCompositionTasks)
            for (t in tasks) {
                t?.run()
            }
            mLottieDrawable.lazyCompositionTasks.clear()
            composition!!.performanceTracker.isEnabled = false
            mLottieDrawable.computeRenderMode()
            val callback: Drawable.Callback? = mLottieDrawable.callback
            // Re-setting the drawable makes an ImageView host re-read the new intrinsic size.
            if (callback is ImageView) {
                (callback as ImageView).setImageDrawable(null)
                (callback as ImageView).setImageDrawable(mLottieDrawable)
            }
        }
        // Runs on every result: loop forever at normal speed.
        mLottieDrawable.animator.setRepeatCount(ValueAnimator.INFINITE);
        mLottieDrawable.animator.setSpeed(1f);
        var hol = engine.holder
        if (hol != null){
            // Bounds match the surface's canvas size; the canvas is posted back right away.
            var canv = hol.lockCanvas()
            mLottieDrawable.setBounds(0, 0, canv.width, canv.height);
            engine.holder!!.unlockCanvasAndPost(canv)
        }else{
            // Without a holder, a fixed 320 by 320 area is used.
            mLottieDrawable.setBounds(0, 0, 320, 320);
        }
        // Each result adds another listener, each posting one handler message per frame.
        mLottieDrawable.animator.addUpdateListener(EngineAnimationUpdateListener(engine))
        mLottieDrawable.start();

    }

}
