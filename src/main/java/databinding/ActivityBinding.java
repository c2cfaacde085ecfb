/*
 * Adds no fields or behaviour to SelectWatchBgBinding; it only passes each view it is given up to
 * that constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The binding GearSelectWatchBGActivity builds from activity_select_bg: the views of
 * SelectWatchBgBinding, which is the type the mode handlers read it as.
 */
public final class ActivityBinding extends SelectWatchBgBinding {
    /**
     * Parameters follow SelectWatchBgBinding's constructor order exactly. Many share a type (four
     * FrameLayout cards, three ShapeableImageView faces, two TextViews), so swapping two still
     * compiles but binds the wrong views.
     */
    public ActivityBinding(ConstraintLayout rootLayout, FrameLayout cardMain1, FrameLayout cardMain2,
                           FrameLayout cardMain3, FrameLayout cardMain4, FrameLayout flAds,
                           AppCompatImageView imgMore, AppCompatImageView imgShare,
                           ShapeableImageView imgWatchFace1, ShapeableImageView imgWatchFace2,
                           ShapeableImageView imgWatchFace3, IncludeBinding include,
                           AppCompatImageView linPro, RelativeLayout relShortcut, TextView txtAnalog,
                           TextView txtDigital, View view2) {
        super(rootLayout, cardMain1, cardMain2, cardMain3, cardMain4, flAds, imgMore, imgShare, imgWatchFace1,
                imgWatchFace2, imgWatchFace3, include, linPro, relShortcut, txtAnalog, txtDigital, view2);
    }
}
