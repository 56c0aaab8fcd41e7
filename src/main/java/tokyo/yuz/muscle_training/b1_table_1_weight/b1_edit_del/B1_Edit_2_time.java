/*
 * Lets the user change the hour and minute of one record's timestamp. onViewCreated splits
 * TIMESTAMP into date and time, presets a 24-hour TimePicker from it and registers this fragment
 * as its change listener. Each change rebuilds the timestamp from the kept date. saveTime writes
 * that value to the database, flags an update and closes the activity.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_2_time extends Fragment implements TimePicker.OnTimeChangedListener {

    private View rootView;
    private Bundle arguments;
    private String date;
    private app.data.FoodMemoDatabase db;
    private String timeOfDay;
    /**
     * Starts as the TIMESTAMP argument and is replaced by each onTimeChanged call. Saving without
     * touching the picker writes the original value back.
     */
    private String timestamp;
    private int recordNo;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_2_time, container, false);
        return view;
    }

    /**
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        arguments = getArguments();
        if( arguments != null ) {
            timestamp = arguments.getString("TIMESTAMP");
            recordNo = Integer.parseInt( arguments.getString("NO","-1") );
        }
        db = new app.data.FoodMemoDatabase(getActivity());
        TimePicker timePicker = rootView.findViewById(R.id.calendar_timepicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // Expects a value such as 2024-05-01 07:30:01. The text before the space becomes the date
        // and the text after it the time, whose first two colon-separated fields preset the
        // picker.
        timeOfDay = timestamp.split(" ")[1];
        date = timestamp.split(" ")[0];
        int h = Integer.parseInt( timeOfDay.split(":")[0] );
        int m = Integer.parseInt( timeOfDay.split(":")[1] );
        timePicker.setHour(h);
        timePicker.setMinute(m);
        setupBackButton();
        setupSaveButton();
    }

    /**
     * 戻るボタン
     */
    private void setupBackButton(){
        Button get = rootView.findViewById(R.id.back);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void setupSaveButton() {
        Button get = rootView.findViewById(R.id.save);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTime();
            }
        });
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        // Seconds are always written as 01. For example, choosing 9:05 on 2024-05-01 gives
        // 2024-05-01 09:05:01.
        timestamp = String.format("%s %02d:%02d:01", date, hour, minute);
    }

    public void saveTime() {
        // The arguments bundle gets the same value written to the database.
        arguments.putString("TIMESTAMP", timestamp);
        new FoodMemoDatabase(getActivity()).updateColumnByNo(recordNo, "TIMESTAMP", timestamp);
        Base2Activity b2 = (Base2Activity) getActivity();
        b2.setUpdatePending();
        b2.finish();
    }

}
