package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import connection.BillingConnectionHelper;

/**
 * Receives the watch check of the connection helper and keeps its outcome on the activity:
 * isWatchConnect when a watch is connected, isWatchAppAvailable when the app runs on it.
 * BluetoothCheckRunnable reads both when Apply is tapped.
 */
public final class ConnectionStatusListener implements BillingConnectionHelper.VerificationListener {
    public final GearSelectWatchBGActivity activity;

    public ConnectionStatusListener(GearSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoWearDevices() {
        // No device means no app either, so both flags clear.
        activity.isWatchConnect = false;
        activity.isWatchAppAvailable = false;
    }

    @Override
    public void onAppMissing() {
        // A watch without the app counts as connected, but there is nothing on it to apply to.
        activity.isWatchConnect = true;
        activity.isWatchAppAvailable = false;
    }

    @Override
    public void onAppInstalled() {
        activity.isWatchConnect = true;
        activity.isWatchAppAvailable = true;
    }
}
