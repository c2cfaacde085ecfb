/*
 * Builds a themed rating dialog from its layout and wires both buttons in the constructor. Later,
 * show() sets whether back or an outside tap may close it. Either button dismisses the dialog
 * first. The positive button then opens the app's store listing through openStorePage, using the
 * context the dialog was built with.
 */
package review;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * "Enjoying the app?" with five stars: Rate opens the app's store page, Later closes it.
 */
public final class RatingDialog {
    public final Dialog dialog;

    public RatingDialog(final Context context) {
        this.dialog = new Dialog(context, R.style.DialogTheme);
        this.dialog.setContentView(R.layout.dialog_rating);
        this.dialog.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openStorePage(context);
            }
        });
        this.dialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public final void show(Context context, boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        this.dialog.show();
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
