/*
 * Draws a MaterialShapeDrawable built from a ShapeAppearanceModel, but only while
 * RippleUtils.shouldDrawRippleCompat accepts the current state set. The shape and a selected flag
 * live in DrawableState, which is also the constant state. Drawables sharing one state share both
 * until mutate copies it, and newDrawable always copies. Bounds, alpha, color filter, tint and
 * shape model are forwarded to the wrapped shape. onStateChange recomputes the selected flag on
 * every state change.
 */
package shape.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/** Generic drawable for creating shapes based on {@link ShapeAppearanceModel}. */
@SuppressWarnings("unused")
public class ShapeAppearanceDrawable extends Drawable implements Shapeable {

  /**
   * A new drawable starts unselected. It draws nothing until a state change makes
   * RippleUtils.shouldDrawRippleCompat return true.
   */
  public ShapeAppearanceDrawable(ShapeAppearanceModel appearance) {
    this(new DrawableState(new MaterialShapeDrawable(appearance)));
  }

  @Override
  public ShapeAppearanceDrawable mutate() {
    // Swaps in a copied state, including a copied MaterialShapeDrawable. Later changes then no longer
    // reach drawables that share the old state.
    if (!mutated && super.mutate() == this) {
      state = new DrawableState(state);
      // A copied shape does not carry bounds, so they are set here; otherwise it would draw at
      // empty bounds until the next bounds change.
      state.shape.setBounds(getBounds());
      // The flag limits copying to the first mutate call; later calls just return this.
      mutated = true;
    }
    return this;
  }

  private DrawableState state;
  private boolean mutated;

  private ShapeAppearanceDrawable(DrawableState state) {
    this.state = state;
  }

  @Override
  public void draw(Canvas canvas) {
    DrawableState state = this.state;
    if (state.selected) {
      state.shape.draw(canvas);
    }
  }

  @Override
  public Drawable.ConstantState getConstantState() {
    // Returns the live state, not a snapshot; independent drawables come only from newDrawable,
    // which copies it.
    return state;
  }

  @Override
  @SuppressWarnings("deprecation")
  public int getOpacity() {
    return state.shape.getOpacity();
  }

  @Override
  public boolean isStateful() {
    // Always true, so the framework passes state sets to onStateChange, which the selected flag
    // depends on.
    return true;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    // draw hands the canvas straight to the shape, so the shape must track this drawable's bounds.
    state.shape.setBounds(bounds);
  }

  @Override
  protected boolean onStateChange(int[] state) {
    boolean superResult = super.onStateChange(state);
    // Kept as its own statement so the shape receives the state even when superResult is true; a
    // || here would skip it.
    boolean useStateResult = this.state.shape.setState(state);

    boolean result = superResult || useStateResult;

    // The parameter state shadows the field, so the state set is read here and the DrawableState
    // through this.state.
    boolean nowSelected = RippleUtils.shouldDrawRippleCompat(state);

    // A flip of the flag returns true even when neither earlier call reported a change, so the
    // caller redraws to show or hide the shape.
    if (this.state.selected != nowSelected) {
      this.state.selected = nowSelected;
      result = true;
    }

    return result;
  }

  @Override
  public void setAlpha(int i) {
    state.shape.setAlpha(i);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    state.shape.setColorFilter(colorFilter);
  }

  @Override
  public void setShapeAppearanceModel(ShapeAppearanceModel model) {
    state.shape.setShapeAppearanceModel(model);
  }

  @Override
  public ShapeAppearanceModel getShapeAppearanceModel() {
    return state.shape.getShapeAppearanceModel();
  }

  @Override
  public void setTint(int tintColor) {
    state.shape.setTint(tintColor);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    state.shape.setTintList(tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    state.shape.setTintMode(tintMode);
  }

  static final class DrawableState extends Drawable.ConstantState {

    @Override
    public ShapeAppearanceDrawable newDrawable() {
      // Copies the state, so a drawable made from it gets its own shape and starts with the
      // source's selected flag.
      return new ShapeAppearanceDrawable(new DrawableState(this));
    }

    @Override
    public int getChangingConfigurations() {
      // Declares no configuration changes for this state.
      return 0;
    }

    /**
     * Shared by every drawable holding this state until one of them calls mutate.
     */
    MaterialShapeDrawable shape;
    boolean selected;

    public DrawableState(MaterialShapeDrawable shape) {
      this.shape = shape;
      this.selected = false;
    }

    public DrawableState(ShapeAppearanceDrawable.DrawableState source) {
      // Assumes the delegate's constant state creates a MaterialShapeDrawable; any other type throws
      // ClassCastException.
      this.shape = (MaterialShapeDrawable) source.shape.getConstantState().newDrawable();
      this.selected = source.selected;
    }
  }
}
