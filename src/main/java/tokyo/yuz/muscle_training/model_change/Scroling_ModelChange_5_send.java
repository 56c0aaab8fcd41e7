/*
 * Offers to share the exported backup file. It reads PATH from its arguments; on the positive
 * button it wraps that file in a FileProvider content Uri and starts an ACTION_SEND intent
 * carrying it as EXTRA_STREAM, without a chooser. The negative button only shows a toast.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import tokyo.yuz.muscle_training.R;

@SuppressWarnings("ALL")
public class Scroling_ModelChange_5_send extends DialogFragment
		implements DialogInterface.OnClickListener {

	private MaterialAlertDialogBuilder dialogBuilder;
	private Bundle args;
	private String filePath;


	public Scroling_ModelChange_5_send() { }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		//パスをBundleから取り出し
		args = this.getArguments();
		if(args != null) {
			filePath = args.getString("PATH");
			Log.v("path", "[path]" + filePath);
		}

		//ダイアログビルダーを作成し、メッセージセットしてボタン追加
		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
		dialogBuilder.setTitle(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_5send));
		dialogBuilder.setMessage(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_send_Message));
		dialogBuilder.setPositiveButton(getResources().getString(R.string.Model_Change_Dialog_send_newapp), this);
		dialogBuilder.setNegativeButton(getResources().getString(R.string.Model_Change_Dialog_send_nothanks), this);

		//ダイアログは自動的に表示される
		return dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){

		//「はい」(OK)が押された時。外部メモリに出力したファイルを送信。
		File file = new File(filePath);

			//FileProvider経由のUriを取得
			Uri u = FileProvider.getUriForFile(getActivity()
					,"tokyo.yuz.muscle_training",file);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The wildcard type lets any app that accepts a stream be offered as a target.
		sendIntent.setType("*/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM, u);

			startActivity(sendIntent);

		} else if(which == DialogInterface.BUTTON_NEGATIVE){//キャンセルの場合
			Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
		}
	}

	public void onCancel (DialogInterface dialog){
		super.onCancel(dialog);
	}

}
