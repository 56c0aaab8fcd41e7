/*
 * Confirmation dialog shown after a file passes the name check. OK calls the hosting activity's
 * startRestore with the stored Uri and a version read from SettingsStore, while Cancel only shows
 * a toast. The caller sets the Uri and name through the setters before show(). onSaveInstanceState
 * saves them, so a recreated fragment can rebuild its message and still restore from the same
 * file.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

@SuppressWarnings("ALL")
public class Restore_R2_2_FileDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

	private MaterialAlertDialogBuilder dialogBuilder;
    private String fileName;
    private int version;
    private Uri fileUri;

    public Restore_R2_2_FileDialogFragment(){
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// After recreation the setters have not run again, so the values come back from the bundle
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("fileUri");
			fileName = savedInstanceState.getString("fileName");
		}

		//SettingsStoreからデータバージョンを取得
		SettingsStore sstore = new SettingsStore(getActivity());
        // Re-read on every creation and passed on as the version argument of startRestore.
        version = sstore.getId();

		//ビルダーを作成。
		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

		//ボタンを追加
        dialogBuilder.setTitle("確認");
        dialogBuilder.setMessage("以下のバックアップファイルから復元するにはOKをタップしてください。\n\n[ファイル名]\n" + fileName);
        // The fragment itself listens to both buttons, and onClick tells them apart by the which
        // value.
        dialogBuilder.setPositiveButton("OK", this);
        dialogBuilder.setNegativeButton("キャンセル", this);

		//ダイアログは自動的に表示される。
		return dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast fails unless getActivity() returns a
		// Restore_R2_1_Activity_FileSelect.
		if (which == DialogInterface.BUTTON_POSITIVE) {//OKの場合
			Restore_R2_1_Activity_FileSelect act = (Restore_R2_1_Activity_FileSelect)getActivity();
			act.startRestore(fileUri, version);
			Toast.makeText(getActivity(), "OK ", Toast.LENGTH_SHORT).show();

		} else if(which == DialogInterface.BUTTON_NEGATIVE){//キャンセルの場合
			Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
		}
	}

	public void onCancel (DialogInterface dialog){
		super.onCancel(dialog);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("fileUri", fileUri);
		outState.putString("fileName", fileName);
	}


    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setFileName(String filename) {
        this.fileName = filename;
    }

}
