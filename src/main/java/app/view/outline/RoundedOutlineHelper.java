/*
 * Keeps a view's outline in step with the corner sizes read from c. The constructor installs an
 * outline provider that draws a rounded rectangle from d and cornerRadius, and b(View) recomputes
 * those two values before asking the view to refresh. In b(View), cornerRadius starts as the
 * top-right corner size; then either c.isRoundRect(d) holds or applyInsetRect moves one edge of d
 * outward and sets the radius. When neither works, or a is set, j() returns true and the view is
 * redrawn without clipping to its outline.
 */
package app.view.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

class RoundedOutlineHelper extends r_2 {

    /**
     * True after b(View) finds a usable outline through isRectShape or applyInsetRect; j() reads
     * it.
     */
    private boolean outlineFallback = false;
    private float cornerRadius = 0.0f;

    RoundedOutlineHelper(View view) {
        installOutlineProvider(view);
    }

    private float computeRadius() {
        // Returns 0 when c or d is null; otherwise the top-right size, used as the one radius for
        // all four outline corners.
        if (c != null && d != null) {
            return c.getTopRightCornerSize().getCornerSize(d);
        }
        return 0.0f;
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View drawingView, Outline outline) {
                        // The provider reads d and cornerRadius on each call, so invalidateOutline
                        // in b(View) is enough to apply new values; an empty d leaves the outline
                        // unset.
                        if (c == null || d.isEmpty()) {
                            return;
                        }

                        // Edges are truncated to int, e.g. a left of 10.7 becomes 10, while the
                        // radius stays a float.
                        outline.setRoundRect(
                                (int) d.left,
                                (int) d.top,
                                (int) d.right,
                                (int) d.bottom,
                                cornerRadius);
                    }
                });
    }

    private boolean isRectShape() {
        // Emptiness is checked first, so an empty d never reaches c.isRoundRect.
        if (!d.isEmpty() && c != null) {
            return c.isRoundRect(d);
        }
        return false;
    }

    /**
     * Succeeds only when b is set, the shape is not a plain rectangle and all four corners are
     * RoundedCornerTreatment. On success it changes d in place and replaces cornerRadius.
     */
    private boolean applyInsetRect() {
        // Shapes for which isRoundRect holds leave here before d is changed, since isRectShape
        // already covers them.
        if (d.isEmpty()
                || c == null
                || !b
                || c.isRoundRect(d)
                || !usesRoundCorners(c)) {
            return false;
        }

        // Names don't match the corners: rightEdgeStroke holds the top-left size, leftEdgeStroke
        // top-right, topEdgeStroke bottom-left and bottomEdgeStroke bottom-right.
        float rightEdgeStroke = c.getTopLeftCornerSize().getCornerSize(d);
        float leftEdgeStroke = c.getTopRightCornerSize().getCornerSize(d);
        float topEdgeStroke = c.getBottomLeftCornerSize().getCornerSize(d);
        float bottomEdgeStroke = c.getBottomRightCornerSize().getCornerSize(d);

        // extend one side of the bounds when exactly two matching sizes are non-zero
        if (rightEdgeStroke == 0
                && topEdgeStroke == 0
                && leftEdgeStroke == bottomEdgeStroke) {
            // Both left corners are zero and both right ones equal, so the left edge moves out;
            // e.g. right corners of 8 turn a left of 0 into −8 and set cornerRadius to 8.
            d.set(
                    d.left - leftEdgeStroke,
                    d.top,
                    d.right,
                    d.bottom);
            cornerRadius = leftEdgeStroke;
        } else if (rightEdgeStroke == 0
                && leftEdgeStroke == 0
                && topEdgeStroke == bottomEdgeStroke) {
            // Both top corners are zero and both bottom ones equal, so the top edge moves up by
            // that size.
            d.set(
                    d.left,
                    d.top - topEdgeStroke,
                    d.right,
                    d.bottom);
            cornerRadius = topEdgeStroke;
        } else if (leftEdgeStroke == 0
                && bottomEdgeStroke == 0
                && rightEdgeStroke == topEdgeStroke) {
            // Both right corners are zero and both left ones equal, so the right edge moves out by
            // that size.
            d.set(
                    d.left,
                    d.top,
                    d.right + rightEdgeStroke,
                    d.bottom);
            cornerRadius = rightEdgeStroke;
        } else if (topEdgeStroke == 0
                && bottomEdgeStroke == 0
                && rightEdgeStroke == leftEdgeStroke) {
            // Both bottom corners are zero and both top ones equal, so the bottom edge moves down.
            // Cases are tried in this order, so the first match wins.
            d.set(
                    d.left,
                    d.top,
                    d.right,
                    d.bottom + rightEdgeStroke);
            cornerRadius = rightEdgeStroke;
        } else {
            return false;
        }
        return true;
    }

    /**
     * A corner of any other treatment type makes applyInsetRect give up.
     */
    private static boolean usesRoundCorners(ShapeAppearanceModel shapeAppearance) {
        return shapeAppearance.getTopLeftCorner() instanceof RoundedCornerTreatment
                && shapeAppearance.getTopRightCorner() instanceof RoundedCornerTreatment
                && shapeAppearance.getBottomLeftCorner() instanceof RoundedCornerTreatment
                && shapeAppearance.getBottomRightCorner() instanceof RoundedCornerTreatment;
    }

    @Override
    void b(View view) {
        // Set before the checks, so success through isRectShape keeps the top-right size, while
        // applyInsetRect may overwrite it.
        cornerRadius = computeRadius();
        // try to apply an outline by using the available corners on the shape.
        outlineFallback = isRectShape() || applyInsetRect();

        // clip to the outline only when the clip is not skipped.
        view.setClipToOutline(!j());
        // When j() is true there is no clip, so a plain redraw is enough; otherwise
        // invalidateOutline makes the provider rebuild the outline from the new d and radius.
        if (j()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    boolean j() {
      // True when the last b(View) call found no outline, or whenever a is set.
      return !outlineFallback || a;
    }
}
