/*
 * A timer task that, on each run, posts the shared DigitalTextRenderer to the UI thread of the
 * shared context, which must be an Activity, so the digital text is rebuilt there.
 */
package app.gear.handlers;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.TimerTask;

public final class DigitalClockTask extends TimerTask {
    /**
     * Always 0; DigitalTextRenderer reads it at the start of each run.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void run() {
        Calendar calInstance = Calendar.getInstance();

        // 11 = HOUR_OF_DAY, 12 = MINUTE, 13 = SECOND
        int hour = calInstance.get(11);
        int minute = calInstance.get(12);
        int second = calInstance.get(13);

        // If the shared context is null, this throws instead of posting.
        Context context = WatchFaceRendererKt.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ((Activity) context).runOnUiThread(
                DigitalTextRenderer.INSTANCE
        );
    }
}
