/*
 * Wraps a view's context in the Material theme overlay that materialThemeOverlay names, read from
 * the view's attributes or its default style, then reapplies the view's own theme attribute on
 * top. The unchanged context is returned when no overlay is set or when the context already wraps
 * that overlay.
 */
package app.theme;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    /**
     * Index order matters: getThemeStyleId reads position 0 as android:theme and position 1 as
     * R.attr.theme.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    private static int getThemeStyleId(Context context, AttributeSet attrs) {
        TypedArray themeTypedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = themeTypedArray.getResourceId(0, 0);
        int appodeonThemeId = themeTypedArray.getResourceId(1, 0);
        // Both ids are read into locals first, because the TypedArray must not be used after
        // recycle.
        themeTypedArray.recycle();
        // android:theme wins. R.attr.theme is used only when the former resolves to 0.
        return themeId == 0 ? appodeonThemeId : themeId;
    }

    private static int getStyleResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styleTypedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = styleTypedArray.getResourceId(0, 0);
        styleTypedArray.recycle();
        return styleId;
    }

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        int styleId = getStyleResourceId(context, attrs, defStyleAttr, defStyle);
        // Comparing the wrapper's theme id with the overlay keeps the same overlay from being
        // wrapped twice.
        boolean styleApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleId;
        if (styleId == 0 || styleApplied) {
            return context;
        }
        Context themedContext = new ContextThemeWrapper(context, styleId);
        int themeId = getThemeStyleId(context, attrs);
        if (themeId != 0) {
            // force is true, so attributes from the view's own theme replace those the overlay
            // just set.
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
