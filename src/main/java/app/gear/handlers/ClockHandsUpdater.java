/*
 * Turns one Calendar snapshot into rotation angles for the hour, minute and second hand views
 * shared through WatchFaceRendererKt, then applies them on the UI thread where AnalogClockTask
 * posts it. Before rotating, each hand is pivoted at its bitmap's horizontal center and at a
 * configured offset above its bottom edge.
 */
package app.gear.handlers;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class ClockHandsUpdater implements Runnable {
    public final Calendar time;

    @Override
    public final void run() {
        Calendar calendar = this.time;
        // Calendar fields: 10 = HOUR, 12 = MINUTE, 13 = SECOND, 14 = MILLISECOND
        float seconds = calendar.get(13);
        // Six degrees per second, with milliseconds added for a smooth sweep: at 15.500 s the
        // angle is (0.5 + 15) * 6 = 93.
        float secondAngle = (calendar.get(14) / 1000.0F + seconds) * 6.0F;
        float minuteAngle = calendar.get(12) * 6.0F;
        float minuteShare = calendar.get(12) / 2.0F;
        // Thirty degrees per hour plus half a degree per minute: at 3:30 the hour hand is at 3 *
        // 30 + 30 / 2 = 105, while the minute hand is at 180.
        float hourAngle = calendar.get(10) * 30 + minuteShare;
        View hourView = WatchFaceRendererKt.hourView;
        // Only the hour view and bitmap are tested. Once they exist, the minute and second views
        // and bitmaps must also be set, or checkNotNull throws.
        if (hourView != null) {
            Bitmap hourBitmap = WatchFaceRendererKt.hourBitmap;
            if (hourBitmap != null) {
                Intrinsics.checkNotNull(hourBitmap);
                hourView.setPivotX(hourBitmap.getWidth() / 2.0F);
                View view = WatchFaceRendererKt.hourView;
                Intrinsics.checkNotNull(view);
                Bitmap bitmap = WatchFaceRendererKt.hourBitmap;
                Intrinsics.checkNotNull(bitmap);
                // The pivot sits offset pixels above the bottom edge; for example, a 200-high
                // bitmap with offset 20 turns about y = 180.
                view.setPivotY(bitmap.getHeight() - WatchFaceRendererKt.hourOffset);
                View view2 = WatchFaceRendererKt.hourView;
                Intrinsics.checkNotNull(view2);
                view2.setRotation(hourAngle);
                View view3 = WatchFaceRendererKt.minuteView;
                Intrinsics.checkNotNull(view3);
                Bitmap bitmap2 = WatchFaceRendererKt.minuteBitmap;
                Intrinsics.checkNotNull(bitmap2);
                view3.setPivotX(bitmap2.getWidth() / 2.0F);
                View view4 = WatchFaceRendererKt.minuteView;
                Intrinsics.checkNotNull(view4);
                Bitmap bitmap3 = WatchFaceRendererKt.minuteBitmap;
                Intrinsics.checkNotNull(bitmap3);
                view4.setPivotY(bitmap3.getHeight() - WatchFaceRendererKt.minuteOffset);
                View view5 = WatchFaceRendererKt.minuteView;
                Intrinsics.checkNotNull(view5);
                view5.setRotation(minuteAngle);
                View view6 = WatchFaceRendererKt.secondView;
                Intrinsics.checkNotNull(view6);
                Bitmap bitmap4 = WatchFaceRendererKt.secondBitmap;
                Intrinsics.checkNotNull(bitmap4);
                view6.setPivotX(bitmap4.getWidth() / 2.0F);
                View view7 = WatchFaceRendererKt.secondView;
                Intrinsics.checkNotNull(view7);
                Bitmap bitmap5 = WatchFaceRendererKt.secondBitmap;
                Intrinsics.checkNotNull(bitmap5);
                view7.setPivotY(bitmap5.getHeight() - WatchFaceRendererKt.secondOffset);
                View view8 = WatchFaceRendererKt.secondView;
                Intrinsics.checkNotNull(view8);
                view8.setRotation(secondAngle);
            }
        }
    }

    public ClockHandsUpdater(Calendar time) {
        this.time = time;
    }
}
