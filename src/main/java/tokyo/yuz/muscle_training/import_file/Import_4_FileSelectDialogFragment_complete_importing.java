/*
 * Dialog reporting how many records an import stored, taken from the "COUNT_IMPORT" argument. Its
 * OK button calls the host activity's setUpdatePending.
 */
package tokyo.yuz.muscle_training.import_file;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class Import_4_FileSelectDialogFragment_complete_importing extends DialogFragment implements DialogInterface.OnClickListener {
    private Bundle arguments;
    private MaterialAlertDialogBuilder dialogBuilder;
    private int importCount;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonNumber) {
        switch (buttonNumber) {
            case DialogInterface.BUTTON_POSITIVE:
                ((Import_1_FileSelectActivity_get_content) getActivity()).setUpdatePending();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();

        if (arguments != null) {
            // Defaults to 0 when the key is missing; with no arguments at all, importCount keeps
            // its field default, which is also 0.
            importCount = arguments.getInt("COUNT_IMPORT", 0);
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle("インポート完了しました");
        dialogBuilder.setMessage("[インポートできたデータ件数] " + importCount);
        dialogBuilder.setPositiveButton("OK", this);

        return dialogBuilder.create();
    }
}
