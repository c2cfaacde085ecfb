package s2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver
import b.ToastUtil
import h6.fc
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t6.d_2
import t6.i_2
import u6.n_2
import u6.r_2
import u6.w_2
import v6.d2_2
import w5.k0_2

/** It's used to connect mobile app to wearable device */
class ConnectionHelper(val context: Context) {
    var wearClient: k0_2? = null
    var nodeClient: d2_2? = null
    var apiClient: v6.e_2? = null
    var nodesWithApp: Set<n_2>? = null
    var allNodes: List<n_2>? = null
    lateinit var listener: VerificationListener
    val resultReceiver: ResultReceiver
    val PLAY_STORE_APP_URI = "market://details?id=" + context.packageName

    interface ConnectionListener {
        fun onConnected()
        fun onConnectionFailed()
    }


    /** Sets up the Wearable clients, connects and starts the connection thread. */
    fun initialize(context: Context, listener: ConnectionListener?) {
        apiClient = v6.e_2(context, v5.d_2.a_2.c)
        nodeClient = r_2.a(context) as d2_2
        val executorService = Executors.newSingleThreadExecutor()
        r_2.a(context)
        val api = r_2.c
        val apiAvailability = v5.e_2.a_2(context)
        apiAvailability.a(api)
        wearClient = apiAvailability.b() as k0_2
        wearClient!!.c()
        // The connection work runs off the calling thread, and the listener passed to it may be
        // null.
        val thread = Thread(ConnectionRunnable(this, listener))
        thread.start()
    }

