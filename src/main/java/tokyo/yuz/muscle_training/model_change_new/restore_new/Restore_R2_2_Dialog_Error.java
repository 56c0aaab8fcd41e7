/*
 * Shows an error dialog that names the rejected file. The caller must call setFileName before
 * show, because onCreateDialog builds the message from that field. The OK button closes the dialog
 * and does nothing else.
 */
package tokyo.yuz.muscle_training.model_change_new.restore_new;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 *「エラー表示」
 * 選択されたファイルが本物ではなかった時に表示されるダイアログ
 */
public class Restore_R2_2_Dialog_Error extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder alertDialogBuilder;
    private String fileName;
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * This handler is empty, and the dialog closes itself after the OK button is tapped.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        alertDialogBuilder.setTitle("Error");

        // このファイルは「本物ではない〜」とのメッセージを表示する
        String message = "このファイルでは復元できません。"
                +"正しいバックアップファイルを選択してください。";
        final String dialog_message_file_name = "\n\n[ファイル名]";
        // The message is the error text, a blank line, the label [ファイル名], and the file name on its
        // own line.
        alertDialogBuilder.setMessage(message+dialog_message_file_name+"\n"+fileName);

        // アラートダイアログのボタン(OK)の表示
        alertDialogBuilder.setPositiveButton("OK", this);
        return alertDialogBuilder.create();
    }

    public Restore_R2_2_Dialog_Error() {
        // Required empty public constructor
    }

}
