/*
 * Copies three palette colors into the engine's hand highlight, body and shadow fields and
 * refreshes the hand styling.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.graphics.Color
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

internal class PaletteListenerTwo(private val engine: Engine) : Palette.PaletteAsyncListener {

    override fun onGenerated(colorPalette: Palette?) {
        if (colorPalette != null) {
            // A missing swatch for a target yields its default: red highlight, white hand, black
            // shadow.
            engine.mWatchHandHighlightColor = colorPalette.getColorForTarget(Target.VIBRANT, Color.RED)
            engine.mWatchHandColor = colorPalette.getColorForTarget(Target.LIGHT_VIBRANT, Color.WHITE)

            engine.mWatchHandShadowColor = colorPalette.getColorForTarget(Target.DARK_MUTED, Color.BLACK)

            // The style refresh follows all three assignments.
            engine.updateWatchHandStyle()
        }
    }

}
