/*
 * Switches the shortcut screen between two layouts when a compound button changes state. When
 * checked, the chooser layout is hidden and the shortcut preview shown; when unchecked, the
 * reverse. Either way the activity's hasChanges flag is set, so the flag records that the switch
 * was touched, not whether the final state differs from the start. The activity's binding must be
 * initialized first, or the call throws.
 */
package app.gear.handlers;

import android.view.View;
import android.widget.CompoundButton;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;
import databinding.ShortcutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final GearShortcutActivity activity;

    public ShortcutToggleListener(GearShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean useCustom) {

        GearShortcutActivity activity = this.activity;

        // Each branch hides one view and shows the other, so exactly one of the chooser and the
        // preview is visible after any change.
        if (useCustom) {

            ShortcutBinding shortcutBinding = activity.binding;
            if (shortcutBinding == null) {
                // throwUninitializedPropertyAccessException always throws; throw null is
                // unreachable and only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding.chooserLayout.setVisibility(View.GONE);


            ShortcutBinding shortcutBinding2 = activity.binding;

            if (shortcutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding2.shortcutPreview.setVisibility(View.VISIBLE);

        } else {

            ShortcutBinding shortcutBinding3 = activity.binding;

            if (shortcutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding3.chooserLayout.setVisibility(View.VISIBLE);

            ShortcutBinding shortcutBinding4 = activity.binding;

            if (shortcutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding4.shortcutPreview.setVisibility(View.GONE);
        }

        // Set on both branches, so toggling on and back off still leaves hasChanges true.
        activity.hasChanges = true;
    }
}
