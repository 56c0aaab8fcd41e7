/*
 * Lets the user pick a new start time for an aerobic record with a 24-hour TimePicker and saves
 * it. onCreateDialog reads the record's times and identifiers from the arguments, normalises them
 * to zero-padded HH:MM and seeds the picker, and onTimeChanged keeps startTime in step with the
 * picker. On Save, onClick writes the start time to column FOOD4 and recomputes the duration from
 * start and end, writing it to FOOD7 when it is positive. It then mirrors both values into the
 * arguments bundle and refreshes the part pages matching PART.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_aerobic;

import app.data.FoodMemoDatabase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import app.data.CalendarUtils;

import app.training.popup.TrainingPartPage;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits.Aerobic_edit_Dialog_Base;

public class Aerobic_edit_Dialog_3_TimeStart_i extends Aerobic_edit_Dialog_Base implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener{
    private String fragmentName;
    private int pagerPosition;
    private int position;
    private int recordNo;
    private String partName;

    private Bundle arguments;

    private String activityName;
    private String updateColumnName;
    private String startTime; // 開始時刻
    private String endTime; // 終了時刻
    private String durationText; // 運動した時間
    /**
     * Stays 0 unless both times are present at Save, and a 0 here keeps the FOOD7 update from
     * running.
     */
    private long durationMillis;

    private MaterialAlertDialogBuilder dialogBuilder;

    // set this Fragment to Dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            activityName = arguments.getString("ACTIVITY", getActivity().getLocalClassName());
            startTime = arguments.getString("TIME_START"); // 開始時刻
            endTime = arguments.getString("TIME_END"); // 終了時刻
            // NO arrives as a string and is parsed here. A non-numeric value throws
            // NumberFormatException, and a missing one yields -1.
            recordNo = Integer.parseInt(arguments.getString("NO", "-1")); // 種目No
            updateColumnName = arguments.getString("UPDATE_COLUMN_NAME", ""); // 更新するカラム名
            position = arguments.getInt("POSITION", 1234567890);
            pagerPosition = arguments.getInt("PAGER_POSITION", 9999999);
            fragmentName = arguments.getString("FRAGMENT_NAME", "");
            partName = arguments.getString("PART", ""); // 部位
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.dialog_maker_name_title));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.save), this);
        dialogBuilder.setNegativeButton( getResources().getString(R.string.cancel), this);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_start_time, null);

        TimePicker timePicker = view.findViewById(R.id.aerobic_timePicker_start);
        timePicker.setIs24HourView(true);
        // Without this listener, Save would store the seeded time rather than the one the user
        // picked.
        timePicker.setOnTimeChangedListener(this);

        int startHour = 0;
        int startMinute = 0;
        // A stored "H:M" is re-padded, so "7:5" becomes "07:05". A value of another shape becomes
        // "00:00" with the picker at 0:00. No value seeds both the picker and startTime with the
        // current hour and minute.
        if (!TextUtils.isEmpty(startTime)) {
            if (startTime.split(":").length == 2) {
                startHour = Integer.parseInt(startTime.split(":")[0]);
                startMinute = Integer.parseInt(startTime.split(":")[1]);
                startTime = String.format("%02d:%02d", startHour, startMinute);
            } else {
                startTime = "00:00";
            }
        } else {
            startHour = CalendarUtils.getCurrentHour();
            startMinute = CalendarUtils.getCurrentMinute();
            startTime = String.format("%02d:%02d", startHour, startMinute);
        }

        timePicker.setHour(startHour);
        timePicker.setMinute(startMinute);

        // endTime is normalised to HH:MM the same way, so "9:0" becomes "09:00" and the duration
        // calculation at Save gets matching formats. It is not shown in the picker.
        if (!TextUtils.isEmpty(endTime)) {
            if (startTime.split(":").length == 2) {
                startHour = Integer.parseInt(endTime.split(":")[0]);
                startMinute = Integer.parseInt(endTime.split(":")[1]);
                endTime = String.format("%02d:%02d", startHour, startMinute);
            } else {
                startHour = Integer.parseInt(startTime.split(":")[0]);
                startMinute = Integer.parseInt(startTime.split(":")[1]);
                endTime = String.format("%02d:%02d", startHour, startMinute);
            }
        }

        dialogBuilder.setView(view);

        // Back presses and outside taps do not dismiss the dialog, so it closes only through Save
        // or Cancel.
        setCancelable(false);

        // create alert dialog
        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Duration is computed only when both times are known; otherwise durationMillis keeps
            // its earlier value.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                CalendarUtils calendarUtils = new CalendarUtils();
                durationMillis = calendarUtils.diffTimeMillis(startTime, endTime);
                durationText = calendarUtils.formatDuration(durationMillis);
            }
            // The start time is saved even when no duration can be computed.
            arguments.putString("TIME_START", startTime);
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            db.updateColumnByNo(recordNo, "FOOD4", startTime);

            // A zero or negative difference leaves FOOD7 and TIME untouched.
            if (durationMillis > 0) {
                arguments.putString("TIME", durationText);
                db.updateColumnByNo(recordNo, "FOOD7", durationText);
            }

            refreshPartsList();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The host must be an A1_1_Top_Activity with a TrainingMenuPartsFragment. Each page whose
     * PARTS equals PART is refreshed so that it shows the new start time.
     */
    private void refreshPartsList() {
        TrainingMenu_1_TopFragment menuTopFragment = (TrainingMenu_1_TopFragment) ((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        for (TrainingPartPage partPage : menuTopFragment.getItemViews()) {
            BaseBundle rowData = partPage.getRowData();
            String singlePartName = rowData.getString("PARTS");
            String partSortOrder = rowData.getString("PartSortOrder"); // 任意のソート順

            if (singlePartName.equals(partName)) {
                partPage.refresh();
            }
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        startTime = String.format("%02d:%02d", hourOfDay, minute);
    }
}
