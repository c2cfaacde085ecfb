package dialogs;

import android.app.Dialog;
import android.content.Context;

import app.gear.handlers.NavClickListener;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * The "Applying watch face" dialog shown while a face is on its way to the watch. Its Close button
 * and the watch's "done" reply dismiss it.
 */
public final class LoadingDialog {
    public static final int CLASS_MARKER = 0;

    public final Dialog dialog;

    public LoadingDialog(Context context) {
        this.dialog = new Dialog(context, R.style.DialogTheme);
        this.dialog.setContentView(R.layout.dialog_loading);
        // Because it is not cancelable, back and outside taps leave it open. Only Close or
        // dismiss() end it.
        this.dialog.setCancelable(false);
        this.dialog.findViewById(R.id.btn_negative).setOnClickListener(new NavClickListener(this, 1));
    }

    public final void dismiss() {
        // The guard makes a dismiss on a dialog that is not showing do nothing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
