/*
 * Switches the main screen to digital watch faces when its digital control is clicked. It stores
 * false under the "mode" preference, recolors the digital and analog labels, reloads the face list
 * for "digital", and then picks which of the three main cards looks selected from selectedUrl and
 * selectedPosition. Every read of the activity's binding is checked and throws
 * UninitializedPropertyAccessException if unset, so the handler must not run before the activity
 * has set its binding and preference store.
 */
package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import databinding.SelectWatchBgBinding;

import kotlin.jvm.internal.Intrinsics;

import billing.GearPreferenceBilling;

import kotlin.text.StringsKt;

public final class DigitalModeClickListener implements View.OnClickListener {
    /**
     * The activity whose preferences, binding and selection state this handler reads and changes.
     */
    public final GearSelectWatchBGActivity activity;

    public DigitalModeClickListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
        this.activity = gearSelectWatchBGActivity;
    }

    @Override
    public final void onClick(View view) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
        int defaultIndex = GearSelectWatchBGActivity.DEFAULT_INDEX;
        // checkNotNullParameter throws if the activity reference is null, before any preference or
        // view is touched.
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
        // The preference write comes first, so a missing preference store throws before any label
        // or card changes.
        if (gearPreferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            throw null;
        }
        // The see-all handler reads this same "mode" key with a default of true, so after this
        // click it passes false.
        gearPreferenceBilling.putBoolean("mode", false);
        SelectWatchBgBinding binding = gearSelectWatchBGActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.txtDigital.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_app));
        SelectWatchBgBinding binding2 = gearSelectWatchBGActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.txtAnalog.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_short_cut_heading));
        // The list is reloaded before the cards are set. The card checks then use selectedUrl and
        // selectedPosition as they stand after this call.
        gearSelectWatchBGActivity.loadWatchFaceList("digital");
        // Only a digital face among the first three items can stay highlighted
        if (StringsKt.contains(gearSelectWatchBGActivity.selectedUrl, "analog", false)) {
            SelectWatchBgBinding binding3 = gearSelectWatchBGActivity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.cardMain1.setSelected(false);
            SelectWatchBgBinding binding4 = gearSelectWatchBGActivity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.cardMain2.setSelected(false);
            SelectWatchBgBinding binding5 = gearSelectWatchBGActivity.binding;
            // Returning after the third card skips the position checks below.
            if (binding5 != null) {
                binding5.cardMain3.setSelected(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Positions 0, 1 and 2 map to cardMain1, cardMain2 and cardMain3, and each branch selects
        // exactly one card and clears the other two. For example, a selectedUrl without "analog"
        // and selectedPosition 1 selects only cardMain2.
        int position = gearSelectWatchBGActivity.selectedPosition;
        if (position == 0) {
            SelectWatchBgBinding binding6 = gearSelectWatchBGActivity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.cardMain1.setSelected(true);
            SelectWatchBgBinding binding7 = gearSelectWatchBGActivity.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.cardMain2.setSelected(false);
            SelectWatchBgBinding binding8 = gearSelectWatchBGActivity.binding;
            if (binding8 != null) {
                binding8.cardMain3.setSelected(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (position == 1) {
            SelectWatchBgBinding binding9 = gearSelectWatchBGActivity.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding9.cardMain1.setSelected(false);
            SelectWatchBgBinding binding10 = gearSelectWatchBGActivity.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding10.cardMain2.setSelected(true);
            SelectWatchBgBinding binding11 = gearSelectWatchBGActivity.binding;
            if (binding11 != null) {
                binding11.cardMain3.setSelected(false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (position == 2) {
            SelectWatchBgBinding binding12 = gearSelectWatchBGActivity.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding12.cardMain1.setSelected(false);
            SelectWatchBgBinding binding13 = gearSelectWatchBGActivity.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding13.cardMain2.setSelected(false);
            SelectWatchBgBinding binding14 = gearSelectWatchBGActivity.binding;
            if (binding14 != null) {
                binding14.cardMain3.setSelected(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Any other position, such as 3 or -1, leaves all three cards unselected, the same result
        // as the analog case.
        SelectWatchBgBinding binding15 = gearSelectWatchBGActivity.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding15.cardMain1.setSelected(false);
        SelectWatchBgBinding binding16 = gearSelectWatchBGActivity.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding16.cardMain2.setSelected(false);
        SelectWatchBgBinding binding17 = gearSelectWatchBGActivity.binding;
        if (binding17 != null) {
            binding17.cardMain3.setSelected(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
