package exitui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Asks before the app closes on back: Yes closes the whole task, No keeps the screen.
 */
public final class ExitHelper {

    /**
     * Returns true when it handles the back press by asking; with ask false it leaves the back
     * press to the caller.
     */
    public final boolean handleBack(final Activity activity, boolean ask) {
        // With ask false no dialog is built and the back press stays with the caller.
        if (!ask) {
            return false;
        }
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finishAffinity so the dialog does not outlive the activity that
                // owns its window.
                dialog.dismiss();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, not just this screen.
                activity.finishAffinity();
            }
        });
        dialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // True before the user answers: the back press is taken either way.
        return true;
    }
}
