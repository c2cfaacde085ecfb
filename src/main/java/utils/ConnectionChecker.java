/*
 * Returns true at once when the activity has a connected active network. Otherwise it shows a
 * dialog and returns false, so the caller stops there. Retry dismisses that dialog and calls
 * checkConnection again with the same arguments. That call either finds the network, so Retry runs
 * the callback, or shows a fresh dialog, and retries can repeat without limit. Cancel only
 * dismisses, and then the callback never runs.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Checks for an internet connection before a purchase. Offline, it shows the "No internet
 * connection" dialog; its Retry checks again and hands on to the callback once online.
 */
public final class ConnectionChecker {
    private ConnectionChecker() {
    }

    public interface Callback {
        void proceed();
    }

    public static boolean checkConnection(final Activity activity, final Callback callback, final int theme) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline, the same as a
        // network that exists but is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        final Dialog dialog = new Dialog(activity, theme);
        dialog.setContentView(R.layout.dialog_common);
        TextView retry = dialog.findViewById(R.id.btn_positive);
        retry.setText(R.string.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (checkConnection(activity, callback, theme)) {
                    callback.proceed();
                }
            }
        });
        dialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return false;
    }
}
