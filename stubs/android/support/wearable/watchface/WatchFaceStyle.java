// Stand-in for the Wear OS watch face host (the wearable support library and the system UI that runs watch faces), not the real library.
package android.support.wearable.watchface;

import android.app.Service;

/** How the host shows the watch face; the stand-in's host reads none of it. */
public class WatchFaceStyle {
    WatchFaceStyle() {
    }

    public static class Builder {
        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
