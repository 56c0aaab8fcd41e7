/*
 * Second export step: choose whether to export all periods or a chosen year and month. The Bundle
 * from step one (MENU_ID, MENU_NAME) is kept and passed on unchanged, except that the all-period
 * choice also adds ALL_MEMO. Row 0 jumps straight to the confirmation dialog. Row 1 opens the date
 * dialog. The negative button only shows a toast.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_2_select_month_or_ALL extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder builder;
    private ArrayList <String> menuItems;
    private Bundle args;

    public Dialog onCreateDialog(Bundle state) {
        this.menuItems = new ArrayList <>();
        this.menuItems.add("1.全期間の記録をエクスポートする");
        this.menuItems.add("2.年月を指定しエクスポートする");

        args = this.getArguments();
        builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle("選択");
        builder.setNegativeButton(getResources().getString(R.string.common_cancel2), this);
        ArrayAdapter <String> adapter = new ArrayAdapter <>(requireActivity(), android.R.layout.simple_list_item_1, menuItems);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Row indexes follow the order the two labels were added to menuItems: 0 is all
                // periods, 1 is year and month.
                if (which == 0) {
                    // The confirmation dialog reads ALL_MEMO to show "[期間] すべて" and to put
                    // "ALL_muscle_" in the file name.
                    args.putString("ALL_MEMO", "all_memo");
                    Export_DialogFragment_Record_4_dicision export_dialogFragment_Record_4_dicision = new Export_DialogFragment_Record_4_dicision();
                    export_dialogFragment_Record_4_dicision.setArguments(args);
                    // show(ft, tag) commits the transaction itself, so no separate commit is
                    // needed.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    export_dialogFragment_Record_4_dicision.show(ft, "r4");
                } else if (which == 1) {
                    Export_DialogFragment_Record_3_date dialog_date_select = new Export_DialogFragment_Record_3_date();
                    dialog_date_select.setArguments(args);
                    dialog_date_select.show(getFragmentManager(), "date");
                }


            }


        });

        // Back and outside taps are ignored, so the dialog closes only through a list choice or
        // the cancel button.
        this.setCancelable(false);

        return builder.create();

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }

    }

}
