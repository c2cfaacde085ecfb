/*
 * Handles a pick in the bottom-right shortcut dropdown, refusing any position already held by the
 * top-left, top-right or bottom-left slot. Those slots are read through Ref.IntRef holders, which
 * are mutable boxes whose current values come from whatever code shares them. On a clash a toast
 * names the occupied corner and the dropdown text goes back to this slot's earlier label, or
 * "Choose App" if it had none. An accepted pick updates bottomRightPos, is saved under
 * "BOTTOM_RIGHT" and is shown in the preview. Clicking before the activity's binding or
 * gearPreferenceBilling is set throws.
 */
package app.gear.handlers;

import android.view.View;
import android.widget.AdapterView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;
import billing.GearPreferenceBilling;
import databinding.ShortcutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.ToastUtil;

public final class BottomRightItemClickListener implements AdapterView.OnItemClickListener {

    public final Ref.IntRef topLeftPos;

    public final GearShortcutActivity activity;

    /**
     * Slot this listener writes; a value below zero stands for no app chosen, which selects the
     * "Choose App" text on a rejected pick.
     */
    public final Ref.IntRef bottomRightPos;

    /**
     * Dropdown labels by position; a non-negative bottomRightPos is used as an index here, so it
     * must stay below the array length.
     */
    public final String[] shortcutTypes;

    public final Ref.IntRef topRightPos;

    public final Ref.IntRef bottomLeftPos;

    public BottomRightItemClickListener(Ref.IntRef topLeftPos,
                                        GearShortcutActivity activity,
                                        Ref.IntRef bottomRightPos,
                                        String[] shortcutTypes,
                                        Ref.IntRef topRightPos,
                                        Ref.IntRef bottomLeftPos) {

        this.topLeftPos = topLeftPos;
        this.activity = activity;
        this.bottomRightPos = bottomRightPos;
        this.shortcutTypes = shortcutTypes;
        this.topRightPos = topRightPos;
        this.bottomLeftPos = bottomLeftPos;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        Ref.IntRef positionHolder = this.topLeftPos;
        GearShortcutActivity activity = this.activity;
        Ref.IntRef positionHolder1 = this.bottomRightPos;
        String[] stringArray = this.shortcutTypes;
        Ref.IntRef positionHolder2 = this.topRightPos;
        Ref.IntRef positionHolder3 = this.bottomLeftPos;

        // Only the first occupied corner found is reported, top-left first. Example: top-right
        // holds 2, the user picks 2, and the text reverts while nothing is saved.
        if (positionHolder.element == n) {

            ToastUtil.show(activity, "Already set in Top Left shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;
                if (shortcutBinding == null) {
                    // The Intrinsics call always throws, so throw null is never reached and only
                    // closes the path for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.bottomRightDropdown.setText(
                        "Choose App", false);
                return;
            }

            ShortcutBinding shortcutBinding2 = activity.binding;

            if (shortcutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Puts back the label of the earlier choice, since the dropdown now displays the
            // rejected one.
            shortcutBinding2.bottomRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder2.element == n) {

            ToastUtil.show(activity, "Already set in Top Right shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;
                if (shortcutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.bottomRightDropdown.setText(
                        "Choose App", false);
                return;
            }

            ShortcutBinding shortcutBinding3 = activity.binding;

            if (shortcutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding3.bottomRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder3.element == n) {

            ToastUtil.show(activity, "Already set in Bottom Left shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;
                if (shortcutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.bottomRightDropdown.setText(
                        "Choose App", false);
                return;
            }

            ShortcutBinding shortcutBinding4 = activity.binding;
            if (shortcutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding4.bottomRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else {

            // Written first so the shared holder already holds the new position when the value is
            // persisted and previewed.
            positionHolder1.element = n;

            GearPreferenceBilling preferenceHelper = activity.gearPreferenceBilling;

            if (preferenceHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                throw null;
            }

            // Persists under a key that differs per corner.
            preferenceHelper.save("BOTTOM_RIGHT", n);

            ShortcutBinding shortcutBinding5 = activity.binding;
            if (shortcutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Redraws only the bottom-right corner of the preview.
            shortcutBinding5.shortcutPreview.setBR(n);
        }
    }
}
