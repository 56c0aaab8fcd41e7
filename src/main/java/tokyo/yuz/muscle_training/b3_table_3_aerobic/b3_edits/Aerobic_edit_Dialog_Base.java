/*
 * Empty DialogFragment subclass that adds no behaviour of its own.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import androidx.fragment.app.DialogFragment;

public class Aerobic_edit_Dialog_Base extends DialogFragment {
}
