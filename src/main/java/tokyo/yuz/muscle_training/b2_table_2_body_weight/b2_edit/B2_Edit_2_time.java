/*
 * Lets the user change only the time of day of one record. onViewCreated splits the incoming
 * "TIMESTAMP" at its space into datePart and timePart and sets a 24-hour TimePicker to that hour
 * and minute. Each picker change rebuilds the timestamp field from datePart. saveTime writes that
 * field to the record's TIMESTAMP column, flags a pending update on the host and closes it. If the
 * picker never reports a change, the timestamp that came in is written back as it was.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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

public class B2_Edit_2_time extends Fragment implements TimePicker.OnTimeChangedListener {
    private MaterialAlertDialogBuilder dialogBuilder;
    private Bundle args;
    private int recordNo;
    private String datePart;
    private String timePart;
    private String timestamp;
    private View rootView;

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
                saveTime();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b2_edit_2_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // Get fragment arguments
        args = getArguments();
        if (args != null) {
            timestamp = args.getString("TIMESTAMP");
            recordNo = Integer.parseInt(args.getString("NO", "-1"));
        }

        // Initialize helper and time picker
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // Parse timestamp for initial values
        timePart = timestamp.split(" ")[1];
        datePart = timestamp.split(" ")[0];

        // Set current time in time picker
        int hour = Integer.parseInt(timePart.split(":")[0]);
        int minute = Integer.parseInt(timePart.split(":")[1]);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);

        // Set up buttons
        bindCancelButton();
        bindSaveButton();
    }

    public void saveTime() {
        // Keeps the arguments Bundle in step with the value written to the record.
        args.putString("TIMESTAMP", timestamp);
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        db.updateColumnByNo(recordNo, "TIMESTAMP", timestamp);

        Base2Activity activity = (Base2Activity) getActivity();
        activity.setUpdatePending();
        activity.finish();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Seconds are fixed at 01. For example, hour 7, minute 5 and datePart "YYYY-MM-DD" give
        // "YYYY-MM-DD 07:05:01".
        timestamp = String.format("%s %02d:%02d:01", datePart, hourOfDay, minute);
    }
}
