/*
 * Shows a completion dialog that reports how many records were restored, taken from the
 * COUNT_IMPORT integer argument.
 */
package tokyo.yuz.muscle_training.model_change_new.restore_new;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * ダイアログ 完了
 *
 */
public class Restore_R2_4_Dialog_complete extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder alertDialogBuilder;
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        alertDialogBuilder.setTitle("復元完了");

        // 完了のメッセージを表示
        // The count of restored records comes from the "COUNT_IMPORT" argument set by RestoreListener.
        String message = "復元完了\n\n[復元できたデータ件数] " + (getArguments() != null ? getArguments().getInt("COUNT_IMPORT", 0) : 0);
        // If there are no arguments, or the COUNT_IMPORT key is missing, the count shown is 0.
        alertDialogBuilder.setMessage(message);

        // No buttons are added, so the dialog is closed by Back or by tapping outside it, and the
        // empty onClick is never called.
        return alertDialogBuilder.create();
    }

    public Restore_R2_4_Dialog_complete() {
    }

}
