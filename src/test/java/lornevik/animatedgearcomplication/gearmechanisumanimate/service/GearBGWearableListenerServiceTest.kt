/*
 * Robolectric tests of the watch-side listener service, with the phone side played through the
 * Wearable data and message APIs. Each test either puts a data item through the data client or
 * sends a message, and then polls until a local broadcast or a phone-bound broadcast shows up. It
 * then checks the files under filesDir and the shared preferences. The @Before starts both
 * listeners and records incoming local broadcasts in a list that the tests poll. The @After turns
 * the peer connection back on.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataLayer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import lornevik.animatedgearcomplication.gearmechanisumanimate.R
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.phoneItem
import lornevik.animatedgearcomplication.gearmechanisumanimate.WearHost.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The watch's listener receives what the phone sends, and its replies reach the phone. */
@RunWith(RobolectricTestRunner::class)
class GearBGWearableListenerServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access fetches the preferences file named by the app_name string again;
     * the service's stored values are read back from this file.
     */
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
    /**
     * Keeps action suffixes in arrival order, with duplicates, so a test can count how many
     * BG_CHANGE broadcasts came.
     */
    private val local = ArrayList<String>()
    private lateinit var watch: GearBGWearableListenerService

    @Before
    fun bindListeners() {
        // The instance is kept so tests can call onDataChanged and onMessageReceived on it
        // directly, bypassing the data layer.
        watch = Robolectric.setupService(GearBGWearableListenerService::class.java)
        // The phone-side listener is started too, so messages the watch sends back have a service
        // to arrive at.
        Robolectric.setupService(PhoneMessageListenerService::class.java)
        val filter = IntentFilter("${app.packageName}.BG_CHANGE").apply { addAction("${app.packageName}.BG_CHANGE_LOADING") }
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The filter admits only the two named actions, so action is never null here;
                // "pkg.BG_CHANGE_LOADING" is recorded as "BG_CHANGE_LOADING".
                local.add(intent.action!!.substringAfterLast('.'))
            }
        }, filter)
    }

    /**
     * The version test turns the peer off; restoring it after every test keeps phoneSends working
     * in later tests.
     */
    @After
    fun reconnect() = DataLayer.setPeerConnected(true)

    /** Sends a message from the phone the way its handlers do. */
    private fun phoneSends(path: String, text: String) {
        val client = GoogleApiClient.Builder(app).addApi(Wearable.API).build()
        client.blockingConnect()
        // Takes the first connected node, so with no peer the list is empty and this throws.
        val node = Wearable.NodeApi.getConnectedNodes(client).await().nodes[0]
        // Awaited so the message has been handed over before the client disconnects.
        Wearable.MessageApi.sendMessage(client, node.id, path, text.toByteArray()).await()
        client.disconnect()
    }

    /**
     * Searches every broadcast recorded in this test for an ACTION_SEND in the app's own package
     * whose "message" extra equals the text exactly.
     */
    private fun phoneGot(message: String) = shadowOf(app).broadcastIntents.any {
        it.action == Intent.ACTION_SEND && it.`package` == app.packageName && it.getStringExtra("message") == message
    }

    /**
     * An asset holding only the text's bytes, so the saved file can be compared with readText.
     */
    private fun asset(text: String) = Asset(text.toByteArray(), null, null, null)

    @Test
    fun analogFaceLeavesHandFilesAndPreferencesAndTellsThePhoneWhenTheFaceIsNotActive() {
        // Keys "0" to "2" name the asset keys in hand order, each named key holds its asset, and
        // "size" is 3 to match.
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf(
            "path" to "21", "watch_mode" to true, "size" to 3, "time" to 7L,
            "hour" to 0.5f, "minute" to 0.25f, "second" to 0.75f,
            "0" to "hour.png", "1" to "minute.png", "2" to "second.png",
            "hour.png" to asset("H"), "minute.png" to asset("M"), "second.png" to asset("S"))))
        // Waits for the local BG_CHANGE and also for the "info dialog" message to the phone.
        waitFor { "BG_CHANGE" in local && phoneGot("info dialog") }

        val dir = File(app.filesDir, "analog data")
        assertEquals("M", File(dir, "minute.png").readText())
        assertEquals("21", prefs.getString("share_name", null))
        assertEquals(true, prefs.getBoolean("share_mode", false))
        assertEquals(listOf(0.5f, 0.25f, 0.75f), listOf("hour", "minute", "second").map { prefs.getFloat("share_${it}_offset", 0f) })
        assertEquals(3, prefs.getInt("size", 0))
        // Index i stores the absolute path of the file saved for the item's key "i", in the same
        // order.
        assertEquals(listOf("hour.png", "minute.png", "second.png").map { File(dir, it).absolutePath },
            (0..2).map { prefs.getString(it.toString(), null) })
        // The item's "time" is stored as time_stamp.
        assertEquals(7L, prefs.getLong("time_stamp", 0))
    }

    @Test
    fun dataWithoutAFaceLeavesTheStoredFace() {
        // commit writes synchronously, so the seeded face exists before onDataChanged runs.
        prefs.edit().putString("share_name", "21").putBoolean("share_mode", true).putInt("size", 3).commit()
        // An empty event buffer must leave the stored values alone and send no BG_CHANGE.
        watch.onDataChanged(DataEventBuffer(emptyList()))

        assertEquals("21", prefs.getString("share_name", null))
        assertEquals(3, prefs.getInt("size", 0))
        assertFalse("BG_CHANGE" in local)
    }

    @Test
    fun digitalFaceLeavesItsFontUnderDigitalData() {
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf(
            "path" to "14", "watch_mode" to false, "font_size" to 1, "time" to 8L,
            "0" to "font.ttf", "font.ttf" to asset("F"))))
        waitFor { "BG_CHANGE" in local }

        // A digital face's font goes under "digital data", not "analog data".
        assertEquals("F", File(app.filesDir, "digital data/font.ttf").readText())
        assertEquals("14", prefs.getString("share_name", null))
        assertFalse(prefs.getBoolean("share_mode", true))
    }

    @Test
    fun assetKeyThatLeavesItsFolderIsRefused() {
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf(
            "path" to "13", "watch_mode" to true, "size" to 1,
            "0" to "../escape.png", "../escape.png" to asset("X"))))
        // Data items reach the watch in order, so the next face comes after the refused one.
        Wearable.getDataClient(app).putDataItem(phoneItem(mapOf("path" to "14", "watch_mode" to false, "font_size" to 0)))
        // The second, valid face's BG_CHANGE shows that the refused item has already been handled.
        waitFor { "BG_CHANGE" in local }

        assertFalse(File(app.filesDir, "escape.png").exists())
        // Exactly one BG_CHANGE means the refused item sent none.
        assertEquals(1, local.count { it == "BG_CHANGE" })
    }

    @Test
    fun toggleShortMessageStoresTheShortcutSettings() {
        // The fields after "toggleShort" are the toggle state and the tl, tr, bl and br positions:
        // true, 4, 5, 6, 7.
        phoneSends("/message_path", "toggleShort_true_4_5_6_7")
        waitFor { "BG_CHANGE" in local }

        assertEquals(true, prefs.getBoolean("toggle_button_status", false))
        // A default of -1 tells a missing key apart from a stored 0.
        assertEquals(listOf(4, 5, 6, 7), listOf("tl", "tr", "bl", "br").map { prefs.getInt("${it}_position", -1) })
    }

    @Test
    fun versionRequestIsAnsweredToThePhoneOrToastedWithoutPeer() {
        phoneSends("/message_version", "get version code")
        waitFor { phoneGot("version_4") }

        DataLayer.setPeerConnected(false)
        // Called directly because phoneSends would find no connected node once the peer is off.
        watch.onMessageReceived(object : MessageEvent {
            override fun getPath() = "/message_version"
            override fun getData() = "get version code".toByteArray()
            override fun getSourceNodeId() = "peer"
        })
        waitFor { ShadowToast.getTextOfLatestToast() == "Wear OS Watch not connected" }
    }
}
