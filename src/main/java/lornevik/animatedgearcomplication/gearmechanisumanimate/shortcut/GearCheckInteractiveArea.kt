/*
 * Holds one shortcut's key, its position and a square touch area sized from a scale factor.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.shortcut

import android.content.Context

class GearCheckInteractiveArea(context: Context, keyValue: String) {
    var mKeyValue = keyValue
    var mPX: Float = 0.toFloat()
    var mPY: Float = 0.toFloat()
    var mTAreaH: Float = 0f
    var mTAreaW: Float = 0f
    val mTPosX: Float = -1f
    val mTPosY: Float = -1f

    fun setTouchAreaPositions(px: Float, py: Float, scale: Float){
        mPX = px;  // X position per asset
        mPY = py;  // Y position per asset
        // A scale of 1.5 gives a 60 by 60 area; this method sets height and width to the same
        // value.
        mTAreaH = scale * 40f;
        mTAreaW = scale * 40f;
    }
}
