/*
 * Handles a pick in the top left shortcut chooser, accepting the picked list position only if no
 * other corner holds it. Each corner's choice lives in a shared Ref.IntRef, so this listener reads
 * and updates the same values as the code that created it, and a negative value means nothing is
 * chosen. An accepted pick is stored in its ref, saved under the TOP_LEFT key and shown in the
 * preview. A clash shows a toast and sets the chooser back to its earlier text.
 */
package app.gear.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearShortcutActivity;

import kotlin.jvm.internal.Ref;
import util.ToastUtil;

public final class ShortcutPickListener implements AdapterView.OnItemClickListener {
    public final Ref.IntRef trPosition;
    public final GearShortcutActivity activity;
    public final Ref.IntRef tlPosition;
    /**
     * Labels by list position, used to turn a stored top left position back into chooser text.
     */
    public final String[] types;
    public final Ref.IntRef blPosition;
    public final Ref.IntRef brPosition;

    public ShortcutPickListener(Ref.IntRef trPosition, GearShortcutActivity activity, Ref.IntRef tlPosition, String[] types, Ref.IntRef blPosition, Ref.IntRef brPosition) {
        this.trPosition = trPosition;
        this.activity = activity;
        this.tlPosition = tlPosition;
        this.types = types;
        this.blPosition = blPosition;
        this.brPosition = brPosition;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {

        Ref.IntRef trPosition = this.trPosition;
        GearShortcutActivity activity = this.activity;
        Ref.IntRef tlPosition = this.tlPosition;
        String[] types = this.types;
        Ref.IntRef blPosition = this.blPosition;
        Ref.IntRef brPosition = this.brPosition;

        // A position already used by another corner restores the previous top left choice.
        AutoCompleteTextView chooser;
        String s;
        // The other corners are checked in the order top right, bottom left, bottom right, and
        // only the first match is reported.
        if (trPosition.element == i) {
            ToastUtil.show(activity, "Already set in Top Right shortcut");
            // A negative position means top left has no choice yet, so the placeholder text is
            // shown rather than indexing types with it.
            if (tlPosition.element < 0) {
                activity.binding.topLeftChooser.setText("Choose App", false);
                return;
            }
            chooser = activity.binding.topLeftChooser;
            s = types[tlPosition.element];
        } else if (blPosition.element == i) {
            ToastUtil.show(activity, "Already set in Bottom Left shortcut");
            if (tlPosition.element < 0) {
                activity.binding.topLeftChooser.setText("Choose App", false);
                return;
            }
            chooser = activity.binding.topLeftChooser;
            s = types[tlPosition.element];
        } else if (brPosition.element == i) {
            ToastUtil.show(activity, "Already set in Bottom Right shortcut");
            if (tlPosition.element < 0) {
                activity.binding.topLeftChooser.setText("Choose App", false);
                return;
            }
            chooser = activity.binding.topLeftChooser;
            s = types[tlPosition.element];
        } else {
            // Example: picking position 3 while top right is 1, bottom left is 2 and bottom right
            // is -1 lands here. It sets tlPosition to 3, saves 3 under TOP_LEFT and moves the
            // preview's top left to 3.
            tlPosition.element = i;
            activity.gearPreferenceBilling.save("TOP_LEFT", i);
            activity.binding.shortcutPreview.setTL(i);
            return;
        }

        // Passing false sets the text without filtering the chooser's drop-down list.
        chooser.setText(s, false);

    }
}
