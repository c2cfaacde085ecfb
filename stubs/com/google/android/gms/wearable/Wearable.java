// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/** Entry point of the data layer. */
public class Wearable {
    public static final Api<Void> API = new Api<>();

    /**
     * This stub ignores the client, unlike the real NodeApi, which runs the call over that
     * GoogleApiClient.
     */
    public static final NodeApi NodeApi = client -> {
        List<Node> nodes = new ArrayList<>(DataLayer.connectedNodes());
        return new PendingResult<>(new com.google.android.gms.wearable.NodeApi.GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
    };

    /** Status code of a send to a node that is not connected. */
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public static final MessageApi MessageApi = (client, nodeId, path, data) -> {
        boolean connected = DataLayer.isConnectedPeer(nodeId);
        if (connected) {
            DataLayer.sendMessage(client.getContext(), path, data == null ? new byte[0] : data.clone());
        }
        Status status = connected ? Status.RESULT_SUCCESS : new Status(TARGET_NODE_NOT_CONNECTED);
        return new PendingResult<>(new com.google.android.gms.wearable.MessageApi.SendMessageResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    };

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context.getApplicationContext());
    }

    /**
     * This stub ignores the context here and below, unlike the real library, which binds each
     * client to it.
     */
    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient();
    }
}
