/*
 * Finds out whether the phone has a connected watch and whether the watch app is on it, and can
 * ask watches without the app to open its Play Store page. connect builds a GoogleApiClient and
 * runs ConnectionRunnable on a new thread, which blocks until the data layer lists the connected
 * nodes. checkStatus clears nodesWithApp and allNodes, then starts two lookups. Each lookup stores
 * one field when it completes and calls verifyNodeAndUpdateUI, which reports to the
 * VerificationListener only once both are set. retryConnection uses those fields to pick the
 * watches that lack the app, and replies to that request come back through resultReceiver.
 */
package connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import util.ToastUtil
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** It's used to connect mobile app to wearable device */
class BillingConnectionHelper(val context: Context) {
    var wearClient: GoogleApiClient? = null
    var nodeClient: NodeClient? = null
    var capabilityClient: CapabilityClient? = null
    /**
     * A null here or in allNodes means that lookup has not finished since the last checkStatus,
     * and verifyNodeAndUpdateUI waits until neither is null.
     */
    var nodesWithApp: Set<Node>? = null
    var allNodes: List<Node>? = null
    /**
     * Set by checkStatus and read by verifyNodeAndUpdateUI; reading it before checkStatus has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: VerificationListener
    val resultReceiver: ResultReceiver
    val PLAY_STORE_APP_URI = "market://details?id=" + context.packageName

    /** Told the outcome of checkStatus: no watch, app missing on every watch, or app installed. */
    interface VerificationListener {
        fun onNoWearDevices()
        fun onAppMissing()
        fun onAppInstalled()
    }

    interface ConnectionListener {
        fun onConnected()
        fun onDisconnected()
    }


    /** Sets up the Wearable clients, connects and starts the connection thread. */
    fun connect(context: Context, listener: ConnectionListener?) {
        capabilityClient = Wearable.getCapabilityClient(context)
        nodeClient = Wearable.getNodeClient(context)
        val executorService = Executors.newSingleThreadExecutor()
        wearClient = GoogleApiClient.Builder(context).addApi(Wearable.API).build()
        // connect() returns at once while the client connects in the background. The blocking
        // await in ConnectionRunnable waits for the node list, which is why that work gets its own
        // thread.
        wearClient!!.connect()
        // The listener's onConnected or onDisconnected is then called on this new thread, not on
        // the main thread.
        val thread = Thread(ConnectionRunnable(this, listener))
        thread.start()
    }

