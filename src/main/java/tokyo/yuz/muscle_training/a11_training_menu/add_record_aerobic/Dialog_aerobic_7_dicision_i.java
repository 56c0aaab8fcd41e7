/*
 * Builds a confirmation dialog that summarizes an aerobic exercise record passed in the fragment
 * arguments. On the positive button it inserts the record into FoodMemoDatabase, stores the
 * record's year, month and day in SettingsStore, and refreshes the part page that matches the
 * record. onCreateDialog must run first, because it reads the arguments, splits TIME into hours
 * and minutes, and parses the date fields that the click path uses. A SettingsStore flag picks one
 * of two helpers to write the exercise time, either as hours and minutes or as total minutes.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_aerobic;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * Confirmation dialog for a new aerobic record. It shows the values read in onCreateDialog and inserts the
 * record only when the positive button is pressed.
 */
public class Dialog_aerobic_7_dicision_i extends DialogFragment implements DialogInterface.OnClickListener{
    private String timestamp;
    private String name;
    private String timeStart;
    private String timeEnd;
    /**
     * Starts empty, so both append helpers write no time line unless a TIME argument was read.
     */
    private String time = "";
    private String calorie;
    private String activity;
    private String onClickKey;
    private String part;
    private int id;
    /**
     * Set only when TIME splits on ':' into exactly two parts, and left null otherwise, so the
     * append helpers rely on TIME being in "H:M" form whenever it is non-empty.
     */
    private String hours, minutes;
    /**
     * Parsed in onCreateDialog from the first ten characters of timestamp and read again by
     * saveDateRecord after the insert.
     */
    private int year,month,day;
    private MaterialAlertDialogBuilder dialogBuilder;
    private int editFlag = 0;

    //-----------------------------------------------------------------
    // 記録の保存後に部位の一覧を更新する
    //-----------------------------------------------------------------
    private void onRecordSaved() {
        refreshPartsList();
    }

    private void saveDateRecord(){
        SettingsStore statsHelper = new SettingsStore(getActivity());

        // These use the year, month and day parsed from timestamp in onCreateDialog, so onCreateDialog must have run
        // before this is called.
        statsHelper.setMYearPager(year);
        statsHelper.setMMonthPager(month);
        statsHelper.setMDayPager(day);
    }

    /**
     * Expects time as "H:M" so that hours and minutes were set in onCreateDialog. Both "0" and "00" count as
     * zero: "0:45" appends "45分" and "2:00" appends "2時間".
     */
    private StringBuilder appendHoursMinutes(StringBuilder builder){
        if(!TextUtils.isEmpty(time)){
            builder.append("[運動した時間] ");
            //-----時間　分の表記*******************************
            if (!hours.equals("0") && !hours.equals("00")) {
                //時間があるとき
                //分がないとき
                if (minutes.equals("0") || minutes.equals("00")) {
                    builder.append(hours + "時間");
                    builder.append("\n");
                }else {
                    //分があるとき
                    builder.append(minutes + "分");
                    builder.append(hours + "時間");
                    builder.append("\n");
                }
            }else{
                //時間がないとき
                builder.append(minutes + "分");
                builder.append("\n");
            }
        }
        return builder;
    }

    //分で表記＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
    private StringBuilder appendTotalMinutes(StringBuilder builder){
        if(!TextUtils.isEmpty(time)){
            builder.append("[運動した時間] ");
            //---分で表記
            long total_minutes = 0;

            // Long.parseLong accepts leading zeros, so "1:05" gives 5 + 1*60 = 65 and appends
            // "65分".
            total_minutes += Long.parseLong(minutes);
            total_minutes += (Long.parseLong(hours)*60);
            builder.append(total_minutes + "分");
            builder.append("\n");
        }
        return builder;
    }

