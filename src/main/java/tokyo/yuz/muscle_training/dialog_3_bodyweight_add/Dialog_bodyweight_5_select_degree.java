/*
 * Asks how hard the set felt on a seven-step scale, from very easy to all-out, and stores the
 * choice in the shared argument Bundle before opening the confirmation step. onCreateDialog builds
 * a single-choice list whose checked row comes from MUSCLE_DEGREE, which is 0 when absent. Every
 * tap on a row or a button lands in onClick. A row tap records its index and label at once, so the
 * positive button forwards the last tapped row, or whatever MUSCLE_DEGREE and MUSCLE_DEGREE_STR
 * already held, to Dialog_bodyweight_6_dicision.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;

/**
 *
 * This is a simple dialog DialogFragment.
 *
 */

public class Dialog_bodyweight_5_select_degree extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * The index equals the degree number stored as MUSCLE_DEGREE, and each label's leading digit
     * repeats it.
     */
    private String[] degreeStr =   {
            "0.非常に楽",
            "1.楽",
            "2.やや楽",
            "3.ややきつい",
            "4.きつい",
            "5.非常にきつい",
            "6.オールアウト"
    };

    private SettingsStore dbHelper;
    private MaterialAlertDialogBuilder dialogBuilder;
    private int muscleDegree;

    private String activity;
    private int number;
    private int pagerPosition;
    private String fragmentName;
    private boolean tableClicked;
    private String updateColumnName;

    private Bundle arguments;

    // クリックリスナ（ボタン押下時の処理）
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row taps report their index, 0 to 6, as which, while the buttons use negative constants,
        // so only row taps reach this branch; tapping the fourth row stores 3 and its label.
        if (which >= 0) {
            arguments.putInt("MUSCLE_DEGREE",which);
            arguments.putString("MUSCLE_DEGREE_STR",degreeStr[which]);
            muscleDegree = which;
        }
        // A row tap leaves the dialog open; the positive button closes it after showing the next
        // step.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Dialog_bodyweight_6_dicision dialog_bodyweight_6_dicision = new Dialog_bodyweight_6_dicision();
            dialog_bodyweight_6_dicision.setArguments(arguments);
            dialog_bodyweight_6_dicision.show(getParentFragmentManager(), "dicision");
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE)  {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        dbHelper = new SettingsStore(getActivity());
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        arguments = getArguments();

        if (arguments != null) {
            activity = arguments.getString("ACTIVITY", "");
            // Bundleに設定した「MUSCLE_DEGREE」の値をセットしておく。
            muscleDegree = arguments.getInt("MUSCLE_DEGREE", 0);
            number = arguments.getInt("NO", -1);
            tableClicked = arguments.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = arguments.getString("UPDATE_COLUMN_NAME", "");
            pagerPosition = arguments.getInt("PAGER_POSITION");
            fragmentName = arguments.getString("FRAGMENT_NAME");
        }

        dialogBuilder.setPositiveButton(getString(R.string.dialog_next), this);
        dialogBuilder.setNegativeButton(getString(R.string.app_cancel), this);

        // muscleDegree sets the initially checked row, so it has to lie within 0 to 6.
        dialogBuilder.setSingleChoiceItems(degreeStr, muscleDegree, this);
        this.setCancelable(false);

        return dialogBuilder.create();
    }
}
