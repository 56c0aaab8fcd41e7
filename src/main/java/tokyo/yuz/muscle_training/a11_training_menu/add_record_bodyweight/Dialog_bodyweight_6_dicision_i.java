/*
 * Shows a summary of the bodyweight record gathered by the previous dialogs. On confirmation it
 * inserts the record into FoodMemoDatabase and refreshes the matching body-part page.
 * onCreateDialog copies the arguments into fields and parses TIMESTAMP into year, month and day,
 * which onClick later saves through SettingsStore before inserting. removeMatchingParts then asks
 * the host activity to load an interstitial ad and refreshes only the pages whose part equals the
 * PART argument.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;


import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * 自重トレーニング記録の登録確認.
 *
 */
public class Dialog_bodyweight_6_dicision_i extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder dialogBuilder;

    private String localClassName;

    private String timestamp;

    private String exerciseName;

    private String weight;

    private String number;

    private String sets;

    private int keyId;

    private int muscleDegree;

    private String muscleDegreeStr;

    private String part;

    private int year;
    private int month;
    private int day;


    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Yesが押された

        // 記録を新規追加
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {

            // 日付を保存
            SettingsStore dbHelper = new SettingsStore(getActivity());
            // year, month and day were parsed in onCreateDialog, which has run by the time any
            // button can be clicked.
            dbHelper.setMYearPager(year);
            dbHelper.setMMonthPager(month);
            dbHelper.setMDayPager(day);

            // 記録を追加
            FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
            // Stores the fixed category "自重トレーニング", keyId as text, the degree as its index rather
            // than its label, and empty strings for the last two values.
            database.insertRecordWithFood9(
                timestamp,
                "自重トレーニング",
                String.valueOf(keyId), // 部位の主キーId
                exerciseName,
                weight,
                number,
                sets,
                String.valueOf(muscleDegree), // 追込み度合
                "",
                "");

            // 該当部位の表示を更新
            removeMatchingParts();
        }
    }

    /**
     * Requires an A1_1_Top_Activity host with a TrainingMenu_1_TopFragment registered under the
     * tag "TrainingMenuPartsFragment".
     */
    private void removeMatchingParts() {

        // フラグメントを取得
        final A1_1_Top_Activity activity = (A1_1_Top_Activity) this.getActivity();
        // The ad load is requested on every confirmed insert, before the pages are refreshed.
        activity.loadInterstitialAd();
        final TrainingMenu_1_TopFragment fragment1 = (TrainingMenu_1_TopFragment)activity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");

        // すべての部位をチェック
        for(TrainingPartPage page : fragment1.getItemViews()){
            String part, part2;
            BaseBundle rowData = page.getRowData();
            part = rowData.getString("PARTS");
            part2 = rowData.getString("PartSortOrder");

            // 対象の部位なら表示を更新
            if (part.equals(this.part)) {
                page.refresh();
            }
        } // end for
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // 引数を取得
        Bundle bundle = getArguments();
        // Bundle受け取れるか小テスト
        if(bundle!=null){
            localClassName = getActivity().getLocalClassName();
            timestamp = bundle.getString("TIMESTAMP");
            exerciseName = bundle.getString("NAME");;
            weight = bundle.getString("WEIGHT", "");
            number = bundle.getString("NUMBER", "");
            sets = bundle.getString("SET","999");

            keyId = bundle.getInt("KEY_ID");
            muscleDegree = bundle.getInt("MUSCLE_DEGREE", 0);
            muscleDegreeStr = bundle.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
            part = bundle.getString("PART", "");
        }
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        // タイトル
        dialogBuilder.setTitle(getResources().getString(R.string.confirm_start_register));

        // Both buttons call onClick, but only BUTTON_POSITIVE leads to the insert; the negative
        // button just closes the dialog.
        dialogBuilder.setPositiveButton(getResources().getString(R.string.enter), this);
        dialogBuilder.setNegativeButton(getString(R.string.cancel), this);


        LayoutInflater inflater = LayoutInflater.from( getActivity() );
        View customView = inflater.inflate(R.layout.customview_register,null);

        // 登録内容
        TextView textView1 = (TextView) customView.findViewById(R.id.textView1);

        // TIMESTAMPからyyyy年MM月d日 HH:mmに変換
        String date = timestamp.substring(0, 10);
        // For a TIMESTAMP of the form "yyyy-MM-dd HH:mm:ss", the first ten characters split on "-"
        // give three numeric parts, which are parsed into year, month and day. A shorter or
        // differently shaped timestamp makes substring or parseInt throw.
        String[] dateAry = date.split("-");
        year = Integer.parseInt(dateAry[0]);
        month = Integer.parseInt(dateAry[1]);
        day = Integer.parseInt(dateAry[2]);
        // Takes characters 10 to 15, the separator after the date plus HH:mm, so the display reads
        // yyyy年MM月dd日 followed by the time.
        String time = timestamp.substring(10, 16);
        String dateStr = dateAry[0] + "年" + dateAry[1] + "月" + dateAry[2] + "日 " + time;

        // The summary shows the degree label, while the numeric degree is what gets stored.
        textView1.setText("[日時] " + dateStr + "\n"
            + "[種目] " + exerciseName + "\n"
            + "[秒数または回数] " + weight + "\n"
            + "[セット数] " + sets + "セット" + "\n"
            + "[追込み度合] " + muscleDegreeStr + "\n"
        );

        dialogBuilder.setView(customView);

        // ダイアログの表示以外の領域をタップしても閉じない
        setCancelable(false);


        // Create the AlertDialog object and return it
        return dialogBuilder.create();
    }
}
