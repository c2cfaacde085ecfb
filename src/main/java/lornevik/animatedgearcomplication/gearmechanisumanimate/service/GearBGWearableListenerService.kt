/*
 * Receives data items and messages from a connected phone over the Wearable layer and turns them
 * into files and shared preferences for the watch face to read. onDataChanged takes changed
 * "/animation" items and copies each listed asset into an "analog data" or "digital data" folder
 * under filesDir. It then records mode, name, offsets and timestamp through the shared editor and
 * sends a local BG_CHANGE broadcast. onMessageReceived handles three message paths: complication
 * positions, a loading notice, and a version query that it answers with a reply message. Both
 * handlers finish by calling getRunningServices, and both need the editor that onCreate sets up.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import lornevik.animatedgearcomplication.gearmechanisumanimate.log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace
import lornevik.animatedgearcomplication.gearmechanisumanimate.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import org.apache.commons.io.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import android.widget.Toast

class GearBGWearableListenerService : WearableListenerService() {
    /**
     * Highest "time" value seen by this service instance; it is held only in memory, so it starts
     * again from 0 whenever the service is recreated.
     */
    var latestTimestamp = 0L
    /**
     * Created in onCreate. Every preference write in this class goes through it and calls apply,
     * so each write is committed asynchronously.
     */
    lateinit var editor: SharedPreferences.Editor
    /**
     * Returns true once a running service's component equals GearWatchFace. When none matches, it
     * sends "info dialog" on "/message_reply" to the first connected node from a new thread, and
     * returns false without waiting for that send; callers here ignore the result.
     */
    fun getRunningServices(): Boolean {
        val watchFaceName = ComponentName(this, GearWatchFace::class.java)
        val activityManager = this.getSystemService((Context.ACTIVITY_SERVICE)) as ActivityManager
        // Integer.MAX_VALUE asks for as many entries as the system will report.
        val runningServices = activityManager.getRunningServices(Integer.MAX_VALUE)
        var launched = false;
        for (serviceInfo in runningServices) {
            if (serviceInfo.service == watchFaceName) {
                launched = true
                break
            }
        }
        if (!launched) {
            val client = GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build()

            Thread {
                // blockingConnect and await both block, which is why they run on this separate
                // thread.
                client.blockingConnect()
                val result: NodeApi.GetConnectedNodesResult =
                    Wearable.NodeApi.getConnectedNodes(client).await()
                val nodes = result.getNodes()
                // With no connected node nothing is sent, but the client is still disconnected
                // below.
                if (nodes.isNotEmpty()) {
                    val sendMessageResult: MessageApi.SendMessageResult = Wearable.MessageApi.sendMessage(
                            client,
                            nodes[0].id,
                            "/message_reply",
                            "info dialog".toByteArray()
                    ).await() as MessageApi.SendMessageResult
                    val sendMessageStatus: Status = sendMessageResult.status
                    if (sendMessageStatus.isSuccess) {
                        log(this, "common",
                            "getRunningServices received Message: {" + "info dialog" + "} sent to: " + nodes[0].displayName)
                    } else {
                        // Log an error
                        log(this, "common", "getRunningServices received ERROR: failed to send Message:")
                    }
                }
                client.disconnect()
            }.start()
        }
        return launched
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The target
     * must begin with base plus a separator, so the folder itself or a sibling such as "analog
     * data2" fails too. For example, a key "../x" resolves to filesDir/x and throws
     * IllegalArgumentException.
     */
    private fun requireInside(baseDir: File, file: File) {
        val base = baseDir.canonicalPath
        val target = file.canonicalPath
        require(target.startsWith(base + File.separator)) { "Asset key must name a file inside its folder" }
    }

    override fun onCreate() {
        super.onCreate()
        val name = resources.getString(R.string.app_name)
        // The private preferences file is named by the app_name string, so any reader must open
        // the same name.
        val preferences = getSharedPreferences(name, Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    override fun onDataChanged(dataEventsBuffer: DataEventBuffer) {
        val events = dataEventsBuffer.filter {
                it.type == DataEvent.TYPE_CHANGED &&
                        it.dataItem.uri.path == "/animation"
            }
        // A buffer with no changed /animation item leaves the stored face and its settings as they are.
        if (events.isEmpty()) return
        // The loop below overwrites these values on every event, so the values from the last event
        // in the batch are the ones saved. x, y, z and size change only on analog events.
        var name = "13"
        var watchModeAnalog = true;
        var x = 0.0f
        var y = 0.0f
        var z = 0.0f
        var size = 0;
        for (event in events) {
            val dataMapItem = DataMapItem.fromDataItem(event.dataItem)
            name = dataMapItem.dataMap.getString("path").toString()
            watchModeAnalog =
                dataMapItem.dataMap.getBoolean("watch_mode") ?: false
            log(this, "common", "name  :: " + name)
            log(this, "common", "watchModeAnalog  :: " + watchModeAnalog)
            if (watchModeAnalog) {
                x = dataMapItem.dataMap.getFloat("hour")
                y = dataMapItem.dataMap.getFloat("minute")
                z = dataMapItem.dataMap.getFloat("second")
                size = dataMapItem.dataMap.getInt("size") ?: 0
                log(this, "common", "size  :: " + size)
                // Asset keys are stored under the index strings, so a size of 2 reads the keys "0"
                // and "1". A size of 0 copies nothing.
                for (i in 0 until size) {
                    log(this, "common", "i  :: " + i)
                    val assetKey = dataMapItem.dataMap.getString(i.toString())
                    log(this, "common", "assetKey  :: " + assetKey)
                    val asset = dataMapItem.dataMap.getAsset(assetKey!!)
                    requireNotNull (asset) { "Asset must be non-null" }
                    // Tasks.await blocks until the file descriptor is ready.
                    // WearableListenerService delivers callbacks off the main thread, so this call
                    // does not block the UI.
                    val assetInputStream = Tasks.await(
                        Wearable.getDataClient(this).getFdForAsset(asset)
                    ).inputStream
                    val buffer = ByteArrayOutputStream()
                    var nRead: Int;
                    val data = ByteArray(4096)
                    // Reads 4096-byte chunks until read returns -1, so the whole asset is held in
                    // memory before it is written.
                    while (assetInputStream.read(data).also { nRead = it } != -1) {
                        buffer.write(data, 0, nRead)
                    }
                    assetInputStream.close()
                    val file_path = filesDir.absolutePath + "/analog data/" + assetKey
                    val dir = File(file_path)
                    // The check runs before the write. If it throws, the exception leaves
                    // onDataChanged, so the preference writes and broadcast after the loop are
                    // skipped for this batch.
                    requireInside(File(filesDir, "analog data"), dir)
                    // Commons IO creates the missing parent folders and replaces any existing
                    // file.
                    FileUtils.writeByteArrayToFile(dir, buffer.toByteArray())
                    // Saves the full path under the same index key, so a reader can find analog
                    // file i under "i". The digital branch stores no paths.
                    editor.putString(i.toString(), file_path).apply()
                }
            } else {
                // Digital items carry their count under "font_size", and their files go to a
                // separate "digital data" folder.
                val sizeFont = dataMapItem.dataMap.getInt("font_size") ?: 0
                for (i in 0 until sizeFont) {
                    log(this, "common", "i  :: " + i)
                    val assetKey = dataMapItem.dataMap.getString(i.toString())
                    log(this, "common", "assetKey  :: " + assetKey)
                    val asset = dataMapItem.dataMap.getAsset(assetKey!!)
                    requireNotNull (asset)
                    { "Asset must be non-null" }
                    val assetInputStream = Tasks.await(
                        Wearable.getDataClient(this).getFdForAsset(asset)
                    ).inputStream
                    val buffer = ByteArrayOutputStream()
                    var nRead: Int;
                    val data = ByteArray(4096)
                    while (assetInputStream.read(data).also { nRead = it } != -1) {
                        buffer.write(data, 0, nRead)
                    }
                    assetInputStream.close()
                    val file_path = filesDir.absolutePath + "/digital data/" + assetKey
                    val dir = File(file_path)
                    requireInside(File(filesDir, "digital data"), dir)
                    FileUtils.writeByteArrayToFile(dir, buffer.toByteArray())
                    log(
                        this,
                        "common",
                        "GearBGWearableListenerService - loadByteArrayFromAssetDigital - saved :: " + assetKey
                    )
                }
            }
            // A missing "time" reads as 0. The >= test means an equal timestamp still passes and
            // is logged.
            val timestamp: Long = dataMapItem.dataMap.getLong("time", 0L)
            if (timestamp >= latestTimestamp) {
                latestTimestamp = timestamp
                log(this, "common",
                    "GearBGWearableListenerService - onDataChanged - timestamp :: " + timestamp
                )
            }
        }
        // Written once after all events. In digital mode only the name changes, so the size and
        // offsets from an earlier analog batch stay stored.
        editor.putBoolean("share_mode", watchModeAnalog).apply()
        if (watchModeAnalog) {
            editor.putInt("size", size).apply()
            editor.putString("share_name", name).apply()
            editor.putFloat("share_hour_offset", x).apply()
            editor.putFloat("share_minute_offset", y).apply()
            editor.putFloat("share_second_offset", z).apply()
        } else {
            editor.putString("share_name", name).apply()
        }
        editor.putLong("time_stamp", latestTimestamp).apply()
        // The "from" extra lets receivers tell a face change from the complication change
        // broadcast in onMessageReceived.
        val intent = Intent("$packageName.BG_CHANGE")
        intent.putExtra("from", "face")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        getRunningServices()


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val messageEventPath: String = messageEvent.getPath()
        if (messageEventPath == "/message_path") {
            val data = messageEvent.data
            val message = String(data)
            // Expected payload: "toggleShort_<bool>_<tl>_<tr>_<bl>_<br>". For example,
            // "toggleShort_true_1_2_3_4" stores true and then positions 1, 2, 3 and 4. A message
            // with fewer parts or a non-integer position throws after the earlier puts have
            // already been applied.
            val dataParts = message.split("_")
            if (dataParts[0] == "toggleShort") {
                editor.putBoolean(
                    "toggle_button_status",
                    dataParts[1].toBoolean()
                ).apply()
                editor.putInt("tl_position", dataParts[2].toInt()).apply()
                editor.putInt("tr_position", dataParts[3].toInt()).apply()
                editor.putInt("bl_position", dataParts[4].toInt()).apply()
                editor.putInt("br_position", dataParts[5].toInt()).apply()
            }
            // This broadcast goes out for every "/message_path" message, including one whose first
            // part is not "toggleShort".
            val intent = Intent("$packageName.BG_CHANGE")
            intent.putExtra("from", "complication")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            getRunningServices()
        } else if (messageEventPath == "/message_path_loading") {
            // The loading payload is only logged; receivers get a bare BG_CHANGE_LOADING action
            // with no extras.
            val data = messageEvent.data
            val message = String(data)
            log(this, "common", "GearBGWearableListenerService - onMessageReceived - message $message")
            val intent = Intent("$packageName.BG_CHANGE_LOADING")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }else if (messageEventPath == "/message_version") {
            // Answers a version query by sending "version_4" on "/message_reply" to the first
            // connected node. With no node connected, it shows a toast instead.
            val client = GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build()
            Thread {
                client.blockingConnect()
                val result: NodeApi.GetConnectedNodesResult =
                    Wearable.NodeApi.getConnectedNodes(client).await()
                val nodes = result.getNodes()
                if (nodes.isNotEmpty()) {
                    val sendMessageResult: MessageApi.SendMessageResult = Wearable.MessageApi.sendMessage(client,nodes[0].id,
                            "/message_reply", "version_4".toByteArray()).await()
                    val sendMessageStatus: Status = sendMessageResult.status
                    if (sendMessageStatus.isSuccess) {
                        log(this, "common",
                            "getRunningServices received Message: {" + "version_4" + "} sent to: " + nodes[0].displayName)
                    } else {
                        // Log an error
                        log(this, "common", "getRunningServices received ERROR: failed to send Message:")
                    }
                }else{
                    // A toast needs a looper, so show it on the main thread
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this, "Wear OS Watch not connected",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // The client is disconnected on both branches once the reply or the toast has been
                // handled.
                client.disconnect()
            }.start()

        }
    }
}
