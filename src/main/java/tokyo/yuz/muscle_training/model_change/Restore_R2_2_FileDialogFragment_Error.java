/*
 * Error dialog shown when a chosen file's name lacks the package name or its contents cannot be
 * read to the end. It shows the file name passed in through setFileName and offers a single OK
 * button. That button's listener does nothing, so the click only dismisses the dialog.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

@SuppressWarnings("ALL")
public class Restore_R2_2_FileDialogFragment_Error extends DialogFragment
        implements DialogInterface.OnClickListener {

	private MaterialAlertDialogBuilder dialogBuilder;
    private String fileName;
    private int errorCode;
    private String errorMessage;

    public Restore_R2_2_FileDialogFragment_Error(){
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		//SettingsStoreからデータバージョンを取得
		SettingsStore sstore = new SettingsStore(getActivity());
        errorCode = sstore.getId();
		errorMessage = sstore.getMenuName(errorCode);

		//ビルダーを作成。
		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

		//ボタンを追加
        dialogBuilder.setTitle("エラー");
        dialogBuilder.setMessage("このファイルでは復元できません。正しいバックアップファイルを選択してください。"
                + "\n\n[ファイル名]\n" + fileName);
        dialogBuilder.setPositiveButton("OK", this);

		//ダイアログは自動的に表示される。
		return dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	public void onCancel (DialogInterface dialog){
		super.onCancel(dialog);
	}

    public void setFileName(String filename) {
        this.fileName = filename;
    }

}
