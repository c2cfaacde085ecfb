/*
 * Holds the eight views of the included watch preview as final references, set once by the
 * constructor and never checked for null.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearCurveTextView;
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearLottieView;

/**
 * Views of the watch preview included in activity_select_bg (id include).
 */
public final class IncludeBinding {
    public final FrameLayout cardWatch;
    public final AppCompatImageView imgHour;
    public final AppCompatImageView imgMinute;
    public final AppCompatImageView imgSecond;
    public final LinearLayout linProMain;
    /**
     * lottieGear and txtShortcut use the app's own view types, GearLottieView and
     * GearCurveTextView, rather than platform widgets.
     */
    public final GearLottieView lottieGear;
    public final TextView txtApply;
    public final GearCurveTextView txtShortcut;

    /**
     * Parameters of the same type, such as imgHour, imgMinute and imgSecond, are matched only by
     * position, so the caller must pass them in this order.
     */
    public IncludeBinding(FrameLayout cardWatch, AppCompatImageView imgHour, AppCompatImageView imgMinute,
                          AppCompatImageView imgSecond, LinearLayout linProMain, GearLottieView lottieGear,
                          TextView txtApply, GearCurveTextView txtShortcut) {
        this.cardWatch = cardWatch;
        this.imgHour = imgHour;
        this.imgMinute = imgMinute;
        this.imgSecond = imgSecond;
        this.linProMain = linProMain;
        this.lottieGear = lottieGear;
        this.txtApply = txtApply;
        this.txtShortcut = txtShortcut;
    }
}
