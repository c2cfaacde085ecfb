/*
 * Applies colors from an asynchronously generated Palette to the engine's watch hands, then
 * rebuilds the hand style.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.graphics.Color
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

internal class PaletteListenerOne(private val engine: Engine) : Palette.PaletteAsyncListener {
    override fun onGenerated(colorPalette: Palette?) {
        // A null palette leaves the current colors untouched.
        if (colorPalette != null) {

            // Each target falls back to a fixed color when the palette has no swatch for it: red,
            // white or black.
            engine.mWatchHandHighlightColor = colorPalette.getColorForTarget(Target.VIBRANT, Color.RED)
            engine.mWatchHandColor = colorPalette.getColorForTarget(Target.LIGHT_VIBRANT, Color.WHITE)
            engine.mWatchHandShadowColor = colorPalette.getColorForTarget(Target.DARK_MUTED, Color.BLACK)
            // Runs after all three colors are set, so the style uses the complete set.
            engine.updateWatchHandStyle()
        }
    }
}
