package savedstate;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Helpers for attaching a {@link SavedStateOwner} to a view tree.
 */
public abstract class ViewTreeOwners {

    /**
     * Stores the given {@link SavedStateOwner} as a tag on the {@link View}.
     */
    public static void setViewTreeOwner(View view, SavedStateOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stored under TagIds.tagId; any owner already tagged on this view is replaced.
        view.setTag(TagIds.tagId, owner);
    }
}
