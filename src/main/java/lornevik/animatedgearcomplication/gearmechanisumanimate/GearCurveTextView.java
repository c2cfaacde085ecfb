package lornevik.animatedgearcomplication.gearmechanisumanimate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.shortcut.GearAppShortCut;

/**
 * The four corner shortcut labels of the preview, written on arcs of the round face the way the
 * watch face draws them. Each corner holds an app slot (0 to 9, as GearAppShortCut names them);
 * a negative slot leaves that corner empty.
 */
public class GearCurveTextView extends View {
    /** The watch face's reference size: its text size and arc offsets are given for it. */
    private static final float REFERENCE_WIDTH = 340f;

    /**
     * Gives each slot's label text; built once per view, not on each draw.
     */
    private final GearAppShortCut gearAppShortCut;
    private final Paint shortcutPaint;
    /**
     * Defaults 0 to 3 match the defaults the shortcuts screen reads from storage.
     */
    private int topLeft = 0;
    private int topRight = 1;
    private int bottomLeft = 2;
    private int bottomRight = 3;

    public GearCurveTextView(Context context) {
        this(context, null);
    }

    public GearCurveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gearAppShortCut = new GearAppShortCut(context);
        this.shortcutPaint = new Paint();
        this.shortcutPaint.setColor(Color.WHITE);
        this.shortcutPaint.setTextAlign(Paint.Align.CENTER);
        this.shortcutPaint.setStyle(Paint.Style.FILL);
        this.shortcutPaint.setAntiAlias(true);
        // Loaded once here, since createFromAsset reads the font file on every call.
        this.shortcutPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "hemi_head_bd_it.otf"));
    }

    /**
     * Each setter redraws; a negative position hides that corner's label.
     */
    public void setTL(int position) {
        this.topLeft = position;
        invalidate();
    }

    public void setTR(int position) {
        this.topRight = position;
        invalidate();
    }

    public void setBL(int position) {
        this.bottomLeft = position;
        invalidate();
    }

    public void setBR(int position) {
        this.bottomRight = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Everything scales with width: on a 680-pixel view the scale is 2, so the top arcs sit 64
        // pixels in and the text is 40 pixels.
        float scale = width / REFERENCE_WIDTH;
        float topOffset = 32f * scale;
        float bottomOffset = 18f * scale;

        // Angles run clockwise from three o'clock: 210 to 240 degrees is the upper left, 300 to
        // 330 the upper right.
        Path topLeftPath = new Path();
        // The arc boxes use width for both axes, so the labels lie on a circle only when the view
        // is square; height is used only as the rotation centre.
        topLeftPath.addArc(new RectF(topOffset, topOffset, width - topOffset, width - topOffset), 210f, 30f);
        Path topRightPath = new Path();
        topRightPath.addArc(new RectF(topOffset, topOffset, width - topOffset, width - topOffset), 300f, 30f);
        // The bottom arcs are drawn on a canvas turned by 180 degrees, so their text reads upright.
        Path bottomLeftPath = new Path();
        // Start -30 with sweep -30 runs from 330 back to 300 degrees; turned by 180 that is 150 to
        // 120, the lower left, traced left to right.
        bottomLeftPath.addArc(new RectF(bottomOffset, bottomOffset, width - bottomOffset, width - bottomOffset), -30f, -30f);
        Path bottomRightPath = new Path();
        // Runs from 240 back to 210 degrees; turned by 180 that is 60 to 30, the lower right.
        bottomRightPath.addArc(new RectF(bottomOffset, bottomOffset, width - bottomOffset, width - bottomOffset), -120f, -30f);

        // Each arc spans 30 degrees of its circle; a label wider than that is set smaller to fit.
        float topArc = (width - 2f * topOffset) * (float) Math.PI / 12f;
        // At width 340 the top circle is 276 across, so each top arc is about 72 pixels long; the
        // bottom circle, 304 across, gives about 80.
        float bottomArc = (width - 2f * bottomOffset) * (float) Math.PI / 12f;
        drawLabel(canvas, this.topLeft, topLeftPath, 20f * scale, topArc);
        drawLabel(canvas, this.topRight, topRightPath, 20f * scale, topArc);
        canvas.save();
        // Both bottom labels must be drawn between save and restore, or later drawing stays
        // turned.
        canvas.rotate(180f, width / 2f, getHeight() / 2f);
        drawLabel(canvas, this.bottomRight, bottomRightPath, 20f * scale, bottomArc);
        drawLabel(canvas, this.bottomLeft, bottomLeftPath, 20f * scale, bottomArc);
        canvas.restore();
    }

    /**
     * A negative slot draws nothing; any other value goes to getShortCutType as it is.
     */
    private void drawLabel(Canvas canvas, int slot, Path path, float textSize, float arcLength) {
        if (slot < 0) {
            return;
        }
        String label = this.gearAppShortCut.getShortCutType(slot);
        // Set again on every call, since the shared paint keeps the size shrunk for the previous
        // label.
        this.shortcutPaint.setTextSize(textSize);
        float labelWidth = this.shortcutPaint.measureText(label);
        if (labelWidth > arcLength) {
            // Shrinks in proportion: a 90-pixel label on a 72-pixel arc is set at 0.8 of the size.
            this.shortcutPaint.setTextSize(textSize * arcLength / labelWidth);
        }
        // With CENTER alignment each label is centred along its arc.
        canvas.drawTextOnPath(label, path, 0f, 0f, this.shortcutPaint);
    }
}
