package helpers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

import utils.WatchConnectionHelper;

/**
 * Shows the watch connection dialogs (Bluetooth off, watch not connected, app missing on the
 * watch, update available): a title, a message, a positive button and, when asked for, a negative
 * one. Each button closes the dialog and tells the listener.
 */
public final class DialogHelper {
    /**
     * Holds no state, so one shared instance serves every screen.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public final void showDialog(Context context, String title, String message, String positive,
                                 String negative, boolean showNegative,
                                 final WatchConnectionHelper.Listener listener) {
        // Each call builds a fresh dialog; the listener is held only by its buttons.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_common);
        ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_dialog_message)).setText(message);
        TextView positiveButton = dialog.findViewById(R.id.btn_positive);
        TextView negativeButton = dialog.findViewById(R.id.btn_negative);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the listener runs, so a listener that opens another dialog or
                // leaves the screen finds this one closed.
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        // With showNegative false the negative text is never read.
        if (showNegative) {
            negativeButton.setText(negative);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    listener.onCancel();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
            negativeButton.setVisibility(View.GONE);
        }
        // Back can still close the dialog, since a Dialog is cancelable by default, and then
        // neither listener method runs.
        dialog.show();
    }
}
