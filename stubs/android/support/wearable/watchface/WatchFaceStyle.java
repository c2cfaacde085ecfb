// Stand-in for the Wear OS watch face host (the wearable support library and the system UI that runs watch faces), not the real library.
package android.support.wearable.watchface;

import android.app.Service;

/** How the host shows the watch face; only whether taps reach it is kept. */
public class WatchFaceStyle {
    final boolean acceptsTapEvents;

    WatchFaceStyle(boolean acceptsTapEvents) {
        this.acceptsTapEvents = acceptsTapEvents;
    }

    public static class Builder {
        private boolean acceptsTapEvents;

        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(acceptsTapEvents);
        }
    }
}
