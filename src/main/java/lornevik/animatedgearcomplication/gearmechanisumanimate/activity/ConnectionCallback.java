package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import connection.BillingConnectionHelper;

/**
 * Keeps on the shortcuts screen whether the connection helper found a watch. The helper answers on
 * its own thread, so the answer is handed to the main thread.
 */
public final class ConnectionCallback implements BillingConnectionHelper.ConnectionListener {
    public final GearShortcutActivity activity;

    public ConnectionCallback(GearShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        // Posted so the flag is only written on the main thread, where sendShortcuts reads it.
        activity.handler.post(() -> activity.isWatchConnect = true);
    }

    @Override
    public void onDisconnected() {
        activity.handler.post(() -> activity.isWatchConnect = false);
    }
}
