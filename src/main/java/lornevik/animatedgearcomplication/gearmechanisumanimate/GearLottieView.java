package lornevik.animatedgearcomplication.gearmechanisumanimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.DynamicLayout;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import java.util.ArrayList;

/**
 * The phone's watch face preview: the face's Lottie animation, looping at the given size, and on
 * top of it the digital face's images and texts that WatchFaceRendererKt hands in (positions in
 * view pixels), drawn as the watch draws them.
 */
public class GearLottieView extends LottieAnimationView {
    /**
     * While false only the animation is drawn and the lists below are not read.
     */
    public boolean showDigitalData;
    public ArrayList<Bitmap> imageBitmaps;
    public ArrayList<Float> imageXPositions;
    public ArrayList<Float> imageYPositions;
    public ArrayList<DynamicLayout> textLayouts;
    public ArrayList<Float> textXPositions;
    public ArrayList<Float> textYPositions;

    /**
     * Zero until loadAnimation; fitAnimation does nothing while either size is zero.
     */
    private int animationWidth;
    private int animationHeight;

    public GearLottieView(Context context) {
        super(context);
        init();
    }

    public GearLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GearLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs on every composition load, so each new animation is fitted to the last width and
        // height given.
        addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                fitAnimation(composition);
            }
        });
    }

    /**
     * Loads the animation from the assets (a ".lottie" file is read as a dotLottie zip) and plays
     * it in a loop, stretched to width x height like the watch stretches it to its screen.
     */
    public void loadAnimation(String assetPath, int width, int height) {
        // Sizes are stored before setAnimation, since the loaded listener reads them and may run
        // as soon as the composition is set.
        this.animationWidth = width;
        this.animationHeight = height;
        setAnimation(assetPath);
        setRepeatCount(LottieDrawable.INFINITE);
        playAnimation();
    }

    private void fitAnimation(LottieComposition composition) {
        Rect bounds = composition.getBounds();
        // A zero size would divide by zero or collapse the animation, so the current scale is
        // kept.
        if (this.animationWidth <= 0 || this.animationHeight <= 0 || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect may change: a 450x450 composition shown at
        // 900x600 is scaled 2 across and 1.33 down.
        matrix.setScale((float) this.animationWidth / bounds.width(), (float) this.animationHeight / bounds.height());
        // Without the MATRIX scale type the view ignores the image matrix.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The animation is drawn first, so the images and texts lie over it.
        super.onDraw(canvas);
        if (!this.showDigitalData) {
            return;
        }
        if (this.imageBitmaps != null && this.imageXPositions != null && this.imageYPositions != null) {
            // Stops at the shortest list, so a longer list is never read past another's end.
            int count = Math.min(this.imageBitmaps.size(), Math.min(this.imageXPositions.size(), this.imageYPositions.size()));
            for (int i = 0; i < count; i++) {
                // A null paint draws the bitmap as it is; x and y are its top-left corner in view
                // pixels.
                canvas.drawBitmap(this.imageBitmaps.get(i), this.imageXPositions.get(i), this.imageYPositions.get(i), null);
            }
        }
        if (this.textLayouts != null && this.textXPositions != null && this.textYPositions != null) {
            int count = Math.min(this.textLayouts.size(), Math.min(this.textXPositions.size(), this.textYPositions.size()));
            for (int i = 0; i < count; i++) {
                canvas.save();
                // The layout draws at its own origin, so the canvas is moved to the text's corner
                // and restored after each one.
                canvas.translate(this.textXPositions.get(i), this.textYPositions.get(i));
                this.textLayouts.get(i).draw(canvas);
                canvas.restore();
            }
        }
    }
}
