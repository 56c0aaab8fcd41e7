/*
 * Reports how many records a restore brought back, using the COUNT_IMPORT argument that the caller
 * sets with setArguments before showing the dialog. Its single close button calls back into the
 * hosting Restore_R2_1_Activity_FileSelect.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

@SuppressWarnings("ALL")
public class Restore_R2_4_FileSelectDialogFragment_complete extends DialogFragment
        implements DialogInterface.OnClickListener {

    private Bundle resultArgs;
	private MaterialAlertDialogBuilder dialogBuilder;
    private int importCount;

    public Restore_R2_4_FileSelectDialogFragment_complete(){
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {


        //親ActivityからArgsをダイアログに渡す場合は、ここで受け取ってから使う必要があることに注意
        resultArgs = this.getArguments();
        if(resultArgs != null){
            // Falls back to 0 when the key is absent. importCount also stays 0 when no arguments
            // were set at all, so the message then reads 0.
            importCount = resultArgs.getInt("COUNT_IMPORT", 0);
        }

		//ビルダーを作成し、ダイアログ準備
		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle("復元を完了しました");
        dialogBuilder.setMessage("[復元できたデータ件数] " + importCount);
        dialogBuilder.setPositiveButton("閉じる", this);

		return dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts. The cast requires getActivity() to be a
        // Restore_R2_1_Activity_FileSelect.
        if(which == DialogInterface.BUTTON_POSITIVE){//OKの場合
            Restore_R2_1_Activity_FileSelect activity = (Restore_R2_1_Activity_FileSelect)getActivity();
            activity.setUpdatePending();
        }
	}

	@Override
    public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

}
