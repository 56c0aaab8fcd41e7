/*
 * Error dialog telling the user the chosen file cannot be imported, showing the name set through
 * setFileName before show. Its single button only dismisses it.
 */
package tokyo.yuz.muscle_training.import_file;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;
import tokyo.yuz.muscle_training.R;

public class Import_2_FileDialogFragmentDataImport_Error extends DialogFragment implements DialogInterface.OnClickListener {
    private String fileName;
    private String importPath;
    private MaterialAlertDialogBuilder dialogBuilder;
    private int menuId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
    /**
     * Left empty: pressing the button still dismisses the dialog, as AlertDialog buttons do by
     * default.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int buttonNumber) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        SettingsStore settings = new SettingsStore(getActivity());
        menuId = settings.getId();
        importPath = settings.getMenuName(menuId);

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle("エラー");
        // fileName is not kept in instance state, so setFileName must be called before every show.
        dialogBuilder.setMessage("このファイルはインポートできません。正しいファイルを選択してください。\n" + "\n" + "[ファイル名]\n" + fileName);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), this);

        return dialogBuilder.create();
    }
}
