package tokyo.yuz.muscle_training.model_change_new.restore_new;

import X1.b_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * ダイアログ 完了
 *
 */
public class Restore_R2_4_Dialog_complete extends DialogFragment implements DialogInterface.OnClickListener {

    private b_2 alertDialogBuilder;
    /**
     * Does nothing, and onCreateDialog attaches it to no button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        alertDialogBuilder = new b_2(H());

        alertDialogBuilder.r("復元完了");

        // 完了のメッセージを表示
        String message = "復元完了";
        // The title and the message carry the same text.
        alertDialogBuilder.g(message);

        return alertDialogBuilder.a();
    }

    public Restore_R2_4_Dialog_complete() {
    }

}
