/*
 * Forwards each animator frame update to the engine's update-time handler as an empty message with
 * what value 0, so every animation frame drives handler work.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.animation.ValueAnimator
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

internal class EngineAnimationUpdateListener(private val engine: Engine) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        engine.mUpdateTimeHandler.sendEmptyMessage(0)

    }
}
