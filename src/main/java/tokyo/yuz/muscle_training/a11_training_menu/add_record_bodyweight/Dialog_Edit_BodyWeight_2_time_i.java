/*
 * Shows a 24-hour time picker preset from a bodyweight record's TIMESTAMP argument, and rebuilds
 * the timestamp on each picker change while keeping the original date part. On save it writes that
 * value to the TIMESTAMP column of the row given by NO, copies it into the arguments bundle,
 * closes the database, refreshes the matching part page and dismisses the dialog. onCreateDialog
 * must run before onTimeChanged, because date is set there.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import app.data.FoodMemoDatabase;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

//***************************************************************************
// 時間を変更する
//***************************************************************************

public class Dialog_Edit_BodyWeight_2_time_i extends Dialog_Edit_BodyWeight_Base implements DialogInterface.OnClickListener,
        TimePicker.OnTimeChangedListener{

    String timestamp;
    private int position; //記録の順番
    /**
     * Parsed from the string argument NO and used as the row key for the update.
     */
    private int no; //データベースのid
    private int selectPosition;
    private int pagerPosition;//画面のポジション
    Bundle bundle;
    String part, fragmentName;
    /**
     * The two halves of timestamp split on its first space: date is kept as-is when the time is
     * changed.
     */
    String time, date;
    private MaterialAlertDialogBuilder dialogBuilder;


    //=================================================================
    // TrainingMenuPartsFragmentを更新する
    //=================================================================
    private void refreshPartsList(){

        // Reloads only the parts-fragment pages whose PARTS value equals this record's part.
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




    //======ダイアログ確定=======================================
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OKボタンがクリックされた時の処理をここに記述
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Writes the new value back into the same bundle that onCreateDialog read, so later readers of
            // that bundle see the edited timestamp.
            bundle.putString("TIMESTAMP", timestamp);

            //DB接続
            FoodMemoDatabase database = new FoodMemoDatabase(this.getActivity());
            // Saves the value built in onTimeChanged. If the picker never reported a change, the
            // timestamp read in onCreateDialog is written back unchanged.
            database.updateColumnByNo(no, "TIMESTAMP", timestamp);
            // Closed right after the single update, before the part page reloads and reads its
            // data.
            database.close();
            refreshPartsList();

            dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The negative button only shows a short "Cancel" toast and changes nothing.
            Toast.makeText(this.getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }

    //------時間が変更されたときに変更前の日付を維持して秒を01として時間を記録
    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // The seconds are always written as 01. For example, date D with hour 7 and minute 5 gives
        // "D 07:05:01".
        timestamp = String.format("%s %02d:%02d:01", date, hourOfDay, minute);
    }

    /*
     * DialogFragmentのダイアログを生成するメソッド
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Bundleを取得
        bundle = getArguments();
        if(bundle != null){
            timestamp = bundle.getString("TIMESTAMP");
            selectPosition = bundle.getInt("EDIT_SELECT_POSITION", 999);
            no = Integer.parseInt(bundle.getString("NO", "-1"));
            position = bundle.getInt("POSITION", 1234567890);
            pagerPosition = bundle.getInt("PAGER_POSITION", 9999999);
            fragmentName = bundle.getString("FRAGMENT_NAME","");
            part = bundle.getString("PART","");

        }


        //デフォルトのビルダを取得します
        //ボタン名を指定
        dialogBuilder = new MaterialAlertDialogBuilder(this.getActivity());

        dialogBuilder.setTitle(getResources().getString(R.string.bw_edit_time_title)+ "を変更 ");
        //ok、キャンセルのボタンを作成します。
        dialogBuilder.setPositiveButton(getResources().getString(R.string.bw_edit_time_save),this);
        dialogBuilder.setNegativeButton("キャンセル",this);

        //====ダイアログのレイアウトの作成========
        //LayoutInflaterオブジェクト
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        //レイアウトを元にビューを作成
        View view = inflater.inflate(R.layout.a31_dialog_timepicker,null);
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        //---24時間表記
        timePicker.setIs24HourView(true);
        //---リスナーの作成
        timePicker.setOnTimeChangedListener(this);
        //---時間の設定
        time = timestamp.split(" ")[1];
        // timestamp must contain a space followed by "H:M" text, or the split and parse calls
        // below fail. For example, "08:30:00" yields hour 8 and minute 30.
        date = timestamp.split(" ")[0];
        int hours = Integer.parseInt(time.split(":")[0]);
        int minutes = Integer.parseInt(time.split(":")[1]);
        // The picker starts at the record's current time, so saving without a change writes back
        // the original timestamp.
        timePicker.setHour(hours);
        timePicker.setMinute(minutes);
        dialogBuilder.setView(view);
        setCancelable(false);
        return dialogBuilder.create();
    }



}
