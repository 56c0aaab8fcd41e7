/*
 * Paints soft shadow pieces, corners with radial gradients and straight edges with linear
 * gradients, fading from a base color at alpha 68 through alpha 20 to alpha 0. setBaseColor
 * derives those three colors and the fill paint's color. drawCorner and drawEdge write their
 * colors and stops into static arrays shared by every instance just before building each shader,
 * so the arrays hold meaningful values only within a single call. Both draw methods apply the
 * given Matrix to the canvas and modify the RectF they are passed.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    private final Path cornerPath;
    private final Paint cornerClipPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint fillPaint;
    private int endColor;
    private int startColor;
    private int midColor;
    /**
     * Static and overwritten on every draw call; corner stops 1 and 2 are recomputed per corner
     * from offset and radius.
     */
    private static final int[] edgeColors = new int[3];
    private static final float[] edgePositions = new float[]{0.0F, 0.5F, 1.0F};
    private static final int[] cornerColors = new int[4];
    private static final float[] cornerPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public ShadowDrawer() {
        this(-16777216);
    }

    public ShadowDrawer(final int color) {
        this.cornerPath = new Path();
        this.cornerClipPaint = new Paint();
        this.fillPaint = new Paint();
        this.setBaseColor(color);
        this.cornerClipPaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint, so the edge paint starts with the same flags and fill style.
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public void drawCorner(final Canvas canvas, final Matrix transform, final RectF rect, final int offset, final float rotation, final float theta) {
        // A negative sweep skips building and clipping the wedge path and reverses the color
        // order, running from end to mid to start toward the outside.
        boolean emulateShadowClip = theta < 0.0F;
        Path arcShadowPath = this.cornerPath;
        int midAndStartColors;
        if (emulateShadowClip) {
            midAndStartColors = this.endColor;
            cornerColors[0] = 0;
            cornerColors[1] = midAndStartColors;
            cornerColors[2] = this.midColor;
            cornerColors[3] = this.startColor;
        } else {
            // Builds a closed wedge from the oval's center along the arc, later clipped out so
            // only the ring beyond the arc is painted.
            arcShadowPath.rewind();
            arcShadowPath.moveTo(rect.centerX(), rect.centerY());
            arcShadowPath.arcTo(rect, rotation, theta);
            arcShadowPath.close();
            midAndStartColors = -offset;
            // Insetting by minus offset grows the oval by offset on every side, so the gradient
            // ring reaches offset beyond the original arc.
            rect.inset((float)midAndStartColors, (float)midAndStartColors);
            cornerColors[0] = 0;
            cornerColors[1] = this.startColor;
            cornerColors[2] = this.midColor;
            cornerColors[3] = this.endColor;
        }

        // Uses the width after any growth; a zero or negative radius returns without drawing.
        float radius = rect.width() / 2.0F;
        if (radius <= 0.0F) {
            return;
        } else {
            // With radius 20 and offset 5 the ratio is 0.75, so the stops become 0, 0.75, 0.875
            // and 1, and the shadow occupies only the outer quarter of the radius.
            float radiusRatio = 1.0F - (float)offset / radius;
            cornerPositions[1] = radiusRatio;
            cornerPositions[2] = radiusRatio + (1.0F - radiusRatio) / 2.0F;
            RadialGradient shader = new RadialGradient(rect.centerX(), rect.centerY(), radius, cornerColors, cornerPositions, Shader.TileMode.CLAMP);
            this.cornerPaint.setShader(shader);
            canvas.save();
            canvas.concat(transform);
            // Squashes the circular gradient into the rect's aspect; a 40 by 20 rect scales y by
            // 0.5.
            canvas.scale(1.0F, rect.height() / rect.width());
            if (!emulateShadowClip) {
                canvas.clipPath(arcShadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(arcShadowPath, this.cornerClipPaint);
            }

            // Filling with the center included paints the whole wedge, of which only the gradient
            // ring outside the clipped area shows.
            canvas.drawArc(rect, rotation, theta, true, this.cornerPaint);
            canvas.restore();
        }
    }

    public void drawEdge(final Canvas canvas, final Matrix transform, final RectF rect, final int offset) {
        // Growing the bottom by offset and then moving the rect up by offset raises the top by
        // offset while the bottom stays put: top 10, bottom 30 and offset 5 become top 5, bottom
        // 30.
        rect.bottom += (float)offset;
        rect.offset(0.0F, (float)(-offset));
        edgeColors[0] = this.endColor;
        edgeColors[1] = this.midColor;
        edgeColors[2] = this.startColor;
        float left = rect.left;
        float top = rect.top;
        // Both x coordinates are rect.left, so the gradient runs vertically, transparent at the
        // top and strongest at the bottom.
        float right = rect.left;
        float bottom = rect.bottom;
        LinearGradient shader = new LinearGradient(left, top, right, bottom, edgeColors, edgePositions, Shader.TileMode.CLAMP);
        this.edgePaint.setShader(shader);
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, this.edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public void setBaseColor(final int color) {
        // Alphas are on the 0 to 255 scale; the fill paint takes the strongest shade so solid
        // areas match the gradients' darkest end.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.fillPaint.setColor(this.startColor);
    }
}
