/*
 * Sends the fixed message "show" from the phone to the first connected wearable node over the
 * Wearable message API, then logs the outcome. It blocks on the connect, the node lookup and the
 * send, so it must run on a background thread; WearConnectListener starts it on a new Thread. The
 * client is connected and disconnected inside run, so one run leaves it disconnected.
 */
package app.gear.handlers;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import util.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

public final class MessageSenderTask implements Runnable {
    public final GoogleApiClient client;
    public final GearSelectWatchBGActivity activity;
    public final String message;


        @Override
        public final void run() {
            GoogleApiClient client = this.client;
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            String message = this.message;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(client, "$googleClient");
            Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
            Intrinsics.checkNotNullParameter(message, "$message");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // blockingConnect holds the calling thread until the connection attempt ends.
            client.blockingConnect();
            List<Node> nodes = Wearable.NodeApi.getConnectedNodes(client).await().getNodes();
            Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
            // When no node is connected, nothing is sent or logged, and the client is still
            // disconnected below.
            if (!nodes.isEmpty()) {
                // Only the first node in the list receives the message, even when several are
                // connected.
                String nodeId = nodes.get(0).getId();
                Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");
                ToastUtil.log(gearSelectWatchBGActivity, "app", "sendMessage nodeId: " + nodeId);
                // The message travels as UTF-8 bytes on the path "/message_path_loading", and the
                // receiving side matches on that path.
                byte[] bytes = message.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // await() blocks until the send completes. Success logs the message and the node's
                // display name, and failure logs a generic error.
                String status = Wearable.MessageApi.sendMessage(client, nodeId, "/message_path_loading", bytes).await().getStatus().isSuccess() ? "sendMessage Message: {" + message + "} sent phone to wear: " + nodes.get(0).getDisplayName() : "sendMessage ERROR: failed to send Message:";
                ToastUtil.log(gearSelectWatchBGActivity, "app", status);
            }
            client.disconnect();
        }

        public MessageSenderTask(GoogleApiClient e_2Var, GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.client = e_2Var;
            this.activity = gearSelectWatchBGActivity;
            // The message is fixed at "show" for every instance.
            this.message = "show";
        }
    }
