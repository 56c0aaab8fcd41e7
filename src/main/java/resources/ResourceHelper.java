/*
 * Static helpers for loading resources: drawables come through AppCompat's ResourceManagerInternal
 * singleton and color state lists through ContextCompat. The class is abstract and has only static
 * members.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.ContextCompat;

public abstract class ResourceHelper {
    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
