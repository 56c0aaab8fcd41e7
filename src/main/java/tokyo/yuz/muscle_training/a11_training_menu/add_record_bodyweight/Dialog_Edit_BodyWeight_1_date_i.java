/*
 * Shows a date picker preset from a bodyweight record's TIMESTAMP argument. On the save button it
 * writes the chosen date into the TIMESTAMP column of the row given by the NO argument, keeping
 * the original time-of-day text when there was one, and then refreshes the part page that matches
 * PART. onCreateDialog reads the arguments, splits off the time and creates the picker, and
 * onClick depends on all three.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

//***************************************************************************
// 日付を変更する
//***************************************************************************

public class Dialog_Edit_BodyWeight_1_date_i extends DialogFragment implements DialogInterface.OnClickListener{

    String timestamp;
    /**
     * Holds the text after the first space in timestamp, or stays null when timestamp has no
     * space, which decides whether the saved value keeps a time part.
     */
    String time;
    private String activity;
    String title;
    /**
     * position is the database row key, parsed from the string argument NO with "-1" as its
     * default. id is read from KEY_ID.
     */
    private int id, position;
    String part, columnName;
    private String onClickKey;
    private boolean tableClick; //テーブルのレコードクリック時にTrue

    Bundle bundle;

    private MaterialAlertDialogBuilder dialogBuilder;
    private DatePicker datePicker;

    //=================================================================
    // TrainingMenuPartsFragmentを更新する
    //=================================================================
    private void refreshPartsList(){

        // Reloads only the pages of the parts fragment whose PARTS value equals this record's
        // part, and needs the host activity to be A1_1_Top_Activity.
        TrainingMenu_1_TopFragment Training = (TrainingMenu_1_TopFragment)((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        List<TrainingPartPage> lstAdapter = Training.getItemViews();
        for(TrainingPartPage adapter : lstAdapter) {
            Bundle bundle = adapter.getRowData();
            String part = bundle.getString("PARTS");
            String sortOrder = bundle.getString("PartSortOrder");
            if(part.equals(this.part)){
                adapter.refresh();
            }
        }
    }

    //=================================================================
    // リスナー
    //=================================================================

    //======ダイアログ確定=======================================
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OKボタンがクリックされた時の処理をここに記述
        if (which == DialogInterface.BUTTON_POSITIVE) {

            int year =  datePicker.getYear();
            // DatePicker months are zero-based, so 1 is added before formatting.
            int month = datePicker.getMonth() + 1;
            int day = datePicker.getDayOfMonth();
            //DB接続
            FoodMemoDatabase database = new FoodMemoDatabase(this.getActivity());
            // With month index 2, day 7 and time "08:15:01", the value ends in "-03-07 08:15:01".
            // Without a time part it ends in "-03-07", because %02d pads both fields.
            timestamp = time != null ? String.format("%d-%02d-%02d %s", year, month, day, time)
                    : String.format("%d-%02d-%02d", year, month, day);
            // The row is located by position, the NO value, and not by the KEY_ID value held in
            // id.
            database.updateColumnByNo(position, "TIMESTAMP", timestamp);
            refreshPartsList();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Bundleを取得
        bundle = getArguments();
        if(bundle != null){
            activity = bundle.getString("ACTIVITY", ""); //呼び出し元のAvitivity名を設定
            timestamp = bundle.getString("TIMESTAMP", "");
            // Only a non-empty timestamp is split, so an empty argument leaves time null.
            if(!TextUtils.isEmpty(timestamp)) {
                String[] parts = timestamp.split(" ");
                if (parts.length > 1) {
                    time = parts[1];
                }
            }
            onClickKey = bundle.getString("KEY_ONCLICK_DIALOG");
            id = bundle.getInt("KEY_ID");
            // A missing NO becomes -1, and a NO value that is not numeric throws here.
            position = Integer.parseInt(bundle.getString("NO", "-1"));  //データベースのPosition
            tableClick = bundle.getBoolean("FLG_TABLE_CLICK",false);
            columnName = bundle.getString("UPDATE_COLUMN_NAME", "");
            part = bundle.getString("PART", "");
        }


        //デフォルトのビルダを取得します
        //ボタン名を指定
        //ok、キャンセルのボタンを作成します。
        dialogBuilder = new MaterialAlertDialogBuilder(this.getActivity());

        title = "自重トレーニング";

        String subTitle = getResources().getString(R.string.bw_edit_date_title);
        dialogBuilder.setTitle(title + " " + subTitle);
        dialogBuilder.setMessage(getResources().getString(R.string.bw_edit_date_message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.bw_edit_date_save),this);
        dialogBuilder.setNegativeButton("キャンセル",this);

        //====ダイアログのレイアウトの作成========
        //LayoutInflaterオブジェクト
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        //レイアウトを元にビューを作成
        View view = inflater.inflate(R.layout.a31_dialog_datepicker,null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        //---dateを分解
        if(!TextUtils.isEmpty(timestamp) && timestamp.length()==5) {
            //---年を分解
            timestamp = timestamp.substring(0,4);
            // A five-character timestamp keeps only its first four characters as the year, and the
            // picker goes to the first day of month index 0.
            datePicker.updateDate( Integer.parseInt(timestamp), 0, 1);
        }else if(!TextUtils.isEmpty(timestamp) && timestamp.length()==7){
            //--- 2021-05を月まで分解
            String[] t = timestamp.split("-");
            // A seven-character value of the form year-month is split on '-'. The month is reduced
            // by 1 for the picker, and the day is set to 1.
            datePicker.updateDate(Integer.parseInt(t[0]),Integer.parseInt(t[1])-1,1);

        }else if(!TextUtils.isEmpty(timestamp)) {
            //---日付のみのデータ
            timestamp = timestamp.substring(0,10);
            // Any other non-empty value must have at least ten characters of year-month-day, and
            // its first ten characters are applied to the picker as a full date.
            String[] t = timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(t[0]), Integer.parseInt(t[1])-1, Integer.parseInt(t[2]));
        }
        // An empty timestamp matches none of the branches above, so the picker keeps its initial
        // date.
        dialogBuilder.setView(view);
        setCancelable(false);
        return dialogBuilder.create();
    }

}
