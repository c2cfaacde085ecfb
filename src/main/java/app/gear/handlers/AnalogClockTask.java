/*
 * Reads the current time on a timer thread, then posts a ClockHandsUpdater carrying that Calendar
 * to the UI thread of the shared context, which must be an Activity.
 */
package app.gear.handlers;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.TimerTask;

public final class AnalogClockTask extends TimerTask {
    @Override
    public final void run() {
        Calendar calInstance = Calendar.getInstance();
        // 11 = HOUR_OF_DAY, 12 = MINUTE, 13 = SECOND
        int hour = calInstance.get(11);
        int minute = calInstance.get(12);
        int second = calInstance.get(13);

        // If the shared context is unset, this throws instead of scheduling anything.
        Context context = WatchFaceRendererKt.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ((Activity) context).runOnUiThread(
                new ClockHandsUpdater(calInstance)
        );
    }
}