    fun retryConnection() {
        ToastUtil.log(context, "app", "openPlayStoreOnWearDevicesWithoutAppNew")
        // With no stored node list (checkStatus not finished, or no watch connected) nothing is
        // sent.
        if (allNodes == null || allNodes!!.isEmpty()) {
            ToastUtil.log(context, "app", "openPlayStoreOnWearDevicesWithoutApp: node is empty")
            return
        }
        // Example: allNodes [A, B] and nodesWithApp {A} leave [B]. A null nodesWithApp counts as
        // empty, so then every node is targeted.
        val nodesWithoutApp = allNodes!! - nodesWithApp.orEmpty()
        ToastUtil.log(context, "app", "Number of nodes without app:" + nodesWithoutApp.size)
        val nodeClient = Wearable.getNodeClient(context)
        // Built once and shared by every node's broadcast.
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse(PLAY_STORE_APP_URI))
        for (node in nodesWithoutApp) {
            val nodeId = node.id
            // Asks the node for its companion package name
            nodeClient.getCompanionPackageForNode(nodeId)
                .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(getPackageTask: Task<String>) {
                        if (getPackageTask.isSuccessful) {
                            var packageName: String? = getPackageTask.result
                            // A missing or empty companion package falls back to
                            // com.google.android.wearable.app as the broadcast target.
                            if (packageName == null || packageName.isEmpty()) {
                                packageName = "com.google.android.wearable.app"
                            }
                            ToastUtil.log(context, "app", "CompanionPackage: $packageName")
                            // Sends the remote-intent broadcast to the companion package, carrying
                            // the Play Store intent, the target node id and a receiver for the
                            // outcome.
                            context.sendBroadcast(
                                Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                                    .setPackage(packageName)
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.INTENT",
                                        intent
                                    )
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.NODE_ID",
                                        node.id
                                    )
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                        if (resultReceiver == null) {
                                            ToastUtil.log(context, "app", "resultReceiver null")
                                            null
                                        } else {
                                            ToastUtil.log(context, "app", "resultReceiver not null")
                                            // Writing resultReceiver to a Parcel and reading it
                                            // back gives a plain ResultReceiver that forwards
                                            // send() to this one through its binder, so the
                                            // broadcast does not carry the anonymous subclass.
                                            val parcel = Parcel.obtain()
                                            resultReceiver!!.writeToParcel(parcel, 0)
                                            parcel.setDataPosition(0)
                                            val riddenResultReceiver =
                                                ResultReceiver.CREATOR.createFromParcel(parcel)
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

                            // Code 1 makes resultReceiver show the Play Store failure toast, once
                            // for each node whose package lookup fails.
                            resultReceiver.send(1, null)
                        }
                    }
                })
        }
    }

    fun checkStatus(listener: VerificationListener) {
        // Clearing both fields first keeps results from an earlier check out of this one;
        // verifyNodeAndUpdateUI stays silent until both lookups of this run have stored their
        // result.
        nodesWithApp = null
        allNodes = null
        this.listener = listener
        // Looks up the nodes with the app and all connected nodes side by side
        CoroutineScope(Dispatchers.Main).launch {
            // Both launches only start the lookups. Their results arrive later in Task completion
            // callbacks, which Play services runs on the main thread, so the two stores and checks
            // do not race.
            launch {
                ToastUtil.log(context, "app", "1 findWearDevicesWithApp")
                withContext(Dispatchers.Main) { findWearDevicesWithApp(this@BillingConnectionHelper) }
            }
            launch {
                ToastUtil.log(context, "app", "5 findAllWearDevices")
                withContext(Dispatchers.Main) { findAllWearDevices(this@BillingConnectionHelper) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun verifyNodeAndUpdateUI(helper: BillingConnectionHelper) {
            ToastUtil.log(helper.context, "app", "9 verifyNodeAndUpdateUI")
            val nodesWithApp: Set<Node>? = helper.nodesWithApp
            val connectedNodes: List<Node>? = helper.allNodes
            // The first completion finds the other field still null and only logs; the second one
            // reports, so each checkStatus gives at most one callback. If either lookup fails, its
            // field stays null and no callback is made.
            if (nodesWithApp != null && connectedNodes != null) {
                // Checked before the capability set, so no connected node means onNoWearDevices
                // whatever nodesWithApp holds.
                if (connectedNodes.isEmpty()) {
                    ToastUtil.log(
                        helper.context,
                        "app",
                        "11 Welcome to our Mobile app!\\n\\nChecking for Wear Devices for app…"
                    )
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
        // Handler() binds to the looper of the thread that builds the helper. The helper must
        // therefore be built on a looper thread such as the main one, and onReceiveResult runs
        // there.
        resultReceiver = object : ResultReceiver(Handler()) {
            public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                super.onReceiveResult(resultCode, resultData)
                ToastUtil.log(context, "common", "onReceiveResult: $resultCode")
                // Code 0 is ignored, code 1 shows the failure toast, and any other code throws
                // IllegalStateException on the handler's thread.
                when (resultCode) {
                    0 -> {}

                    1 -> ToastUtil.show(
                        context,
                        "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0."
                    )

                    else -> throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }
}

/** Name under which the app's watch side offers itself to the phone (android_wear_capabilities). */
const val CAPABILITY_WEAR_APP = "verify_remote_gear_wear_app"

/**
 * Asks whether a watch is connected: reports onConnected when the data layer lists a node, else
 * onDisconnected. It blocks on the result, so it runs on the helper's own thread.
 */
class ConnectionRunnable(
    private val helper: BillingConnectionHelper,
    private val listener: BillingConnectionHelper.ConnectionListener?
) : Runnable {
    override fun run() {
        // Requires connect to have set wearClient; await() blocks this thread until the data layer
        // answers.
        val nodes: List<Node> = Wearable.NodeApi.getConnectedNodes(helper.wearClient!!).await().nodes
        // Only the presence of a node matters; most users have one watch.
        if (nodes.isNotEmpty()) {
            listener?.onConnected()
        } else {
            listener?.onDisconnected()
        }
    }
}

/** Stores the nodes that offer the watch app's capability, then rechecks the combined state. */
fun findWearDevicesWithApp(helper: BillingConnectionHelper) {
    Wearable.getCapabilityClient(helper.context)
        .getCapability(CAPABILITY_WEAR_APP, CapabilityClient.FILTER_ALL)
        .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // With FILTER_ALL the set is not limited to nodes reachable right now. A failed
                // task stores nothing, leaving nodesWithApp null for this check.
                helper.nodesWithApp = task.result.nodes
                BillingConnectionHelper.verifyNodeAndUpdateUI(helper)
            }
        }
}

/** Stores every connected node, then rechecks the combined state. */
fun findAllWearDevices(helper: BillingConnectionHelper) {
    Wearable.getNodeClient(helper.context).connectedNodes.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // A failed task stores nothing, so allNodes stays null and no outcome is reported for
            // this check.
            helper.allNodes = task.result
            BillingConnectionHelper.verifyNodeAndUpdateUI(helper)
        }
    }
}
