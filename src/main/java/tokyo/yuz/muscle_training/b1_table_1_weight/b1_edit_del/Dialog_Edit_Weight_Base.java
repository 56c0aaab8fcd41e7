/*
 * An empty DialogFragment subclass with no fields or methods of its own.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import androidx.fragment.app.DialogFragment;

public class Dialog_Edit_Weight_Base extends DialogFragment {
}
