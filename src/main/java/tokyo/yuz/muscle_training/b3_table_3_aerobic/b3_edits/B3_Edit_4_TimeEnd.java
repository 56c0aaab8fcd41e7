/*
 * Edits the end time of one record. onViewCreated reads the record's times from the argument
 * bundle and seeds a 24-hour TimePicker, and onTimeChanged keeps timeEnd as "HH:mm" while the user
 * moves the picker. The save button derives a duration from timeStart and timeEnd through
 * CalendarUtils. It writes the end time to column FOOD5 and, when the duration comes out positive,
 * writes the duration to FOOD7, both under the record number from "NO". It then flags the host
 * Base2Activity with setUpdatePending and closes it, while the cancel button closes the activity
 * without writing.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

//終了時刻の編集
public class B3_Edit_4_TimeEnd extends Fragment implements TimePicker.OnTimeChangedListener{
    private View view;
    /**
     * Kept so saveTime can write TIME_END and TIME back into the same argument bundle.
     */
    private Bundle bundle;//引数

    private String activityName;

    private String timeStart;
    private String timeEnd;
    private String time; //計算後の運動時間
    private int itemNo;
    /**
     * Stays 0 unless saveTime finds both times present, and the FOOD7 write only runs when this is
     * above 0, so a zero-length duration is not stored.
     */
    private long diffTimeMillis;
    private int position;
    private int pagerPosition;
    private String fragmentName;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_b3_edit_timeend, container, false);
    }

    // ④生成されたViewがフラグメントと紐付けされる
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        bundle = getArguments();
        if(bundle != null){
            activityName = bundle.getString("ACTIVITY",getActivity().getLocalClassName());
            timeEnd = bundle.getString("TIME_END");
            timeStart = bundle.getString("TIME_START");
            // A missing "NO" gives -1; text that is not a whole number makes parseInt throw.
            itemNo = Integer.parseInt(bundle.getString("NO","-1"));
            position = bundle.getInt("POSITION",1234567890);
            pagerPosition = bundle.getInt("PAGER_POSITION",9999999);
            fragmentName = bundle.getString("FRAGMENT_NAME","");
        }
        getActivity().setTitle(getResources().getString(R.string.b3_time_end_title));



        TimePicker timePicker = view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        int hour;
        int minutes;
        // With no arguments or an empty TIME_END, the picker opens at the current time.
        if(TextUtils.isEmpty(timeEnd)){
            //$timeEndが無い場合は現在時刻を入れる
            hour = CalendarUtils.getCurrentHour();
            minutes = CalendarUtils.getCurrentMinute();

            timeEnd = String.format("%02d:%02d", hour, minutes);

        } else {
            // An end time such as "7:5" is re-padded to "07:05"; a value without exactly one colon
            // falls back to the start time, which must then be an "H:m" string.
            if(timeEnd.split(":").length==2){
                //$timeEndがあるときはそれを表示
                hour = Integer.parseInt(timeEnd.split(":")[0]);
                minutes = Integer.parseInt(timeEnd.split(":")[1]);
                timeEnd = String.format("%02d:%02d", hour, minutes);

            } else {
                //それ以外は開始時刻を表示
                hour = Integer.parseInt(timeStart.split(":")[0]);
                minutes = Integer.parseInt(timeStart.split(":")[1]);
                timeEnd = String.format("%02d:%02d", hour, minutes);
            }
        }

        // timeEnd already matches these values, so saving without moving the picker stores the
        // time shown.
        timePicker.setHour(hour);
        timePicker.setMinute(minutes);
        bindCancelButton();
        bindSaveButton();
    }

    //キャンセルボタンを押す
    private void bindCancelButton() {
        Button closeButton = view.findViewById(R.id.buttonCancel);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
    //保存ボタンを押す
    private void bindSaveButton() {

        Button saveButton = view.findViewById(R.id.buttonSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTime();
            }
        });
    }

    //保存機能
    public void saveTime() {
        if((!TextUtils.isEmpty(timeStart)) && (!TextUtils.isEmpty(timeEnd))){
            CalendarUtils calendarUtils = new CalendarUtils();
            // If either time is empty this block is skipped, so time stays unset and
            // diffTimeMillis keeps its previous value.
            diffTimeMillis = calendarUtils.diffTimeMillis(timeStart,timeEnd);
            // A negative difference gets one day of milliseconds added so the end counts forward
            // past midnight, e.g. -83,700,000 becomes 2,700,000 (45 minutes).
            if(diffTimeMillis < 0){
                diffTimeMillis = diffTimeMillis + 86400000L;
                Log.v("time_tmp","[time_tmp]"+diffTimeMillis);
            }
            time = calendarUtils.formatDuration(diffTimeMillis);
        }



        bundle.putString("TIME_END",timeEnd);
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        // The end time is written even when no duration could be computed.
        foodMemoDatabase.updateColumnByNo(itemNo, "FOOD5", timeEnd);

        //durationが記録されたときだけ（＝TimeStartとTimeEndが入力されたとき）処理を進める
        if (diffTimeMillis > 0){
            //持続時間も保存する
            bundle.putString("TIME", time);
            foodMemoDatabase.updateColumnByNo(itemNo, "FOOD7", time);
        }

        // The cast requires the hosting activity to be a Base2Activity; the pending-update flag is
        // set before finish closes it.
        Base2Activity activity = ((Base2Activity) getActivity());
        activity.setUpdatePending();
        activity.finish();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Zero-pads so the stored string has the same "HH:mm" form as the seeded value, e.g. 9 and
        // 3 give "09:03".
        timeEnd = String.format("%02d:%02d", hourOfDay, minute);
    }
}
