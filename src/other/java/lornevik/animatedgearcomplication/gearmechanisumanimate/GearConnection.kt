/*
 * Reports to a ButterflyOnWatchState listener whether wear nodes are connected and whether any of
 * them answer a capability query. verifyInstallation launches two concurrent tasks. One stores the
 * capability result in wearNodesWithApp and the other stores the connected nodes in
 * allConnectedNodes. Each task's success listener then calls verifyNodeAndUpdateUI, which compares
 * the two shared fields. The tasks can finish in either order, so the first check usually sees the
 * other field still null. listener must be assigned before verifyInstallation runs.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.widget.Toast
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.internal.zzan
import com.google.android.gms.wearable.internal.zzgl
import com.google.android.gms.wearable.internal.zzv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class GearConnection(val context: Context) {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and every path
     * below calls it.
     */
    lateinit var listener : ButterflyOnWatchState


    lateinit var mGoogleApiClient: zabe
    /**
     * Handler() with no arguments binds to the constructing thread's Looper, so GearConnection
     * must be created on a thread that has one.
     */
    val mResultReceiver = object: ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            // Code 0 is ignored, 1 shows a toast, and any other code throws on the handler's
            // thread.
            when (resultCode) {
                0 -> {
                }
                1 -> {
                    Toast.makeText(context,
                            "Play Store Request Failed. Wear device(s) may not support Play Store, " +
                                    " that is, the Wear device may be version 1.0.",
                            Toast.LENGTH_SHORT).show()
                }
                else -> throw IllegalStateException("Unexpected result $resultCode")
            }
        }
    }
    /**
     * Null means the matching query has not yet completed successfully, and verifyNodeAndUpdateUI
     * treats null as unknown.
     */
    var wearNodesWithApp: Set<Node>? = null
    var allConnectedNodes: List<Node>? = null



    /**
     * The receiver scope owns both launches, so they run concurrently and share the two node
     * fields without synchronization.
     */
    suspend fun  CoroutineScope.verifyInstallation()  {
        launch {
           val findWearDevicesTask = zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS)
            // Query the nodes reporting the app's capability
            val apiClient = findWearDevicesTask.zai
            val capabilityRequest = zzv(apiClient, 0)
            apiClient.zaa.zad(0, capabilityRequest)

            PendingResultUtil.toTask(capabilityRequest, android.support.wearable.R.dimen.zza)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The cast throws ClassCastException if the task result is not a
                        // CapabilityInfo.
                        val capabilityInfo:CapabilityInfo  = task.result as CapabilityInfo
                        wearNodesWithApp = capabilityInfo.nodes
                       wearNodesWithApp!!.size
                        if (wearNodesWithApp!!.isNotEmpty()) {
                            listener.isWearConnected()
                            listener.isWearAppInstalled(true)
                        }else{
                             // The result depends on whether the connected-node task has finished.
                             // While allConnectedNodes is null, only "not installed" is reported.
                             if(allConnectedNodes != null){
                                allConnectedNodes!!.size
                                if(allConnectedNodes!!.isEmpty()){
                                    listener.isWearConnected()

                                }else{
                                    listener.isWearConnected()
                                    listener.isWearAppInstalled(false)
                                }
                            }else{

                                listener.isWearAppInstalled(false)
                            }

                        }
                        // This runs after every successful capability query, so the listener can
                        // receive repeated, overlapping calls.
                        verifyNodeAndUpdateUI()
                    }
                }

        }

        launch {

            val watchStaus = zzgl(context, GoogleApi.Settings.DEFAULT_SETTINGS)
            watchStaus.getConnectedNodes().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // If the result is null the field stays null, and the check below takes its
                    // "unknown" branch.
                    allConnectedNodes =  task.result as List<Node>?
                    if (allConnectedNodes != null) {
                        // isWearConnected fires once per node: two nodes give two calls, and zero
                        // nodes give none.
                        for (node in allConnectedNodes!!) {
                            listener.isWearConnected()
                                node.displayName
                        }
                    }
                verifyNodeAndUpdateUI()
                }
            }

        }


        }






    /**
     * The fields are copied to locals so that null checks smart-cast. For example, connected {A,B}
     * with app on {A} leaves B uninstalled and reports false. Connected {A} with app on {A} makes
     * no listener call at all.
     */
    fun verifyNodeAndUpdateUI() {
        val connectedNodes = allConnectedNodes
        val nodesWithApp = wearNodesWithApp

        if (nodesWithApp == null ||connectedNodes == null) {

            listener.isWearConnected()

        } else if (connectedNodes.isEmpty()) {
                listener.isWearConnected()

        } else if (nodesWithApp.isEmpty()) {
            listener.isWearAppInstalled(false)
        } else {
            val nodesAppNotInstalled: MutableList<Node> = ArrayList()
            // Membership relies on Node.equals between objects returned by the two separate
            // queries.
            for (node in allConnectedNodes!!) {
                if (!wearNodesWithApp!!.contains(node)) {
                    nodesAppNotInstalled.add(node)
                }
            }

            if (!nodesAppNotInstalled.isEmpty()) {
                var nodeNames = StringBuilder()
                val iterator: Iterator<Node> = nodesAppNotInstalled.iterator()
                while (iterator.hasNext()) {
                    // The separator is added only before the second and later names, giving "A,
                    // B".
                    if (nodeNames.isNotEmpty()) {
                        nodeNames.append(", ")
                    }
                    nodeNames.append(iterator.next().displayName)
                }
                listener.isWearAppInstalled(false)

            }
        }
    }

    /**
     * NodeCheckRunnable calls success when at least one node exists and failed otherwise.
     */
    interface Callback {
        fun success()
        fun failed()
    }

    interface ButterflyOnWatchState{
        fun isWearConnected()
        fun isWearAppInstalled(isInstalled:Boolean)
    }
}
