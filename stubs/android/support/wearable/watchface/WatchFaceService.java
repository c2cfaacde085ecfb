// Stand-in for the Wear OS watch face host (the wearable support library and the system UI that runs watch faces), not the real library.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

/** A watch face service: the host creates its engine and calls the engine's callbacks. */
public abstract class WatchFaceService extends Service {
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final int TAP_TYPE_TAP = 2;
    public static final int INTERRUPTION_FILTER_NONE = 3;

    /**
     * Returns no binder, so no host can attach; the real service extends WallpaperService and
     * returns its binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract Engine onCreateEngine();

    public class Engine {
        private SurfaceHolder surfaceHolder;
        private boolean visible;

        public void onCreate(SurfaceHolder holder) {
            surfaceHolder = holder;
        }

        public void onDestroy() {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
        }

        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
        }

        public void onApplyWindowInsets(WindowInsets insets) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onTapCommand(int tapType, int x, int y) {
        }

        public void setWatchFaceStyle(WatchFaceStyle style) {
        }

        public final boolean isVisible() {
            return visible;
        }

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }
    }
}
