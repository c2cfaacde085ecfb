// Stand-in for Google Play Billing, not the real library: its log lines and the reading of answer bundles.
package billingutil;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {}

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    /** RESPONSE_CODE of an answer; 6 (error) when the answer has none. */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        // A missing code gives 6 here, while the real library's reader assumes OK (0).
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarning(tag, "Unexpected type for bundle response code: " + code);
        return 6;
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
