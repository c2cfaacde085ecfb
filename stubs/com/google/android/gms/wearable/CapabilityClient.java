// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;

    CapabilityClient() {
    }

    /**
     * The nodes that offer the capability: the peer runs this same APK, so it offers the app's
     * capabilities while the app is installed on it.
     */
    public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
        // Ignores nodeFilter; the real FILTER_ALL also lists unreachable nodes.
        Set<Node> nodes = new LinkedHashSet<>(DataLayer.nodesWithApp());
        return Tasks.forResult(new CapabilityInfo() {
            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        });
    }
}
