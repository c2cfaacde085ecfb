/*
 * Tells a paired device that loading is finished, using blocking Wearable calls that must run off
 * the main thread. It connects the GoogleApiClient, finds the connected nodes, and sends "done" on
 * path /message_reply. On success it clears the engine's share_loading preference and redraws the
 * face.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearWatchFace.Engine

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable

internal class MessageSendTask(private val client: GoogleApiClient, private val face: GearWatchFace, private val engine: Engine) : Runnable {

    override fun run() {
        // If the connection fails, this returns before the disconnect call at the end.
        if (!client.blockingConnect().isSuccess) return
        val result = Wearable.NodeApi.getConnectedNodes(client).await() as NodeApi.GetConnectedNodesResult
        val nodes = result.nodes


        if (!nodes.isEmpty()) {
            // Only the first connected node receives the message.
            val nodeId = nodes[0].id
            val resultMessage = Wearable.MessageApi.sendMessage(client, nodeId, "/message_reply", "done".toByteArray()).await() as MessageApi.SendMessageResult

            if (resultMessage.status.isSuccess) {
                log(face, "wear", "received Message: {done} sent wear to phone: " + nodes[0].displayName)
                // Requires the engine's editor to be non-null at this point.
                engine.editor!!.putBoolean("share_loading", false).apply()
                engine.invalidate()

            } else {
                log(face, "wear", "received ERROR: failed to send Message:")

            }
        }
        // Runs after a send attempt, and also when no nodes are connected.
        client.disconnect()
    }
}
