/*
 * Lets the user change the date part of one record's timestamp with a DatePicker. onViewCreated
 * reads TIMESTAMP and NO from the arguments, keeps the time-of-day part and presets the picker
 * from the stored value. saveDate writes the new date with the kept time back to the database,
 * stores the date through the pager setters, flags an update and closes the activity.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_2_date extends Fragment {

    private View rootView;
    private Bundle arguments;
    private String date;
    private DatePicker datePicker;
    private int recordNo;
    /**
     * The text after the first space of TIMESTAMP, for example 07:30:01 from 2024-05-01 07:30:01.
     * It stays null when TIMESTAMP is empty.
     */
    private String timeOfDay;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_2_date, container, false);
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
        date = arguments.getString("TIMESTAMP","");
        if( !TextUtils.isEmpty(date) ) {
            // A non-empty timestamp must contain a space, because index 1 of the split must exist.
            timeOfDay = date.split(" ")[1];
        }
        recordNo = Integer.parseInt( arguments.getString("NO","-1") );
        datePicker = (DatePicker) rootView.findViewById(R.id.date_picker);
        // A 5-character value is read from its first four characters as a year, and the picker is
        // set to January 1 of that year. DatePicker months are zero-based, so 0 is January.
        if( !TextUtils.isEmpty(date) && date.length() == 5 ) {
            date = date.substring(0, 4);
            datePicker.updateDate(Integer.parseInt(date),0,1);
        } else if( !TextUtils.isEmpty(date) && date.length() == 7 ) {
            String[] s1 = date.split("-");
            datePicker.updateDate(Integer.parseInt(s1[0]), Integer.parseInt(s1[1])-1, 1);
        } else if( !TextUtils.isEmpty(date) ) {
            date = date.substring(0,10);
            String[] s1 = date.split("-");
            datePicker.updateDate(Integer.parseInt(s1[0]), Integer.parseInt(s1[1])-1, Integer.parseInt(s1[2]));
        }
        setupBackButton();
        setupSaveButton();
    }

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
                saveDate();
            }
        });
    }

    private void saveDate() {
        int year = datePicker.getYear();
        // DatePicker months are zero-based, so 1 is added for the stored text and the settings.
        int monthOfYear = datePicker.getMonth() + 1;
        int dayOfMonth = datePicker.getDayOfMonth();
        // The current clock time goes into the TIMESTAMP put back into the arguments. It is also
        // the fallback time for the database value.
        String hhmmss = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        date = String.format("%d-%02d-%02d %s",year, monthOfYear, dayOfMonth, hhmmss);
        arguments.putString("TIMESTAMP", date);
        SettingsStore prefs = new SettingsStore(getActivity());
        prefs.setMYearPager(year);
        prefs.setMMonthPager(monthOfYear);
        prefs.setMDayPager(dayOfMonth);
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // Keeps the record's original time of day when one was parsed. For example, picking June
        // 3, 2024 for 2024-05-01 07:30:01 stores 2024-06-03 07:30:01.
        date = String.format("%d-%02d-%02d %s",year, monthOfYear, dayOfMonth, timeOfDay != null ? timeOfDay : hhmmss);
        db.updateColumnByNo(recordNo, "TIMESTAMP", date);
        Base2Activity b2 = (Base2Activity) getActivity();
        b2.setUpdatePending();
        b2.finish();
    }

}
