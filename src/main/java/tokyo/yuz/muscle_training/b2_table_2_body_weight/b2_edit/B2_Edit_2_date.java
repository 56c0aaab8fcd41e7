/*
 * Lets the user change the date of one record while keeping its time of day. onViewCreated reads
 * "TIMESTAMP" and "NO" from the arguments, stores the time part in a field and sets the DatePicker
 * from the date part; it accepts three value lengths. On save, saveDate rebuilds a full timestamp
 * from the picker and the kept time and writes it to the record's TIMESTAMP column. It also stores
 * the chosen year, month and day in SettingsStore, flags a pending update on the host activity and
 * closes it. Cancel closes without writing anything.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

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

public class B2_Edit_2_date extends Fragment {
    private Bundle args;
    private int recordNo;
    private DatePicker datePicker;
    private String timestamp;
    /**
     * Holds the text after the first space of the incoming timestamp. It stays null when there was
     * none, and saveDate then uses the current clock time instead.
     */
    private String time;
    private View rootView;

    private void saveDate() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1; // Months are 0-based
        int day = datePicker.getDayOfMonth();

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeFormat.format(new Date(System.currentTimeMillis()));

        // This first value is written back into the arguments Bundle and uses the current clock
        // time, not the kept one.
        timestamp = String.format("%d-%02d-%02d %s", year, month, day, currentTime);
        args.putString("TIMESTAMP", timestamp);

        // The picked date is also saved as the pager's year, month and day. The month here is
        // already 1-based.
        SettingsStore dbHelper = new SettingsStore(getActivity());
        dbHelper.setMYearPager(year);
        dbHelper.setMMonthPager(month);
        dbHelper.setMDayPager(day);

        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // Reuses the time part captured in onViewCreated. For example, picker month index 2, day 5 and kept
        // time "07:30:00" give "YYYY-03-05 07:30:00".
        timestamp = String.format("%d-%02d-%02d %s", year, month, day, time != null ? time : currentTime);
        db.updateColumnByNo(recordNo, "TIMESTAMP", timestamp);

        // The flag is set before finish so that it exists by the time the screen closes.
        Base2Activity activity = (Base2Activity) getActivity();
        activity.setUpdatePending();
        activity.finish();
    }

    private void bindCancelButton() {
        Button cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void bindSaveButton() {
        Button saveButton = (Button) rootView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDate();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b2_edit_2_date, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        args = getArguments();

        // Keep the time part if a timestamp was passed
        if (!TextUtils.isEmpty(timestamp = args.getString("TIMESTAMP", ""))) {
            // The time is whatever follows the first space. Without a TIMESTAMP argument, or
            // when the value has no time part, time stays unset.
            String[] timestampParts = timestamp.split(" ");
            if (timestampParts.length > 1) {
                time = timestampParts[1];
            }
        }

        // Get record number
        recordNo = Integer.parseInt(args.getString("NO", "-1"));

        // Initialize DatePicker
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        // Handle different timestamp formats
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 5) {
            // Year only: first four characters
            timestamp = timestamp.substring(0, 4);
            datePicker.updateDate(
                Integer.parseInt(timestamp), 
                0,
                1
            );
        } else if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 7) {
            // Format: YYYY-MM
            String[] parts = timestamp.split("-");
            // Only the year and month are used and the day is fixed at 1. For example, a month
            // field of 07 becomes picker index 6.
            datePicker.updateDate(
                Integer.parseInt(parts[0]), 
                Integer.parseInt(parts[1]) - 1,
                1
            );
        } else if (!TextUtils.isEmpty(timestamp)) {
            // Format: YYYY-MM-DD
            timestamp = timestamp.substring(0, 10);
            String[] parts = timestamp.split("-");
            datePicker.updateDate(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]) - 1, // Months are 0-based
                Integer.parseInt(parts[2])
            );
        }

        // Set up buttons
        bindCancelButton();
        bindSaveButton();
    }
}
