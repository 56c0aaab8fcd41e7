package tokyo.yuz.muscle_training.model_change;

import X1.b_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Reports how many rows were restored, read from the "COUNT_IMPORT" argument.
 */
@SuppressWarnings("ALL")
public class Restore_R2_4_FileSelectDialogFragment_complete extends DialogFragment
        implements DialogInterface.OnClickListener {

    private Bundle resultArgs;
	private b_2 dialogBuilder;
    private int importCount;

    public Restore_R2_4_FileSelectDialogFragment_complete(){
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {


        //親ActivityからArgsをダイアログに渡す場合は、ここで受け取ってから使う必要があることに注意
        resultArgs = this.L();
        if(resultArgs != null){
            // With no arguments or no such key, the count stays 0 and "0" is shown.
            importCount = resultArgs.getInt("COUNT_IMPORT", 0);
        }

		//ビルダーを作成し、ダイアログ準備
		dialogBuilder = new b_2(H());
        dialogBuilder.r("復元を完了しました");
        dialogBuilder.g("[復元できたデータ件数] " + importCount);
        dialogBuilder.n("閉じる", this);

		return dialogBuilder.a();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Only the positive button (-1) acts. The cast requires H() to be a
        // Restore_R2_1_Activity_FileSelect.
        if(which == -1){//OKの場合
            Restore_R2_1_Activity_FileSelect activity = (Restore_R2_1_Activity_FileSelect)H();
            activity.setUpdatePending();
        }
	}

	@Override
    public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

}
