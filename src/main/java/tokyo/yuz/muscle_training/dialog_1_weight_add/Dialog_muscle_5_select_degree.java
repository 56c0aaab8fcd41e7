/*
 * Lets the user pick an effort level from seven fixed labels and forwards the accumulated argument
 * Bundle to the confirmation dialog. onCreateDialog preselects the row given by MUSCLE_DEGREE.
 * Each tap on a row stores that index and its label in the Bundle, and the positive button passes
 * the same Bundle on to Dialog_muscle_6_dicision.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;

public class Dialog_muscle_5_select_degree extends DialogFragment implements DialogInterface.OnClickListener {
    private Bundle args;
    private String activity;
    private int degree;
    private int no;
    private boolean tableClick;
    private String updateColumnName;
    private int pagerPosition;
    private String fragmentName;
    private SettingsStore helper;

    // Alert
    private MaterialAlertDialogBuilder dialogBuilder;

    // *********************************************************************************************
    @Override
    public void onClick(DialogInterface dialog, int however) {
        // 0以上は一覧の項目が選択された場合
        if (however >= 0) {
            // Put the returned information into a Bundle.
            args.putInt("MUSCLE_DEGREE", however);
            // Example: tapping the fourth row stores MUSCLE_DEGREE 3 and the label at index 3; if
            // no row is tapped, these keys keep whatever the caller supplied.
            args.putString("MUSCLE_DEGREE_STR", degreeLabels[however]);
            degree = however;
        }
        // Row indices match none of the button cases, so a row tap only records the choice and, as
        // a single-choice list, leaves the dialog open.
        switch (however) {
            case Dialog.BUTTON_NEUTRAL:
                break;
            case Dialog.BUTTON_POSITIVE: // 決定

                // The forwarded Bundle carries the earlier keys such as TIMESTAMP, NAME, WEIGHT,
                // NUMBER and SET together with the degree keys.
                Dialog_muscle_6_dicision dialog6 = new Dialog_muscle_6_dicision();
                dialog6.setArguments(args);
                dialog6.show(getActivity().getSupportFragmentManager(), "dicision");

                break;

            case Dialog.BUTTON_NEGATIVE: // キャンセル
                // Cancel was clicked
                Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // **********************************************************************************************
    private String[] degreeLabels = new String[] {"0.非常に楽","1.楽","2.やや楽","3.ややきつい","4.きつい","5.非常にきつい","6.オールアウト"};

    // **********************************************************************************************
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        helper = new SettingsStore(getActivity());

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        args = getArguments();
        if (args != null) {
            activity = args.getString("ACTIVITY", "");
            degree = args.getInt("MUSCLE_DEGREE", 0);
            no = args.getInt("NO", -1);
            tableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
            pagerPosition = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");
        }

        dialogBuilder.setPositiveButton(getResources().getString(R.string.decision), this);
        dialogBuilder.setNegativeButton(getString(R.string.cancel), this);

        // The second argument is the row checked on opening: MUSCLE_DEGREE from the arguments, or
        // 0 if absent.
        dialogBuilder.setSingleChoiceItems(degreeLabels, degree, this);

        // 背景をクリックしてもダイアログを閉じないようにする
        setCancelable(false);

        return dialogBuilder.create();
    }

}
