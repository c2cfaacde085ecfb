package utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Shown when the watch received a face while another watch face is active: tells the user how
 * to pick this app's face on the watch. OK closes it.
 */
public final class InfoDialog {
    public final Dialog dialog;

    /**
     * Only builds the dialog; the caller shows it through the public dialog field.
     */
    public InfoDialog(Context context) {
        this.dialog = new Dialog(context, R.style.DialogTheme);
        this.dialog.setContentView(R.layout.dialog_info);
        // OK is the only button and just dismisses.
        this.dialog.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
