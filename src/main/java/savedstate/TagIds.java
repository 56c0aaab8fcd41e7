package savedstate;

import tokyo.yuz.muscle_training.R;

/**
 * Keys for View.setTag; such keys must be application resource ids.
 */
public abstract class TagIds {

    // View tag id under which the saved state owner is stored
    public static final int tagId = R.id.view_tree_owner_tag;
}
