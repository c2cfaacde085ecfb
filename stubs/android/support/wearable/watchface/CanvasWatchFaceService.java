// Stand-in for the Wear OS watch face host (the wearable support library and the system UI that runs watch faces), not the real library.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/** A watch face that draws on a Canvas: invalidate() schedules onDraw on the surface holder's canvas. */
public class CanvasWatchFaceService extends WatchFaceService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean drawPending;
        private final Runnable drawFrame = () -> {
            drawPending = false;
            draw();
        };

        /** Schedules one draw on the main thread; calls before it runs share that draw. */
        public void invalidate() {
            if (!drawPending) {
                drawPending = true;
                mainHandler.post(drawFrame);
            }
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
