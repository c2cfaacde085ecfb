/*
 * Robolectric tests of the phone screen's Apply button. Each test starts GearSelectWatchBGActivity
 * through PhoneScreenTest, with Bluetooth and DataLayer's peer flags set beforehand. The paths
 * covered are Bluetooth off, no connected watch, the app missing on the watch with its remote
 * install, a pending watch update and a face of the wrong mode. A gated face for an unpaid user
 * and a full send, in which the face from WearHost receives the face and its reply closes the
 * loading dialog, are covered too. Replies are also sent straight to the phone on /message_reply
 * to check done and version handling.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.runUntil;
import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataLayer;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost;
import lornevik.animatedgearcomplication.gearmechanisumanimate.service.GearBGWearableListenerService;
import lornevik.animatedgearcomplication.gearmechanisumanimate.service.PhoneMessageListenerService;
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Apply sends the face to the watch after the connection checks; the watch's replies. */
public class ApplyToWatchTest extends PhoneScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * DataLayer's peer flags are set statically, so each test's changes are undone here and the
     * next test starts paired with a watch that has the app.
     */
    @After
    public void pairAgain() {
        DataLayer.setPeerConnected(true);
        DataLayer.setPeerHasApp(true);
    }

    private static GearSelectWatchBGActivity startWithBluetooth(boolean on) throws InterruptedException {
        // Set before startMain, so the state holds for the screen's whole life in the test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        return startMain();
    }

    private static void tapApply(GearSelectWatchBGActivity activity) {
        activity.binding.include.txtApply.performClick();
        // Advances the main looper 1200 ms, so work the click posts with a delay within that span
        // has run before dialogs or toasts are read.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
    }

    private static String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dialogs are told apart by their title text on the latest shown dialog, which must still
        // be showing.
        return ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString();
    }

    @Test
    public void bluetoothOffGivesItsDialog() throws InterruptedException {
        GearSelectWatchBGActivity activity = startWithBluetooth(false);
        tapApply(activity);
        assertEquals("Bluetooth is Off", latestDialogTitle());
    }

    @Test
    public void noConnectedWatchGivesItsDialog() throws InterruptedException {
        DataLayer.setPeerConnected(false);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        tapApply(activity);
        assertFalse(activity.isWatchConnect);
        assertEquals("Watch Not Connected", latestDialogTitle());
    }

    @Test
    public void appMissingOnTheWatchOffersTheInstallOnTheWatch() throws InterruptedException {
        DataLayer.setPeerHasApp(false);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        // Waits for the screen to find the watch, so Apply gets past the connection check and
        // reaches the app check.
        runUntil(() -> activity.isWatchConnect);
        tapApply(activity);
        assertFalse(activity.isWatchAppAvailable);
        assertEquals("Not Installed on Watch Side", latestDialogTitle());

        // The install dialog's positive button leads to a REMOTE_INTENT broadcast that is not sent
        // at once, so runUntil waits for it. Its extra must carry a store intent for this app's
        // own package.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        runUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(
                i -> "com.google.android.wearable.intent.action.REMOTE_INTENT".equals(i.getAction())));
        Intent remote = shadowOf(app).getBroadcastIntents().stream().filter(
                i -> "com.google.android.wearable.intent.action.REMOTE_INTENT".equals(i.getAction())).findFirst().get();
        Intent store = remote.getParcelableExtra("com.google.android.wearable.intent.extra.INTENT");
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void installOnTheWatchSkipsAWatchThatHasTheApp() throws InterruptedException {
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);
        // With the app present on the watch, a retry must not broadcast a remote install; idling
        // runs whatever the retry posts.
        activity.connectionHelper.retryConnection();
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(
                i -> "com.google.android.wearable.intent.action.REMOTE_INTENT".equals(i.getAction())));
    }

    @Test
    public void pendingWatchUpdateWithoutAMatchingVersionGivesTheUpdateDialog() throws InterruptedException {
        GearPreferenceBilling prefs = new GearPreferenceBilling(app);
        // The update flag is set and the stored version is 5; with no watch reply matching it,
        // Apply shows the update dialog.
        prefs.putBoolean("watch_app_update_available", true);
        prefs.save("last_watch_version_cod", 5);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);
        tapApply(activity);
        assertEquals("Update Available", latestDialogTitle());
    }

    @Test
    public void aFaceOfTheOtherModeIsRefusedWithAToast() throws InterruptedException {
        GearPreferenceBilling prefs = new GearPreferenceBilling(app);
        // selected_url names a digital face while the screen expects an analog one, so Apply
        // answers with the toast.
        prefs.editor.putString("selected_url", "digital/free/13").commit();
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);
        tapApply(activity);
        assertEquals("First select any Analog Watch Face", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGatedFaceOpensTheSubscribeScreenForAnUnpaidUser() throws InterruptedException {
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);
        // cardMain3 selects a gated face; with no purchase stored, Apply opens
        // GearSubscribeActivity.
        activity.binding.cardMain3.performClick();
        tapApply(activity);
        assertEquals(GearSubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facesArriveAtTheWatchAndItsRepliesCloseTheLoadingDialog() throws InterruptedException {
        // The face and both listener services run in this one process, so Apply's data item
        // reaches the face and the watch's reply reaches the screen.
        WearHost.INSTANCE.startFace();
        Robolectric.setupService(GearBGWearableListenerService.class);
        Robolectric.setupService(PhoneMessageListenerService.class);
        // The watch side's preferences file, named after the app name, is where share_loading
        // appears.
        SharedPreferences watch = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);

        tapApply(activity);
        assertTrue(activity.loadingDialog.dialog.isShowing());
        // "show" puts the running face on "Applying..." until the face has arrived and reloaded.
        runUntil(() -> watch.getBoolean("share_loading", false));
        // The face is not the watch's active face, so the watch answers "info dialog".
        runUntil(() -> !activity.loadingDialog.dialog.isShowing() && !watch.getBoolean("share_loading", true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second Apply of the face just applied gives the toast.
        tapApply(activity);
        assertEquals("Already set in watch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneFromTheWatchClosesTheLoadingDialog() throws InterruptedException {
        Robolectric.setupService(PhoneMessageListenerService.class);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);
        runUntil(() -> activity.isWatchAppAvailable);
        tapApply(activity);
        runUntil(() -> activity.loadingDialog.dialog.isShowing());

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        client.blockingConnect();
        // The reply goes to the first connected node; PhoneMessageListenerService, set up above,
        // turns it into the broadcast the screen reads.
        Node phone = Wearable.NodeApi.getConnectedNodes(client).await().getNodes().get(0);
        Wearable.MessageApi.sendMessage(client, phone.getId(), "/message_reply",
                "done".getBytes(StandardCharsets.UTF_8)).await();
        runUntil(() -> !activity.loadingDialog.dialog.isShowing());
    }

    @Test
    public void aMatchingVersionFromTheWatchClearsTheUpdateFlag() throws InterruptedException {
        Robolectric.setupService(PhoneMessageListenerService.class);
        GearPreferenceBilling prefs = new GearPreferenceBilling(app);
        prefs.putBoolean("watch_app_update_available", true);
        // With version 4 stored, the reply version_3 does not match, so isPathAvailable stays
        // false. version_4 matches, sets it and clears the update flag.
        prefs.save("last_watch_version_cod", 4);
        GearSelectWatchBGActivity activity = startWithBluetooth(true);

        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
        client.blockingConnect();
        Node phone = Wearable.NodeApi.getConnectedNodes(client).await().getNodes().get(0);
        Wearable.MessageApi.sendMessage(client, phone.getId(), "/message_reply",
                "version_3".getBytes(StandardCharsets.UTF_8)).await();
        // A fixed 500 ms idle instead of runUntil, as the check is that nothing changes.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(activity.isPathAvailable);
        Wearable.MessageApi.sendMessage(client, phone.getId(), "/message_reply",
                "version_4".getBytes(StandardCharsets.UTF_8)).await();
        runUntil(() -> activity.isPathAvailable);
        assertFalse(prefs.getBoolean("watch_app_update_available", true));
    }
}
