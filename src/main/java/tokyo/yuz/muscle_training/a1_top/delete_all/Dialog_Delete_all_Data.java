/*
 * Shows a non-cancellable confirmation dialog whose own fragment handles both buttons. Confirming
 * empties the FoodMemoDatabase and asks the host to redraw its main screen. Declining only shows a
 * toast.
 */
package tokyo.yuz.muscle_training.a1_top.delete_all;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_Delete_all_Data extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Only the database is cleared on this path; no SettingsStore keys are reset here.
                FoodMemoDatabase housekeep = new FoodMemoDatabase(   getActivity());
                housekeep.clearAll();
                // The cast requires the dialog to be shown from an A1_1_Top_Activity. Any other
                // host throws ClassCastException here, after the data has already been cleared.
                A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
                activity.showSelectedScreen(); // メイン画面を更新
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                Toast.makeText( getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogBuilder = new MaterialAlertDialogBuilder( getActivity());
        String title = getResources().getString(R.string.delete_all_data_title);
        dialogBuilder.setTitle(title);
        String b1 = getResources().getString(R.string.delete_all_data_ok);
        dialogBuilder.setPositiveButton(b1, this);
        String b2 = getResources().getString(R.string.delete_all_data_cancel);
        dialogBuilder.setNegativeButton(b2, this);
        // With cancelling disabled, back presses and outside taps do nothing, so the two buttons
        // are the only way to close the dialog.
        setCancelable(false);

        return dialogBuilder.create();
    }
}
