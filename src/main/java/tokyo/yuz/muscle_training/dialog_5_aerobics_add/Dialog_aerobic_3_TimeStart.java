/*
 * Collects the exercise start time and forwards it to the confirmation step. onCreateDialog reads
 * the arguments and presets a 24-hour TimePicker from TIME_START or from the current clock. It
 * also sets timeStart to match, so timeStart holds a value even if the picker is never touched.
 * onTimeChanged keeps timeStart in step with the picker. onClick on the positive button writes it
 * into the shared Bundle as TIME_START before showing the confirmation dialog with that Bundle.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.data.CalendarUtils;

import tokyo.yuz.muscle_training.R;

/**
 * 有酸素開始時刻()
 */

public class Dialog_aerobic_3_TimeStart extends DialogFragment implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    private String activity, timeStart, updateColumnName, fragmentName;
    private int position;
    private MaterialAlertDialogBuilder builder;
    private Bundle args;
    private boolean tableClick;

    public Dialog_aerobic_3_TimeStart() {
        // Required empty public constructor
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires arguments: args is written to directly, so a dialog shown without a Bundle
        // throws a NullPointerException here.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // 次の画面へ進む
            args.putString("TIME_START", timeStart);//時刻

            // 次のダイアログへ進む
            DialogFragment decision = new Dialog_aerobic_7_dicision();
            decision.setArguments(args);// 必要な引数一式を次のダイアログまで渡す
            decision.show(this.getActivity().getSupportFragmentManager(), "dicision");
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Always two digits per field, e.g. hour 7 and minute 5 give 07:05.
        timeStart = String.format("%02d:%02d", hourOfDay, minute);// 利用者が選択した時間から時刻文字列を作成
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();
        if (args != null) {
            activity = args.getString("ACTIVITY", getActivity().getLocalClassName());
            timeStart = args.getString("TIME_START");
            tableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
            position = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");

        }

        builder = new MaterialAlertDialogBuilder(getActivity());

        builder.setTitle("開始時間");

        // ラベル表示と同時にリスナーを登録する
        builder.setPositiveButton(getString(R.string.label_next), this);
        builder.setNegativeButton(getString(R.string.label_cancel), this);

        // DialogFragment 上で開始時刻を表示する View(TimePicker)の準備
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragdialog_aerobic_3_time_start, null);

        // TimePicker を扱うための準備
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);// 24時間表示にする
        // The listener is attached before setHour and setMinute below, so those calls may also
        // update timeStart to the same value.
        timePicker.setOnTimeChangedListener(this);// 状態が変化した場合の通知先を登録

        // TimePicker をセット
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(timeStart)){// 時刻の指定があるならその時刻をセット
            // A value such as 7:5 is accepted and normalized to 07:05. A value without exactly one
            // colon resets timeStart to 00:00 and leaves the picker at 0:00. Non-numeric parts
            // throw NumberFormatException.
            if (timeStart.split(":").length == 2){
                hour = Integer.parseInt(timeStart.split(":")[0]);
                minute = Integer.parseInt(timeStart.split(":")[1]);
                timeStart = String.format("%02d:%02d", hour, minute);
            }else{
                timeStart = "00:00";
            }

        }else{// 時刻が空ならば現在の時刻でいい
            // An absent TIME_START falls back to the current time from CalendarUtils.
            hour = CalendarUtils.getCurrentHour();
            minute = CalendarUtils.getCurrentMinute();
            timeStart = String.format("%02d:%02d", hour, minute);
        }
        timePicker.setHour(hour);
        timePicker.setMinute(minute);


        builder.setView(view);


        // Only the two buttons close this step.
        setCancelable(false);


        return builder.create();

    }

}
