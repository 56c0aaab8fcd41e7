/*
 * First step of the record export chain: picks whose records to export. onCreateDialog loads the
 * menu names from SettingsStore, preselects the first entry and seeds a fresh Bundle with its
 * MENU_ID and MENU_NAME. onClick overwrites those values when a list row is tapped. "Next" passes
 * the Bundle to the step-two dialog, and "Cancel" only shows a toast.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import java.util.ArrayList;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_1_select_user extends DialogFragment implements DialogInterface.OnClickListener {
    private SettingsStore settings;
    private MaterialAlertDialogBuilder builder;
    private ArrayList <String> userNames;
    private Bundle args;

    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }


    public Dialog onCreateDialog(Bundle state) {
        settings = new SettingsStore(requireActivity());
        builder = new MaterialAlertDialogBuilder(requireActivity());

        this.userNames = settings.getMenuNames();
        args = new Bundle();
        // Row 0 is checked by default, so pressing "Next" without touching the list exports the
        // first entry. This requires at least one menu item.
        args.putInt("MENU_ID", ((Bundle) settings.getMenuItems().get(0)).getInt("KEY_ID"));
        args.putString("MENU_NAME", userNames.get(0));
        String[] userNameArray = this.userNames.toArray(new String[0]);

        builder.setTitle("名前の選択");
        builder.setPositiveButton("次へ", this);
        builder.setNegativeButton(getResources().getString(R.string.common_cancel2), this);
        builder.setSingleChoiceItems(userNameArray, 0, this);
        this.setCancelable(false);

        return builder.create();
    }

    public void onClick(DialogInterface dialog, int which) {

        // The dialog button constants are negative, so only single-choice row taps reach this
        // branch. Menu items and names are read by the same index, so the two lists must stay in
        // step.
        if (which >= 0) {
            args.putInt("MENU_ID", ((Bundle) settings.getMenuItems().get(which)).getInt("KEY_ID"));
            args.putString("MENU_NAME", userNames.get(which));
        }


        if (which == DialogInterface.BUTTON_POSITIVE) {
            Export_DialogFragment_Record_2_select_month_or_ALL dialog_select_month_or_all = new Export_DialogFragment_Record_2_select_month_or_ALL();
            dialog_select_month_or_all.setArguments(args);
            dialog_select_month_or_all.show(getFragmentManager(), "date");

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }

    }
}
