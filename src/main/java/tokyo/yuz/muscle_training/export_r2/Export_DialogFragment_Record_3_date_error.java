/*
 * Shown when the chosen month has no records for the selected name. "Reselect" opens a new date
 * dialog with the same arguments Bundle, whose TIMESTAMP the date dialog already cleared. The
 * other button only shows a toast.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_3_date_error extends DialogFragment implements DialogInterface.OnClickListener {
    private String path;
    private MaterialAlertDialogBuilder builder;
    private Bundle args;

    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = this.getArguments();
        if (args != null) {
            this.path = args.getString("PATH");
        }

        builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle("記録0件");
        builder.setMessage(getResources().getString(R.string.export_text_date_error));
        builder.setPositiveButton(getResources().getString(R.string.export_text_date_reselect), this);

        builder.setNegativeButton(getResources().getString(R.string.export_text_date_cancel), this);

        return builder.create();
    }

    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 日付を再選択する
            // dialog is cancelable

            Export_DialogFragment_Record_3_date dialog_date_select = new Export_DialogFragment_Record_3_date();
            // Reusing the Bundle keeps MENU_ID and MENU_NAME, so the user does not have to pick
            // the name again.
            dialog_date_select.setArguments(args);
            dialog_date_select.show(getFragmentManager(), "date");

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            //「キャンセル」を選んだ場合
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }


    }


}
