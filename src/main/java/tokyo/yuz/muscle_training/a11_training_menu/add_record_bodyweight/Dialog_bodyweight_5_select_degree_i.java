/*
 * Lets the user pick one of seven effort levels and forwards the accumulated arguments Bundle to
 * the confirmation dialog. onCreateDialog reads the arguments and preselects the MUSCLE_DEGREE
 * row. onClick serves both the list rows and the two buttons, telling them apart by the sign of
 * which. Tapping a row only updates the bundle; the positive button then opens
 * Dialog_bodyweight_6_dicision_i with that bundle.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;

public class Dialog_bodyweight_5_select_degree_i extends DialogFragment implements DialogInterface.OnClickListener{

    private SettingsStore dbHelper;

    private MaterialAlertDialogBuilder dialogBuilder;

    // シングルチョイスの初期値を決めるインデックス
    private int muscleDegree;       // 追み込み度合

    // 引数受け取り
    private int recordNo;

    private int pagerPosition;

    private String fragmentName;

    private Bundle bundle;

    private String updateColumnName;

    private boolean flgTableClick;  // テーブルの日付をクリックしたか


    private String activityName;  // アクティビティ判定用を保持

    // 追込み度合
    private String[] degreeArray = {
        "0.非常に楽",
        "1.楽",
        "2.やや楽",
        "3.ややきつい",
        "4.きつい",
        "5.非常にきつい",
        "6.オールアウト"
    };


    @Override
    public void onClick(DialogInterface dialog, int which){

        // List rows report their index (0 to 6), while AlertDialog buttons use negative constants,
        // so only row taps reach this block. For example, tapping "3.ややきつい" stores 3 and that
        // label.
        if (which >= 0) {
            bundle.putInt("MUSCLE_DEGREE", which);
            bundle.putString("MUSCLE_DEGREE_STR", degreeArray[which]);
            muscleDegree = which;
        }

        // OKボタン
        if (which == DialogInterface.BUTTON_POSITIVE){
            // 実行確認ダイアログへ
            // ダイアログ生成
            Dialog_bodyweight_6_dicision_i dialog_bodyweight_6_dicision_i = new Dialog_bodyweight_6_dicision_i();

            // 引数を設定
            dialog_bodyweight_6_dicision_i.setArguments(bundle);

            // ダイアログを表示
            dialog_bodyweight_6_dicision_i.show(getParentFragmentManager(), "dicision");
        }
        // キャンセル
        else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // 画面に表示する
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * ダイアログ生成
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        dbHelper = new SettingsStore(getActivity());

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        bundle = getArguments();

        if(bundle!=null){
            activityName = bundle.getString("ACTIVITY", "");
            muscleDegree = bundle.getInt("MUSCLE_DEGREE", 0);
            recordNo = bundle.getInt("NO", -1);
            flgTableClick = bundle.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = bundle.getString("UPDATE_COLUMN_NAME", "");
            pagerPosition = bundle.getInt("PAGER_POSITION");
            fragmentName = bundle.getString("FRAGMENT_NAME");
        }

        dialogBuilder.setPositiveButton(getString(R.string.repeat), this);
        dialogBuilder.setNegativeButton(getString(R.string.cancel), this);

        // シングルセレクトリストをセット
        dialogBuilder.setSingleChoiceItems(degreeArray, muscleDegree, this);

        // ダイアログの表示以外の領域をタップしても閉じない
        setCancelable(false);

        // Create the AlertDialog object and return it
        return dialogBuilder.create();
    }

}
