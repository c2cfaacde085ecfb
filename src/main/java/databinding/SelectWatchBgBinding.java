/*
 * Holds the screen's views as final references that the constructor stores unchanged, with the
 * included watch preview kept as its own IncludeBinding.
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
 * Views of activity_select_bg that GearSelectWatchBGActivity binds; the activity looks each one up
 * and hands it in. The mode handlers see it as a SelectWatchBgBinding.
 */
public class SelectWatchBgBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The four card containers and the three face images below are told apart only by their
     * numeric suffix, so each assignment must match its constructor parameter.
     */
    public final FrameLayout cardMain1;
    public final FrameLayout cardMain2;
    public final FrameLayout cardMain3;
    public final FrameLayout cardMain4;
    public final FrameLayout flAds;
    public final AppCompatImageView imgMore;
    public final AppCompatImageView imgShare;
    public final ShapeableImageView imgWatchFace1;
    public final ShapeableImageView imgWatchFace2;
    public final ShapeableImageView imgWatchFace3;
    /**
     * A nested binding: its views are reached as include.cardWatch and so on, not through fields
     * of this class.
     */
    public final IncludeBinding include;
    public final AppCompatImageView linPro;
    public final RelativeLayout relShortcut;
    public final TextView txtAnalog;
    public final TextView txtDigital;
    public final View view2;

    /**
     * The class is not final so ActivityBinding can extend it. Both constructors take the same
     * seventeen parameters in the same order, and nothing here checks them for null.
     */
    public SelectWatchBgBinding(ConstraintLayout rootLayout, FrameLayout cardMain1, FrameLayout cardMain2,
                           FrameLayout cardMain3, FrameLayout cardMain4, FrameLayout flAds,
                           AppCompatImageView imgMore, AppCompatImageView imgShare,
                           ShapeableImageView imgWatchFace1, ShapeableImageView imgWatchFace2,
                           ShapeableImageView imgWatchFace3, IncludeBinding include,
                           AppCompatImageView linPro, RelativeLayout relShortcut, TextView txtAnalog,
                           TextView txtDigital, View view2) {
        this.rootLayout = rootLayout;
        this.cardMain1 = cardMain1;
        this.cardMain2 = cardMain2;
        this.cardMain3 = cardMain3;
        this.cardMain4 = cardMain4;
        this.flAds = flAds;
        this.imgMore = imgMore;
        this.imgShare = imgShare;
        this.imgWatchFace1 = imgWatchFace1;
        this.imgWatchFace2 = imgWatchFace2;
        this.imgWatchFace3 = imgWatchFace3;
        this.include = include;
        this.linPro = linPro;
        this.relShortcut = relShortcut;
        this.txtAnalog = txtAnalog;
        this.txtDigital = txtDigital;
        this.view2 = view2;
    }
}
