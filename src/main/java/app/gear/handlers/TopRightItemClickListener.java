/*
 * Handles a pick in the top-right shortcut dropdown and blocks positions already used by the
 * top-left, bottom-left or bottom-right slot. Those positions come from Ref.IntRef holders,
 * mutable boxes whose values are set by whatever code shares them. A clashing pick shows a toast
 * naming the corner and resets the dropdown text to the slot's last accepted label, or "Choose
 * App" if none. An accepted pick is written to topRightPos, saved under "TOP_RIGHT" and passed to
 * the preview. The activity's binding and gearPreferenceBilling must exist before any click.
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

public final class TopRightItemClickListener implements AdapterView.OnItemClickListener {
    public final Ref.IntRef topLeftPos;

    public final GearShortcutActivity activity;

    /**
     * Slot owned by this listener; negative means unset, and only the accepted branch writes it.
     */
    public final Ref.IntRef topRightPos;

    /**
     * Labels indexed by position; a non-negative topRightPos indexes this array when the old label
     * is restored.
     */
    public final String[] shortcutTypes;

    public final Ref.IntRef bottomLeftPos;

    public final Ref.IntRef bottomRightPos;

    public TopRightItemClickListener(Ref.IntRef topLeftPos,
                                     GearShortcutActivity activity,
                                     Ref.IntRef topRightPos,
                                     String[] shortcutTypes,
                                     Ref.IntRef bottomLeftPos,
                                     Ref.IntRef bottomRightPos) {

        this.topLeftPos = topLeftPos;
        this.activity = activity;
        this.topRightPos = topRightPos;
        this.shortcutTypes = shortcutTypes;
        this.bottomLeftPos = bottomLeftPos;
        this.bottomRightPos = bottomRightPos;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {

        Ref.IntRef positionHolder = this.topLeftPos;
        GearShortcutActivity activity = this.activity;
        Ref.IntRef positionHolder1 = this.topRightPos;
        String[] stringArray = this.shortcutTypes;
        Ref.IntRef positionHolder2 = this.bottomLeftPos;
        Ref.IntRef positionHolder3 = this.bottomRightPos;

        // The checks run top-left, bottom-left, bottom-right and stop at the first hit, so one
        // toast at most. Example: bottom-right holds 4 and the user picks 4; the toast names
        // Bottom Right and topRightPos keeps its old value.
        if (positionHolder.element == n) {

            ToastUtil.show(activity,
                    "Already set in Top Left shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;
                if (shortcutBinding == null) {
                    // The Intrinsics call always throws; throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.topRightDropdown.setText(
                        "Choose App", false);

                return;
            }

            ShortcutBinding shortcutBinding1 = activity.binding;

            if (shortcutBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Replaces the rejected label with the earlier accepted one, e.g. shortcutTypes[1]
            // when topRightPos is 1.
            shortcutBinding1.topRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder2.element == n) {

            ToastUtil.show(activity, "Already set in Bottom Left shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;

                if (shortcutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.topRightDropdown.setText(
                        "Choose App", false);
                return;
            }

            ShortcutBinding shortcutBinding = activity.binding;

            if (shortcutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding.topRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder3.element == n) {
            ToastUtil.show(activity, "Already set in Bottom Right shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;

                if (shortcutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.topRightDropdown.setText(
                        "Choose App", false);
                return;
            }

            ShortcutBinding shortcutBinding1 = activity.binding;

            if (shortcutBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding1.topRightDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else {

            // Updated before the save so the shared holder and the stored preference agree on the
            // new position.
            positionHolder1.element = n;

            GearPreferenceBilling preferenceHelper = activity.gearPreferenceBilling;

            if (preferenceHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                throw null;
            }

            preferenceHelper.save("TOP_RIGHT", n);

            ShortcutBinding shortcutBinding2 = activity.binding;

            if (shortcutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Passes the new position to the preview for the top-right corner only.
            shortcutBinding2.shortcutPreview.setTR(n);
        }
    }
}