    private void refreshPartsList(){

        // Finds the parts screen by its fragment tag, which needs the host activity to be
        // A1_1_Top_Activity and that fragment to be attached under this tag.
        TrainingMenu_1_TopFragment Training = (TrainingMenu_1_TopFragment)((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        List<TrainingPartPage> lstAdapter = Training.getItemViews();
        for(TrainingPartPage adapter : lstAdapter) {
            Bundle bundle = adapter.getRowData();
            String part = bundle.getString("PARTS");
            String sortOrder = bundle.getString("PartSortOrder");
            // Only pages whose PARTS value equals this record's part are reloaded, so the others
            // keep their current rows.
            if(part.equals(this.part)){
                adapter.refresh();
            }
        }
    }


    //OKもしくはキャンセルボタンが押された時にコールされるメソッド
    //OKボタンが押された場合は DialogInterface.BUTTON_POSITIVE
    // またキャンセルボタンが押された場合は DialogInterface.BUTTON_NEGATIVE
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button has an action here, and the negative button runs no code in
        // this method.
        if(which == dialog.BUTTON_POSITIVE) {
            //DB接続 INSERT INTOでデータを追加
            FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
            // The category is fixed to "有酸素運動", the int id is turned into text by string
            // concatenation, and the last two columns are written as empty strings.
            database.insertRecordWithFood9(timestamp,"有酸素運動", id+"", name,
                   timeStart,timeEnd, calorie, time, "","");
            // Runs after the insert, so the stored year, month and day point at the record that
            // was just added before the parts page reloads.
            saveDateRecord();

            onRecordSaved();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        //Bundleを取得
        if(args != null){
            // If ACTIVITY is absent, this falls back to the local class name of the current
            // activity.
            activity = args.getString("ACTIVITY", getActivity().getLocalClassName()); //呼び出し元のAvitivity名を設定
            timestamp = args.getString("TIMESTAMP");
            onClickKey = args.getString("KEY_ONCLICK_DIALOG");
            name = args.getString("NAME");
            timeStart = args.getString("TIME_START","");
            timeEnd = args.getString("TIME_END", "");
            time = args.getString("TIME","");
            // For example, "1:30" splits into "1" and "30".
            String[] t = time.split(":");
            if(t.length == 2) {
                hours   = t[0];
                minutes = t[1];
            }
            calorie = args.getString("CALOLIE","");
            editFlag = args.getInt("EDIT_ACTIVITY_FLG",0);
            id = args.getInt("KEY_ID");
            part = args.getString("PART","");
        }


        //デフォルトのビルダを取得します
        //ボタン名を指定
        //ok、キャンセルのボタンを作成します。
        dialogBuilder = new MaterialAlertDialogBuilder(this.getActivity());

        dialogBuilder.setTitle(getResources().getString(R.string.aerobic_check_title));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aerobic_check_ok),this);
        dialogBuilder.setNegativeButton(getString(R.string.aerobic_check_cancel),this);

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View view = inflater.inflate(R.layout.dialog_typical,null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_typical_text_description);

        StringBuilder builder = new StringBuilder();

        //日付
        String[] date = timestamp.substring(0,10).split("-");
        // The first ten characters of timestamp must be year, month and day joined by hyphens.
        // parseInt drops leading zeros, so a month part of "03" is shown as 3月.
        year = Integer.parseInt(date[0]);
        month = Integer.parseInt(date[1]);
        day = Integer.parseInt(date[2]);


        builder.append("[年月] ");
        builder.append(year + "年" + month + "月" + day +"日");
        builder.append("\n");
        builder.append("[項目] ");
        builder.append(name);
        builder.append("\n");
        if(!TextUtils.isEmpty(timeStart)) {
            builder.append("[開始時刻] ");
            builder.append(timeStart);
            builder.append("\n");
        }

        if(!TextUtils.isEmpty(timeEnd)) {
            builder.append("[終了時刻] ");
            builder.append(timeEnd);
            builder.append("\n");
        }

        SettingsStore statsHelper = new SettingsStore(this.getActivity());
        // When the flag is true the time is shown as hours and minutes, and when it is false as a
        // single total in minutes. The else-if covers exactly the remaining case.
        boolean elem = statsHelper.getAirobicsTimeSetting();
        if(elem){
            builder = appendHoursMinutes(builder);
        }else if(!elem){
            builder = appendTotalMinutes(builder);
        }
        // The calorie line comes last and ends with "cal" and no newline.
        if(!TextUtils.isEmpty(calorie)) {
            builder.append("[消費カロリー] ");
            builder.append(calorie);
            builder.append("cal");
        }

        // The finished summary goes into the text view of the inflated dialog_typical layout, and
        // that view then becomes the dialog's content.
        textView.setText(builder.toString());


        //コントロールを乗っけます。

        dialogBuilder.setView(view);
        //戻るボタンなどでダイアログが閉じないようにする
        setCancelable(false);
        //表示するメッセージを、コントロールから設定しなおし、アラートダイアログを作成します。
        return dialogBuilder.create();

    }

}
