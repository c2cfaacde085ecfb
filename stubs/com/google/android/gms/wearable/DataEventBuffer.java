// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The data events handed to WearableListenerService.onDataChanged. */
public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    /**
     * Lacks the real buffer's getCount, get and release.
     */
    public DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
