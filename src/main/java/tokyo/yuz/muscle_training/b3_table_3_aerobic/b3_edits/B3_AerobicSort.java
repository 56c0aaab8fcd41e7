/*
 * Asks the user how to sort aerobic records by month and day, and stores the choice under the
 * setting SORT_AEROBIC: the positive button saves ASC and the negative button saves DESC.
 * onCreateDialog builds the dialog with this object as the listener for both buttons. onClick
 * therefore relies on the settingsStore created there, and after saving it asks the host
 * A1_1_Top_Activity to redraw via showSelectedScreen.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class B3_AerobicSort extends DialogFragment implements DialogInterface.OnClickListener{
    private SettingsStore settingsStore;
    private MaterialAlertDialogBuilder builder;

    //--- DialogInterface.OnClickListener ---
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host must be an A1_1_Top_Activity; otherwise this cast throws ClassCastException.
        A1_1_Top_Activity a1_top = (A1_1_Top_Activity) getActivity();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            settingsStore.setString("SORT_AEROBIC", "ASC");
        }
        if(which == DialogInterface.BUTTON_NEGATIVE){
            settingsStore.setString("SORT_AEROBIC","DESC");
        }
        // Runs for either button, after the preference has been written.
        a1_top.showSelectedScreen();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        settingsStore = new SettingsStore(getActivity());
        builder = new MaterialAlertDialogBuilder(getActivity());

        builder.setTitle("月日で並び替え");
        builder.setPositiveButton("昇順",this);
        builder.setNegativeButton("降順",this);
        return builder.create();
    }
}
