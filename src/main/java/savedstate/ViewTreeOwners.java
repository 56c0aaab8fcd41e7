package savedstate;

import M2.k_2;

import android.view.View;

/**
 * Helpers for attaching a {@link SavedStateOwner} to a view tree.
 */
public abstract class ViewTreeOwners {

    /**
     * Stores the given {@link SavedStateOwner} as a tag on the {@link View}.
     */
    public static void setViewTreeOwner(View view, SavedStateOwner owner) {
        k_2.e(view, "<this>");
        // Stored under TagIds.tagId; any owner already tagged on this view is replaced.
        view.setTag(TagIds.tagId, owner);
    }
}
