/*
 * Edits the start time of an aerobic record with a 24-hour TimePicker and, when an end time is
 * known, also recomputes the stored duration. onViewCreated normalises TIME_START and TIME_END
 * from the arguments to HH:MM, presets the picker, and registers this fragment as its listener so
 * that onTimeChanged keeps startTime in step with the picker. saveTime writes startTime to column
 * FOOD4 of row NO and writes the formatted duration to FOOD7 only when it is positive. It then
 * flags the host's pending update and finishes the host Base2Activity.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B3_Edit_3_TimeStart  extends Fragment
        implements TimePicker.OnTimeChangedListener {

    private View rootView;

    private String activityName;
    private Bundle args;

    private String startTime;
    private String endTime;
    private String time;
    /**
     * Holds the value returned by diffTimeMillis; it stays 0 when either time is missing, which
     * leaves FOOD7 untouched.
     */
    private long timeMinutes;
    private String updateColumnName;
    private int no;
    private String fragmentName;
    private int pagerPosition;
    private int position;

    private void saveTime() {
        // With an empty start or end, no duration is computed and timeMinutes keeps its value,
        // which is 0 unless it was set earlier.
        if( TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ){
        }else{
            CalendarUtils calendarUtils = new CalendarUtils();
            timeMinutes = calendarUtils.diffTimeMillis(startTime,endTime);
            // A negative difference is raised by 86,400,000, the number of milliseconds in 24
            // hours, so a difference of -2,700,000 becomes 83,700,000. This covers an end that
            // falls earlier on the clock than the start.
            if (timeMinutes < 0) {
                timeMinutes += 86400000L;
            }
            time = calendarUtils.formatDuration(timeMinutes);
        }
        args.putString("TIME_START", startTime);
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        db.updateColumnByNo(no,"FOOD4",startTime);
        // A zero difference, as with equal start and end times, writes no duration.
        if ( timeMinutes > 0) {
            args.putString("TIME", time);
            db.updateColumnByNo(no,"FOOD7",time);
        }
        Base2Activity base2Activity = (Base2Activity) getActivity();
        base2Activity.setUpdatePending();
        base2Activity.finish();
    }

    private void setupCancelButton(){
        Button mCancelButton = rootView.findViewById(R.id.mCancelButton);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setupSaveButton(){
        Button mDeleteButton = rootView.findViewById(R.id.mDeleteButton);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTime();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b3_edit_3_time_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        //--- getArguments()
        args = getArguments();
        if (args != null) {
            activityName = args.getString("ACTIVITY", getActivity().getLocalClassName());
            startTime = args.getString("TIME_START");
            endTime = args.getString("TIME_END");
            // NO is parsed to an int: a missing key gives -1, and non-numeric text throws
            // NumberFormatException.
            no = Integer.parseInt(args.getString("NO", "-1"));
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
            position = args.getInt("POSITION", 1234567890);
            pagerPosition = args.getInt("PAGER_POSITION", 9999999);
            fragmentName = args.getString("FRAGMENT_NAME", "");
        }
        //--- ここまで ---

        getActivity().setTitle(getResources().getString(R.string.hour0));

        TimePicker timePicker1 = view.findViewById(R.id.timePicker1);
        //強制24時間表示
        timePicker1.setIs24HourView(true);
        //オーバーライドしていれば有効
        timePicker1.setOnTimeChangedListener(this);

        int sHour = 0;
        int sMin = 0;
        // A value such as "7:5" is split, parsed and reformatted to "07:05". A value without
        // exactly one colon, such as "12:30:00", becomes "00:00" with the picker at 0:00. An empty
        // value takes the current clock time.
        if(!TextUtils.isEmpty(startTime)){
            if( startTime.split(":").length == 2 ) {
                sHour = Integer.parseInt(startTime.split(":")[0]);
                sMin = Integer.parseInt(startTime.split(":")[1]);
                startTime = String.format("%02d:%02d", sHour, sMin);
            }else{//XXXX.XX->00:00
                startTime = "00:00";
            }
        }else {//入力がない時は現在の時刻を表示
            sHour = CalendarUtils.getCurrentHour();
            sMin = CalendarUtils.getCurrentMinute();
            startTime = String.format("%02d:%02d", sHour, sMin);
        }
        // sHour and sMin are 0 for a malformed start, which matches the "00:00" stored above.
        timePicker1.setHour(sHour);
        timePicker1.setMinute(sMin);
        // By this point startTime is always HH:MM, so the fallback for a malformed end time parses
        // without error and sets endTime equal to startTime.
        if(!TextUtils.isEmpty(endTime)){
            if( endTime.split(":").length == 2 ) {
                int eHour = Integer.parseInt(endTime.split(":")[0]);
                int eMin = Integer.parseInt(endTime.split(":")[1]);
                endTime = String.format("%02d:%02d", eHour, eMin);
            }else{
                int eHour = Integer.parseInt(startTime.split(":")[0]);
                int eMin = Integer.parseInt(startTime.split(":")[1]);
                endTime = String.format("%02d:%02d", eHour, eMin);
            }
        }
        //--- Buttons
        setupCancelButton();
        setupSaveButton();
    }

    // 選択された時刻を開始時刻として保持する
    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        // Uses the same %02d padding as onViewCreated; for example, hour 9 and minute 5 give
        // "09:05".
        startTime = String.format("%02d:%02d", hour, minute);
    }
}
