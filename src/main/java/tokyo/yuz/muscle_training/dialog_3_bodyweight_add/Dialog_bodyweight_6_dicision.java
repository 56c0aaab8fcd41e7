/*
 * Final confirmation step that shows a summary of the entry and, on save, writes it as a
 * bodyweight-training record. onCreateDialog reads the accumulated argument Bundle and splits
 * TIMESTAMP into year, month and day. It then fills a text view with the date, exercise,
 * seconds/reps value, set count and effort label. The positive button stores that year, month and
 * day as the pager's display date through SettingsStore, inserts the record through
 * FoodMemoDatabase and has the top activity show its selected screen. Cancel just lets the dialog
 * close.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_bodyweight_6_dicision extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;

    private String timestamp;
    private String activityName;
    private String exerciseName;

    private String weight;
    private String reps;
    private String sets;

    private int keyId;
    private int muscleDegree;
    private String muscleDegreeStr;

    /**
     * Parsed from TIMESTAMP in onCreateDialog and reused in onClick, so saving relies on
     * onCreateDialog having run.
     */
    private int year;
    private int month;
    private int day;

    // クリックリスナ（ボタン押下時の処理）

    private void returnToTop() {
        ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only saving does work; cancel relies on the alert dialog closing itself.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // 記録した日付をページャの表示日付として保存し、登録後トップ画面に戻る
            SettingsStore dbHelper1 = new SettingsStore(getActivity());
            dbHelper1.setMYearPager(year);
            dbHelper1.setMMonthPager(month);
            dbHelper1.setMDayPager(day);
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            // The category string matches the one the number step queries with, so a saved row
            // with the same key and name shows up in that step's history spinner.
            db.insertRecordWithFood9(timestamp, "自重トレーニング", "" + keyId, exerciseName, weight, reps, sets, "" + muscleDegree, "", "");
            // The host activity is cast to A1_1_Top_Activity, so this dialog must be shown from
            // that activity or a ClassCastException follows.
            returnToTop();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();

        if (arguments != null) {
            activityName = getActivity().getLocalClassName();

            timestamp = arguments.getString("TIMESTAMP");
            exerciseName = arguments.getString("NAME");

            weight = arguments.getString("WEIGHT", "");
            reps = arguments.getString("NUMBER", "");
            // When SET is absent, 999 is used and appears both in the summary and in the saved
            // row.
            sets = arguments.getString("SET", "999");

            keyId = arguments.getInt("KEY_ID");
            muscleDegree = arguments.getInt("MUSCLE_DEGREE", 0);
            // The fallback is the degree-0 label of the selection step, matching the 0 default
            // above.
            muscleDegreeStr = arguments.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
        }

        // ②Builderのインスタンスを生成
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        // ③ダイアログの設定
        dialogBuilder.setTitle(getResources().getString(R.string.dialog_save_title));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_save), this);
        dialogBuilder.setNegativeButton(getString(R.string.app_cancel), this);

        // [サンプル]ViewにあるTextViewに表示を行う
        View errorView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_dialog_weight_4a_r, null);

        TextView errorText = (TextView) errorView.findViewById(R.id.dialog_bodyweight_6_textview1);

        // TIMESTAMP has to begin with a yyyy-MM-dd date: characters 0 to 9 are split on '-' into
        // year, month and day, and a null, shorter or differently laid out timestamp makes
        // substring, the array access or parseInt throw.
        String yearStr = timestamp.substring(0, 10);
        String[] _yearStr = yearStr.split("-");
        year = Integer.parseInt(_yearStr[0]);
        month = Integer.parseInt(_yearStr[1]);
        day = Integer.parseInt(_yearStr[2]);
        // Characters 10 to 15, the separator and hours:minutes in a yyyy-MM-dd HH:mm layout, are
        // appended after the day unchanged.
        String timeStr = timestamp.substring(10, 16);
        yearStr = _yearStr[0] + "年" + _yearStr[1] + "月" + _yearStr[2] + "日 " + timeStr;

        // The value stored as WEIGHT is shown under the seconds-or-reps label.
        errorText.setText("[日時] " + yearStr + "\n" +
                "[種目] " + exerciseName + "\n" +
                "[秒数または回数] " + weight + "\n" +
                "[セット数] " + sets + "セット\n" +
                "[追込み度合] " + muscleDegreeStr + "\n");

        dialogBuilder.setView(errorView);

        // Back press and outside taps do not close the dialog; only its two buttons do.
        this.setCancelable(false);

        return dialogBuilder.create();
    }
}
