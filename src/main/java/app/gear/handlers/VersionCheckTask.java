/*
 * Sends a fixed text message on the version path to the first connected wearable node, asking for
 * its version code, then logs whether the send worked. Like MessageSenderTask, it blocks on the
 * connect, the node lookup and the send, so it must run off the main thread. It disconnects the
 * client when done. Unlike that task, it also logs when no node is connected.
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

public final class VersionCheckTask implements Runnable {
    public final GoogleApiClient client;
    public final GearSelectWatchBGActivity activity;


        @Override
        public final void run() {
            GoogleApiClient client = this.client;
            GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activity;
            int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(client, "$googleClient");
            Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // blockingConnect holds this thread until the connection attempt finishes.
            client.blockingConnect();
            List<Node> nodes = Wearable.NodeApi.getConnectedNodes(client).await().getNodes();
            Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
            boolean isEmpty = nodes.isEmpty();
            String status;
            if (!isEmpty) {
                // Only the first connected node is asked, even when more are connected.
                String nodeId = nodes.get(0).getId();
                Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");
                byte[] bytes = "get version code".getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The request goes as UTF-8 bytes on "/message_version". await() blocks until the
                // send finishes, and the result reports only whether the message was delivered,
                // not the version itself.
                MessageApi.SendMessageResult sendResult = Wearable.MessageApi.sendMessage(client, nodeId, "/message_version", bytes).await();
                status = sendResult.getStatus().isSuccess() ? "sendMessage Message: {get version code} sent to: " + nodes.get(0).getDisplayName() : "sendMessage ERROR: failed to send Message:";
            } else {
                // An empty node list gets its own log line, so that case shows up in the log.
                status = "nodes.isEmpty()";
            }
            ToastUtil.log(gearSelectWatchBGActivity, "app", status);
            // The disconnect runs on both paths, leaving the client unconnected after each run.
            client.disconnect();
        }

        public VersionCheckTask(GoogleApiClient e_2Var, GearSelectWatchBGActivity gearSelectWatchBGActivity) {
            this.client = e_2Var;
            this.activity = gearSelectWatchBGActivity;
        }
    }
