/*
 * Confirmation dialog shown before an import, naming the chosen file and the menu it will go into.
 * The host sets the Uri and name through the setters before calling show. onSaveInstanceState and
 * onCreateDialog carry these values across recreation, because the framework does not call the
 * setters again. Pressing OK passes the Uri and the current menu id to the host's startImport.
 */
package tokyo.yuz.muscle_training.import_file;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;
import tokyo.yuz.muscle_training.R;

public class Import_2_FileDialogFragmentDataImport extends DialogFragment implements DialogInterface.OnClickListener {
    private Uri fileUri;
    private String fileName;
    private String importPath;
    private MaterialAlertDialogBuilder dialogBuilder;
    private int menuId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonNumber) {
        switch (buttonNumber) {
            // The cast requires the host to be Import_1_FileSelectActivity_get_content.
            case DialogInterface.BUTTON_POSITIVE:
                ((Import_1_FileSelectActivity_get_content) getActivity()).startImport(fileUri, menuId);
                // This toast appears even when startImport shows the error dialog for an
                // unreadable file.
                Toast.makeText(getActivity(), "OK ", Toast.LENGTH_SHORT).show();
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // savedInstanceState is non-null only when the dialog is being recreated; the saved values
        // then fill the fields, which a new instance would leave null.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            fileName = savedInstanceState.getString("fileName");
        }
        getArguments();
        SettingsStore settings = new SettingsStore(getActivity());
        // The import target is the menu id currently held in SettingsStore, read again each time
        // the dialog is built; its name is shown as the destination.
        menuId = settings.getId();
        importPath = settings.getMenuName(menuId);

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.file_import));
        dialogBuilder.setMessage("以下のファイルからデータを読み込むにはOKをタップしてください。\n" + "\n[ファイル名]\n" + fileName + "\n\n[インポート先]\n" + importPath);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), this);
        return dialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
        outState.putString("fileName", fileName);
    }
}
