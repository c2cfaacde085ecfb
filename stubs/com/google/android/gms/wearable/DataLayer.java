// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in's transport. Phone and watch run in this one process, so the paired device is one
 * peer node, and data items and messages go, on one worker thread, to every created
 * WearableListenerService of the sender's application; each listener reads only its own paths.
 * A data item is stored at once and reaches the peer after a sync time, as a message overtakes it.
 */
public final class DataLayer {
    private static final Node PEER = new Node() {
        @Override
        public String getId() {
            return "peer";
        }

        @Override
        public String getDisplayName() {
            return "Paired device";
        }

        @Override
        public String toString() {
            return "Node{peer}";
        }
    };
    private static final List<WearableListenerService> SERVICES = new CopyOnWriteArrayList<>();
    private static final long SYNC_MILLIS = 300;
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wearable-data-layer");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean peerConnected = true;
    private static volatile boolean peerHasApp = true;

    private DataLayer() {
    }

    /** For tests only: whether the paired device is connected (true unless a test sets it). */
    public static void setPeerConnected(boolean connected) {
        peerConnected = connected;
    }

    /** For tests only: whether this app is installed on the paired device (true unless a test sets it). */
    public static void setPeerHasApp(boolean hasApp) {
        peerHasApp = hasApp;
    }

    static List<Node> connectedNodes() {
        return peerConnected ? Collections.singletonList(PEER) : Collections.emptyList();
    }

    static List<Node> nodesWithApp() {
        return peerHasApp ? connectedNodes() : Collections.emptyList();
    }

    static boolean isConnectedPeer(String nodeId) {
        return peerConnected && PEER.getId().equals(nodeId);
    }

    static void register(WearableListenerService service) {
        // A service of another application instance belongs to a process that is gone.
        for (WearableListenerService old : SERVICES) {
            if (old.getApplicationContext() != service.getApplicationContext()) {
                SERVICES.remove(old);
            }
        }
        SERVICES.add(service);
    }

    static void unregister(WearableListenerService service) {
        SERVICES.remove(service);
    }

    static void putDataItem(Context context, DataItem item, Runnable stored) {
        DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }
        };
        WORKER.execute(stored);
        deliver(context, service -> {
            // The peer is checked at delivery, so an item put just before a disconnect is dropped
            // for good; the real data layer syncs stored items once the node reconnects.
            if (peerConnected) {
                service.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
            }
        }, SYNC_MILLIS);
    }

    static void sendMessage(Context context, String path, byte[] data) {
        MessageEvent event = new MessageEvent() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public String getSourceNodeId() {
                return PEER.getId();
            }
        };
        deliver(context, service -> service.onMessageReceived(event), 0);
    }

    private interface Delivery {
        void to(WearableListenerService service);
    }

    private static void deliver(Context context, Delivery delivery, long delayMillis) {
        Context application = context.getApplicationContext();
        WORKER.schedule(() -> {
            for (WearableListenerService service : SERVICES) {
                if (service.getApplicationContext() == application) {
                    try {
                        delivery.to(service);
                    } catch (RuntimeException e) {
                        Log.e("WearableListenerService", "listener failed", e);
                    }
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
