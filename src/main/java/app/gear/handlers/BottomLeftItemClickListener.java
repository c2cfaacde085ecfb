/*
 * Handles a pick in the bottom-left shortcut dropdown and keeps one app from being set on two
 * corners. The four Ref.IntRef holders are mutable boxes, so values read here reflect whatever
 * other code holding the same instances has stored. If another corner already holds the picked
 * position, a toast appears and the dropdown text reverts to this slot's previous choice.
 * Otherwise the pick is stored in bottomLeftPos, saved under "BOTTOM_LEFT" and passed to the
 * preview. The activity's binding and gearPreferenceBilling must be initialized before any click.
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

public final class BottomLeftItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Position held by the top-left slot; only read here, to reject a duplicate pick.
     */
    public final Ref.IntRef topLeftPos;

    public final GearShortcutActivity activity;

    /**
     * Position owned by this listener; negative means no app chosen yet, and it is written only
     * when a pick is accepted.
     */
    public final Ref.IntRef bottomLeftPos;

    /**
     * Labels indexed by dropdown position, used to restore the previous label, so a non-negative
     * bottomLeftPos must be a valid index here.
     */
    public final String[] shortcutTypes;

    public final Ref.IntRef topRightPos;

    public final Ref.IntRef bottomRightPos;

    public BottomLeftItemClickListener(Ref.IntRef topLeftPos,
                                       GearShortcutActivity activity,
                                       Ref.IntRef bottomLeftPos,
                                       String[] shortcutTypes,
                                       Ref.IntRef topRightPos,
                                       Ref.IntRef bottomRightPos) {

        this.topLeftPos = topLeftPos;
        this.activity = activity;
        this.bottomLeftPos = bottomLeftPos;
        this.shortcutTypes = shortcutTypes;
        this.topRightPos = topRightPos;
        this.bottomRightPos = bottomRightPos;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {

        Ref.IntRef positionHolder = this.topLeftPos;
        GearShortcutActivity activity = this.activity;
        Ref.IntRef positionHolder1 = this.bottomLeftPos;
        String[] stringArray = this.shortcutTypes;
        Ref.IntRef positionHolder2 = this.topRightPos;
        Ref.IntRef positionHolder3 = this.bottomRightPos;

        // Corners are checked in the order top-left, top-right, bottom-right and the first match
        // returns, so only one toast shows. Example: top-left holds 3 and the user picks 3; the
        // toast shows and bottomLeftPos and the saved value stay unchanged.
        if (positionHolder.element == n) {
            ToastUtil.show(activity, "Already set in Top Left shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding = activity.binding;

                if (shortcutBinding == null) {
                    // throwUninitializedPropertyAccessException always throws; throw null only
                    // marks the path as ending for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding.bottomLeftDropdown.setText(
                        "Choose App", false
                );
                return;
            }

            ShortcutBinding shortcutBinding2 = activity.binding;

            if (shortcutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The rejected label is overwritten with the previous one; with bottomLeftPos 5 the
            // dropdown shows shortcutTypes[5].
            shortcutBinding2.bottomLeftDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder2.element == n) {
            ToastUtil.show(activity, "Already set in Top Right shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding3 = activity.binding;

                if (shortcutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding3.bottomLeftDropdown.setText(
                        "Choose App", false
                );
                return;
            }

            ShortcutBinding shortcutBinding4 = activity.binding;

            if (shortcutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding4.bottomLeftDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else if (positionHolder3.element == n) {

            ToastUtil.show(activity, "Already set in Bottom Right shortcut");

            if (positionHolder1.element < 0) {
                ShortcutBinding shortcutBinding5 = activity.binding;

                if (shortcutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                shortcutBinding5.bottomLeftDropdown.setText(
                        "Choose App", false
                );
                return;
            }

            ShortcutBinding shortcutBinding6 = activity.binding;

            if (shortcutBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            shortcutBinding6.bottomLeftDropdown.setText(stringArray[positionHolder1.element], false);
            return;

        } else {

            // Stored before saving and drawing, so any later click handler sharing this holder
            // sees the new position.
            positionHolder1.element = n;

            GearPreferenceBilling gearPreferenceBilling = activity.gearPreferenceBilling;

            if (gearPreferenceBilling == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                throw null;
            }

            gearPreferenceBilling.save("BOTTOM_LEFT", n);

            ShortcutBinding shortcutBinding7 = activity.binding;

            if (shortcutBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Only this corner of the preview is updated with the accepted position.
            shortcutBinding7.shortcutPreview.setBL(n);
        }
    }
}
