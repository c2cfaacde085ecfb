package util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * A short toast for the user and a debug log line.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes only to Logcat at debug level; nothing is shown to the user.
     */
    public static void log(Context context, String tag, String message) {
        Log.d(tag, message);
    }
}
