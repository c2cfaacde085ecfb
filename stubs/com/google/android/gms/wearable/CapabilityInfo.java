// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import java.util.Set;

/**
 * Lacks the getName of the real interface.
 */
public interface CapabilityInfo {
    Set<Node> getNodes();
}
