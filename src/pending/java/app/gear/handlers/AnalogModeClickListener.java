package app.gear.handlers;

import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import databinding.SelectWatchBgBinding;

import prefs.GearPreferenceBilling;

public final class AnalogModeClickListener implements View.OnClickListener {
    public final GearSelectWatchBGActivity activity;

        public AnalogModeClickListener(GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.activity = gearSelectWatchBGActivity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            h5.o.i(gearSelectWatchBGActivity, "this$0");
            GearPreferenceBilling gearPreferenceBilling = gearSelectWatchBGActivity.gearPreferenceBilling;
            if (gearPreferenceBilling == null) {
                h5.o.o("gearPreferenceBilling");
                throw null;
            }
            gearPreferenceBilling.putBoolean("mode", true);
            SelectWatchBgBinding binding = gearSelectWatchBGActivity.binding;
            if (binding == null) {
                h5.o.o("binding");
                throw null;
            }
            binding.analogText.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_app));
            SelectWatchBgBinding binding2 = gearSelectWatchBGActivity.binding;
            if (binding2 == null) {
                h5.o.o("binding");
                throw null;
            }
            binding2.digitalText.setTextColor(gearSelectWatchBGActivity.getResources().getColor(R.color.text_color_short_cut_heading));
            gearSelectWatchBGActivity.showFaceType("analog");
            // Mark the selected face; the third face is cleared afterwards unless it is the selected one
            SelectWatchBgBinding lastBinding;
            if (pa.h_2.D(gearSelectWatchBGActivity.currentFaceType, "digital")) {
                SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                if (firstBinding == null) {
                    h5.o.o("binding");
                    throw null;
                }
                firstBinding.firstFace.setSelected(false);
                SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                if (secondBinding == null) {
                    h5.o.o("binding");
                    throw null;
                }
                secondBinding.secondFace.setSelected(false);
                lastBinding = gearSelectWatchBGActivity.binding;
                if (lastBinding == null) {
                    h5.o.o("binding");
                    throw null;
                }
            } else {
                int position = gearSelectWatchBGActivity.selectedPosition;
                if (position == 0) {
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    firstBinding.firstFace.setSelected(true);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    secondBinding.secondFace.setSelected(false);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                } else if (position == 1) {
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    firstBinding.firstFace.setSelected(false);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    secondBinding.secondFace.setSelected(true);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                } else {
                    if (position == 2) {
                        SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                        if (firstBinding == null) {
                            h5.o.o("binding");
                            throw null;
                        }
                        firstBinding.firstFace.setSelected(false);
                        SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                        if (secondBinding == null) {
                            h5.o.o("binding");
                            throw null;
                        }
                        secondBinding.secondFace.setSelected(false);
                        SelectWatchBgBinding thirdBinding = gearSelectWatchBGActivity.binding;
                        if (thirdBinding == null) {
                            h5.o.o("binding");
                            throw null;
                        }
                        thirdBinding.thirdFace.setSelected(true);
                        return;
                    }
                    SelectWatchBgBinding firstBinding = gearSelectWatchBGActivity.binding;
                    if (firstBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    firstBinding.firstFace.setSelected(false);
                    SelectWatchBgBinding secondBinding = gearSelectWatchBGActivity.binding;
                    if (secondBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                    secondBinding.secondFace.setSelected(false);
                    lastBinding = gearSelectWatchBGActivity.binding;
                    if (lastBinding == null) {
                        h5.o.o("binding");
                        throw null;
                    }
                }
            }
            lastBinding.thirdFace.setSelected(false);
        }
    }
