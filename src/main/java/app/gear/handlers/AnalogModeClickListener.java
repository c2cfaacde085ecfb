/*
 * Handles a tap on the analog option of the watch-background screen. It stores the mode flag,
 * recolours the two mode labels, reloads the face list for analog and then updates which of the
 * three face cards appears selected. All state it touches lives on the activity: the preference
 * store, the view binding, the selected URL and the selected position. Each read of binding or
 * gearPreferenceBilling is checked first and throws the Kotlin uninitialized-property exception if
 * the field is unset, so a click must only arrive after the activity has initialized both.
 */
package app.gear.handlers;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import databinding.SelectWatchBgBinding;

import billing.GearPreferenceBilling;

public final class AnalogModeClickListener implements View.OnClickListener {
    public final GearSelectWatchBGActivity activity;

        public AnalogModeClickListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.activity = gearSelectWatchBGActivity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            // The activity is checked for null before any of its fields are read.
            Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
            GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
            if (gearPreferenceBilling == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                throw null;
            }
            // Stores true under the "mode" key, recording the analog choice in the preference
            // store.
            gearPreferenceBilling.putBoolean("mode", true);
            SelectWatchBgBinding binding = gearSelectWatchBGActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The analog label takes the app text colour and the digital label takes the heading
            // colour, which marks analog as the active mode.
            binding.txtAnalog.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_app));
            SelectWatchBgBinding binding2 = gearSelectWatchBGActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.txtDigital.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_short_cut_heading));
            // The face list is reloaded for analog before the card selection below is updated.
            gearSelectWatchBGActivity.loadWatchFaceList("analog");
            // Mark the selected face; the third face is cleared afterwards unless it is the selected one
            SelectWatchBgBinding lastBinding;
            // The check is case-sensitive because of the false flag. A selected URL containing
            // "digital" means no analog card should look selected: cards one and two are cleared
            // here, and card three falls through to be cleared at the end.
            if (StringsKt.contains(gearSelectWatchBGActivity.selectedUrl, "digital", false)) {
                SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                if (firstBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                firstBinding.cardMain1.setSelected(false);
                SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                if (secondBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                secondBinding.cardMain2.setSelected(false);
                lastBinding = gearSelectWatchBGActivity.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // selectedPosition picks the card: 0 selects card one, 1 selects card two, 2
                // selects card three, and any other value clears all three. For position 1, card
                // one is cleared, card two is set, and the shared line at the end clears card
                // three.
                int position = gearSelectWatchBGActivity.selectedPosition;
                if (position == 0) {
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    firstBinding.cardMain1.setSelected(true);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    secondBinding.cardMain2.setSelected(false);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (position == 1) {
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    firstBinding.cardMain1.setSelected(false);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    secondBinding.cardMain2.setSelected(true);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Position 2 returns here, which skips the final clear of card three that
                    // would otherwise undo its selection.
                    if (position == 2) {
                        SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                        if (firstBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        firstBinding.cardMain1.setSelected(false);
                        SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                        if (secondBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        secondBinding.cardMain2.setSelected(false);
                        SelectWatchBgBinding thirdBinding = gearSelectWatchBGActivity.binding;
                        if (thirdBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        thirdBinding.cardMain3.setSelected(true);
                        return;
                    }
                    // Any position outside 0 to 2, negative values included, leaves no card
                    // selected.
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    firstBinding.cardMain1.setSelected(false);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    secondBinding.cardMain2.setSelected(false);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            // Every path except position 2 reaches this line with lastBinding set, so card three
            // is cleared exactly once.
            lastBinding.cardMain3.setSelected(false);
        }
    }
