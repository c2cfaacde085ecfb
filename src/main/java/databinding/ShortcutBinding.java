/*
 * Holds the shortcut screen's views as final references that the constructor stores as given,
 * without null checks.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearCurveTextView;

/**
 * Views of activity_shortcut that GearShortcutActivity and its listeners use; the activity looks
 * each one up and hands it in.
 */
public final class ShortcutBinding {
    public final LinearLayout rootLayout;
    public final AppCompatImageView imgBack;
    public final SwitchMaterial switchShortcut;
    /**
     * Typed as plain View, so a caller can toggle its visibility but reaches none of its children
     * through this field.
     */
    public final View chooserLayout;
    /**
     * The four MaterialAutoCompleteTextView fields share one type, so the constructor tells them
     * apart only by parameter position; passing two of them swapped still compiles.
     */
    public final MaterialAutoCompleteTextView topLeftChooser;
    public final MaterialAutoCompleteTextView topRightDropdown;
    public final MaterialAutoCompleteTextView bottomLeftDropdown;
    public final MaterialAutoCompleteTextView bottomRightDropdown;
    public final GearCurveTextView shortcutPreview;
    public final TextView btnApply;

    /**
     * Ten views are passed in, in an order fixed by this signature rather than by the layout.
     */
    public ShortcutBinding(LinearLayout rootLayout, AppCompatImageView imgBack, SwitchMaterial switchShortcut,
                           View chooserLayout, MaterialAutoCompleteTextView topLeftChooser,
                           MaterialAutoCompleteTextView topRightDropdown,
                           MaterialAutoCompleteTextView bottomLeftDropdown,
                           MaterialAutoCompleteTextView bottomRightDropdown,
                           GearCurveTextView shortcutPreview, TextView btnApply) {
        this.rootLayout = rootLayout;
        this.imgBack = imgBack;
        this.switchShortcut = switchShortcut;
        this.chooserLayout = chooserLayout;
        this.topLeftChooser = topLeftChooser;
        this.topRightDropdown = topRightDropdown;
        this.bottomLeftDropdown = bottomLeftDropdown;
        this.bottomRightDropdown = bottomRightDropdown;
        this.shortcutPreview = shortcutPreview;
        this.btnApply = btnApply;
    }
}
