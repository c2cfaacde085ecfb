/*
 * Runs one node lookup through connection.mGoogleApiClient and reports through the callback
 * whether at least one node exists.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.internal.zzga

class NodeCheckRunnable(private val connection: GearConnection, private val callback: GearConnection.Callback) : Runnable {

    override fun run() {
        // mGoogleApiClient is lateinit, so it must be assigned before run.
        val result = connection.mGoogleApiClient
                .enqueue(zzga(connection.mGoogleApiClient))
                .await()
        val nodes: List<Node> = result.nodes
        if (nodes.isNotEmpty()) {
            // Just pick the first node...most users will only have 1.
            val nodeId: String = nodes[0].id
            callback.success()
        } else {
            callback.failed()
        }
    }
}
