// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    /** The package of the Wear OS companion app, which forwards remote intents to the watch. */
    private static final String COMPANION_PACKAGE = "com.google.android.wearable.app";

    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(new ArrayList<>(DataLayer.connectedNodes()));
    }

    public Task<String> getCompanionPackageForNode(String nodeId) {
        if (!DataLayer.isConnectedPeer(nodeId)) {
            return Tasks.forException(new IllegalArgumentException("Node not connected: " + nodeId));
        }
        // Fixed here; Play services reports the node's companion.
        return Tasks.forResult(COMPANION_PACKAGE);
    }
}
