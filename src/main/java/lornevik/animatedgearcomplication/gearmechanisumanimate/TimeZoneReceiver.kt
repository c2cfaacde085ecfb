/*
 * On each broadcast it receives, moves the engine's calendar to the device's current default time
 * zone and requests a redraw.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

import java.util.TimeZone

internal class TimeZoneReceiver(private val engine: Engine) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The zone comes from TimeZone.getDefault() when the broadcast is received, not from the
        // intent.
        engine.mCalendar.setTimeZone(TimeZone.getDefault())
        engine.invalidate()
    }

}
