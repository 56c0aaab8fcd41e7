/*
 * Empty DialogFragment subclass that adds no behaviour of its own.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import androidx.fragment.app.DialogFragment;

public class Dialog_Edit_BodyWeight_Base extends DialogFragment {
}
