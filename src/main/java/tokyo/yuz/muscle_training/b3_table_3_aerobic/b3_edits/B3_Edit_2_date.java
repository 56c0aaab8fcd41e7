/*
 * Lets the user change a record's date with a DatePicker. onViewCreated reads TIMESTAMP and NO
 * from the arguments, presets the picker from whichever timestamp shape it recognises, and wires
 * the buttons. Saving records the picked year, month and day in SettingsStore and rewrites the
 * row's TIMESTAMP column as that date at midnight. It then flags the host's pending update and
 * finishes the host Base2Activity.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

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

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B3_Edit_2_date  extends Fragment {

    private View rootView;

    private DatePicker datePicker;
    private Bundle args;

    private String timestamp;
    private int no;

    /**
     * Always writes a time of 00:00:00, so any time of day the row held before is replaced.
     */
    private void saveDate(){
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;//getMonth()は 0～11
        int day = datePicker.getDayOfMonth();

        //--- ROMのための覚書 ---
        SettingsStore pref = new SettingsStore(getActivity());
        // The picked date is also saved as the pager's year, month and day values.
        pref.setMYearPager(year);
        pref.setMMonthPager(month);
        pref.setMDayPager(day);
        //--- ここまで ---

        timestamp = String.format("%d-%02d-%02d %s", year, month, day, "00:00:00");
        args.putString("TIMESTAMP", timestamp);
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        db.updateColumnByNo(no, "TIMESTAMP", timestamp);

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
        // In this layout the button with id mDeleteButton acts as Save.
        Button mDeleteButton = rootView.findViewById(R.id.mDeleteButton);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b3_edit_2_date, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        //--- getArguments()
        args = getArguments();
        timestamp = args.getString("TIMESTAMP", "");
        // NO is parsed to an int; a missing key gives -1.
        no = Integer.parseInt(args.getString("NO", "-1"));
        //--- ここまで ---

        datePicker = view.findViewById(R.id.datePicker1);
        // The length picks the format. With 5 characters, the first 4 become the year and the
        // picker is set to January 1 (month index 0). With 7 characters, the value is read as
        // yyyy-mm split on the dash. With 10 or more, it is cut to yyyy-mm-dd. Other lengths, or
        // an empty value, leave the picker's own initial date.
        if( !TextUtils.isEmpty(timestamp) && timestamp.length() == 5 ){//yyyy
            timestamp =timestamp.substring(0,4);
            datePicker.updateDate(Integer.parseInt(timestamp), 0, 1);
        }else if( !TextUtils.isEmpty(timestamp) && timestamp.length() == 7 ){//yyyy-mm
            String[] yArray = timestamp.split("-");
            // The picker counts months from 0, so a month of 05 is passed as 4.
            datePicker.updateDate(Integer.parseInt(yArray[0]), (Integer.parseInt(yArray[1])-1), 1);
        }else if( !TextUtils.isEmpty(timestamp) && timestamp.length() >= 10 ){//yyyy-mm-dd hh:mm:ss
            timestamp = timestamp.substring(0,10);
            String[] yArray = timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(yArray[0]), (Integer.parseInt(yArray[1])-1), Integer.parseInt((yArray[2])) );
        }

        //--- Buttons
        setupCancelButton();
        setupSaveButton();
    }
}
