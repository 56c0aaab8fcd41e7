/*
 * Confirmation step before exporting. It builds the backup file name ModelChange_ plus package
 * plus _ plus a yyyyMMdd_HHmm timestamp plus .csv, and for EXTERNAL_STORAGE also the full path in
 * the app's external files folder, then shows both. It writes FILE_NAME and PATH into its own
 * arguments bundle. The positive button passes that same bundle, which still holds STORAGE, to
 * Scroling_ModelChange_4_IntentService as the Bundle extra. The dialog is not cancelable, so it
 * closes only through a button.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;

@SuppressWarnings("ALL")
public class Scroling_ModelChange_3_dialog_dicision extends DialogFragment
        implements DialogInterface.OnClickListener {

    private View contentView;
	private MaterialAlertDialogBuilder dialogBuilder;

    private Bundle args;
    private String storage;
    private SharedPreferences pref;

	public Scroling_ModelChange_3_dialog_dicision() { }
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

        //Preferenceの準備
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //Bundleを取り出す
        args = this.getArguments();
        if(args != null){
            // STORAGE selects the folder below; the menu dialog sets it to EXTERNAL_STORAGE.
            storage = args.getString("STORAGE");
        }

        //ビルダーを作成。
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_3decision));
        dialogBuilder.setMessage(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_decision_Message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_decision_cancel), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.Model_Change_Dialog_Title_Menu_decision_ok), this);

        //IntentServiceに渡す文字列{fileName+filePath}の準備
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.h3_standard_noimage_modelchange_dialog, null);
        TextView main_mess = (TextView) contentView.findViewById(R.id.h3_standard_noimage_MessageDetail);

        StringBuilder build_message = new StringBuilder();
        StringBuilder fileName = new StringBuilder();
        // The package name in this file name is the part that Restore_R2_1_Activity_FileSelect
        // later checks for when a backup is chosen.
        fileName.append("ModelChange_"+getActivity().getPackageName()+"_");
        fileName.append(currentTimestamp());
        fileName.append(".csv");
        // Stays empty unless STORAGE is EXTERNAL_STORAGE, in which case PATH is sent as an empty
        // string.
        String filePath = "";

        //メッセージ生成
        build_message.append("[ファイル名] ");
        build_message.append("\n");
        build_message.append(fileName.toString());
        build_message.append("\n");
        build_message.append("\n");

        //パス部分
        if(storage.equals("EXTERNAL_STORAGE")){
            build_message.append("[保存先 内部ストレージ ] ");
            build_message.append("\n");
            // getExternalFilesDir(null) is the app-specific folder on external storage. The
            // service builds the same folder path again in createExportFile.
            String external_R2 = getActivity().getApplicationContext().getExternalFilesDir(null).getPath();
            build_message.append(external_R2);
            build_message.append("\n");
            filePath = external_R2 + File.separator + fileName;
        }else if(storage.equals("SD_CARD")){
        }

        //オリジナルで修正しているダイアログに、ViewとしてInflatしたレイアウトをセット
        dialogBuilder.setView(contentView);

        //メッセージ部を表示
        main_mess.setText(build_message.toString());

        //IntentServiceではBundleからデータ取り出し
        if(args != null){
            // Stored into the arguments bundle itself so onClick can send these keys without
            // rebuilding them. Nothing is stored when no arguments were set.
            args.putString("FILE_NAME", fileName.toString());
            args.putString("PATH", filePath);
        }


		//キャンセル不可にする
		setCancelable(false);
		return dialogBuilder.create();
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			//「はい」(OK)が押された時。Intent Service起動。
			Intent intent = new Intent(getActivity(),
					Scroling_ModelChange_4_IntentService.class);
			// The service reads FILE_NAME and STORAGE from this extra.
			intent.putExtra("Bundle", args);

			getActivity().startService(intent);
		} else if(which == DialogInterface.BUTTON_NEGATIVE){//キャンセルの場合
			Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
		}
	}

	public void onCancel (DialogInterface dialog){
		super.onCancel(dialog);
	}


    //現在時刻文字列作成
    public static String currentTimestamp(){
        // Uses minute precision in the default time zone, so two exports within the same minute
        // get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

}