    fun openPlayStoreOnWearDevicesWithoutApp() {
        ToastUtil.log(context, "app", "openPlayStoreOnWearDevicesWithoutAppNew")
        // allNodes is null until the all-nodes lookup stores a result, and verifyInstallation
        // resets it to null.
        if (allNodes == null || allNodes!!.isEmpty()) {
            ToastUtil.log(context, "app", "openPlayStoreOnWearDevicesWithoutApp: node is empty")
            return
        }
        ToastUtil.log(context, "app", "Number of nodes without app:" + allNodes!!.size)
        val remoteActivityHelper = r_2.a(context)
        // One Play Store intent is shared by every node's broadcast.
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse(PLAY_STORE_APP_URI))
        for (node in allNodes!!) {
            val nodeId = node.a()
            val client = remoteActivityHelper as d2_2
            // Asks the node for its companion package name
            val callBuilder = w5.n_2.a()
            callBuilder.a = fc(client, nodeId)
            callBuilder.c = arrayOf<u5.d_2>(w_2.a)
            callBuilder.d = 24023
            client.d(0, callBuilder.a())
                .b(object : d_2<String> {
                    override fun a(getPackageTask: i_2<String>) {
                        if (getPackageTask.n()) {
                            var packageName: String? = getPackageTask.k()
                            // A null or empty companion package falls back to the default Wear
                            // companion package.
                            if (packageName == null || packageName.isEmpty()) {
                                packageName = "com.google.android.wearable.app"
                            }
                            ToastUtil.log(context, "app", "CompanionPackage: $packageName")
                            context.sendBroadcast(
                                Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                                    .setPackage(packageName)
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.INTENT",
                                        intent
                                    )
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.NODE_ID",
                                        node.a()
                                    )
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                        if (resultReceiver == null) {
                                            ToastUtil.log(context, "app", "resultReceiver null")
                                            null
                                        } else {
                                            ToastUtil.log(context, "app", "resultReceiver not null")
                                            // Rebuilding the receiver from a Parcel gives a plain
                                            // ResultReceiver that forwards send() to this one's
                                            // binder. The receiving process can then unparcel it
                                            // without this anonymous subclass.
                                            val parcel = Parcel.obtain()
                                            resultReceiver!!.writeToParcel(parcel, 0)
                                            parcel.setDataPosition(0)
                                            val riddenResultReceiver =
                                                ResultReceiver.CREATOR.createFromParcel(parcel)
                                            // The parcel is recycled only after the copy has been
                                            // read from it.
                                            parcel.recycle()
                                            ToastUtil.log(
                                                context,
                                                "app",
                                                "resultReceiver2 ::$riddenResultReceiver"
                                            )
                                            riddenResultReceiver
                                        }
                                    )
                            )
                        } else {
                            ToastUtil.log(
                                context,
                                "app",
                                "getCompanionPackageForNode failed to return any results."
                            )

                            // Code 1 makes onReceiveResult show the Play Store failure toast.
                            resultReceiver.send(1, null)
                        }
                    }
                })
        }
    }

    fun verifyInstallation(listener: VerificationListener) {
        // Clearing both results makes verifyNodeAndUpdateUI wait until both lookups have finished
        // again.
        nodesWithApp = null
        allNodes = null
        this.listener = listener
        // Looks up the nodes with the app and all connected nodes side by side
        CoroutineScope(Dispatchers.Main).launch {
            launch {
                ToastUtil.log(context, "app", "1 findWearDevicesWithApp")
                withContext(Dispatchers.Main) { findWearDevicesWithApp(this@ConnectionHelper) }
            }
            launch {
                ToastUtil.log(context, "app", "5 findAllWearDevices")
                withContext(Dispatchers.Main) { findAllWearDevices(this@ConnectionHelper) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun verifyNodeAndUpdateUI(helper: ConnectionHelper) {
            ToastUtil.log(helper.context, "app", "9 verifyNodeAndUpdateUI")
            val nodesWithApp: Set<n_2>? = helper.nodesWithApp
            val connectedNodes: List<n_2>? = helper.allNodes
            // If either result is still null, it only logs and waits. Nothing is reported to the
            // listener.
            if (nodesWithApp != null && connectedNodes != null) {
                if (connectedNodes.isEmpty()) {
                    ToastUtil.log(
                        helper.context,
                        "app",
                        "11 Welcome to our Mobile app!\\n\\nChecking for Wear Devices for app…"
                    )
                    // listener is lateinit, so verifyInstallation must have run first. Otherwise
                    // reading it throws UninitializedPropertyAccessException.
                    helper.listener.onNoWearDevices()
                } else if (nodesWithApp.isEmpty()) { // The app is missing on all nodes
                    ToastUtil.log(
                        helper.context,
                        "app",
                        "12 Welcome to our Mobile app!\\n\\nYou are missing the Wear app on all your Wear Devices, please click on the button below to install it on those device(s)."
                    )
                    helper.listener.onAppMissing()
                } else {
                    // The app is missing on some of the nodes
                    if (nodesWithApp.size < connectedNodes.size) {
                        ToastUtil.log(
                            helper.context, "app",
                            "13 Welcome to our Mobile app!\\n\\nWear app installed on some your device(s) ($nodesWithApp)!\\n\\nYou can now use the MessageClient, DataClient, etc.\\n\\nTo install the Wear app on the other devices, please click on the button below."
                        )
                        helper.listener.onAppInstalled()
                    } else {
                        ToastUtil.log(
                            helper.context, "app",
                            "14 Welcome to our Mobile app!\\n\\nWear app installed on all your devices ($nodesWithApp)!\\n\\nYou can now use the MessageClient, DataClient, etc."
                        )
                        helper.listener.onAppInstalled()
                    }
                }
            } else {
                ToastUtil.log(
                    helper.context,
                    "app",
                    "10 Waiting on Results for both connected nodes and nodes with app"
                )
            }
        }

    }

    init {
        // Handler() binds to the calling thread's looper, so this class must be built on a looper
        // thread.
        resultReceiver = object : ResultReceiver(Handler()) {
            public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                super.onReceiveResult(resultCode, resultData)
                ToastUtil.log(context, "common", "onReceiveResult: $resultCode")
                when (resultCode) {
                    // Code 0 is ignored, code 1 shows a toast, and any other code throws on the
                    // handler's thread.
                    0 -> {}

                    1 -> ToastUtil.showToast(
                        context,
                        "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0."
                    )

                    else -> throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }
}
