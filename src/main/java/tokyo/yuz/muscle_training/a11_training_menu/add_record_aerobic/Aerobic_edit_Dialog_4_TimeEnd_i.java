/*
 * Lets the user pick a new end time for an aerobic record with a 24-hour TimePicker and saves it.
 * The dialog seeds the picker from TIME_END, falling back to TIME_START when that value is
 * malformed or to the current time when it is empty, and onTimeChanged keeps endTime in step with
 * the picker. On Save, onClick writes the end time to column FOOD5 and derives the duration from
 * start to end, wrapping negative results by one day. It writes that duration to FOOD7 when
 * positive, mirrors both values into the arguments bundle and refreshes the part pages matching
 * PART.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_aerobic;

import app.data.FoodMemoDatabase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class Aerobic_edit_Dialog_4_TimeEnd_i extends Aerobic_edit_Dialog_Base implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
    private String fragmentName;
    private int pagerPosition;
    private int position;
    private int recordNo;
    private String partName;

    private Bundle arguments;

    private String activityName;
    private String startTime; // 開始時刻
    private String endTime; // 終了時刻
    private long durationMillis;
    private String totalTime;

    private MaterialAlertDialogBuilder dialogBuilder;

    // set this Fragment to Dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            activityName = arguments.getString("ACTIVITY", getActivity().getLocalClassName());
            endTime = arguments.getString("TIME_END"); // 終了時刻
            startTime = arguments.getString("TIME_START"); // 開始時刻
            // Parsed to an int for updateColumnByNo. A non-numeric NO throws
            // NumberFormatException, and a missing one gives -1.
            recordNo = Integer.parseInt(arguments.getString("NO", "-1")); // 種目No
            position = arguments.getInt("POSITION", 1234567890);
            pagerPosition = arguments.getInt("PAGER_POSITION", 9999999);
            fragmentName = arguments.getString("FRAGMENT_NAME", "");
            partName = arguments.getString("PART", ""); // 部位
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.dialog_title_end_time));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.save), this);
        dialogBuilder.setNegativeButton( getString(R.string.btn_cancel), this);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Reuses the start-time layout and picker id; only the title differs from the start-time
        // dialog.
        View view = inflater.inflate(R.layout.dialog_start_time, null);

        int endHour, endMinute;
        TimePicker timePicker = view.findViewById(R.id.aerobic_timePicker_start);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);

        // A stored "H:M" is re-padded, so "21:5" becomes "21:05". Another shape falls back to the
        // start time, which must then be in H:M form, and no value seeds the current hour and
        // minute.
        if (!TextUtils.isEmpty(endTime)) {
            if (endTime.split(":").length == 2) {
                endHour = Integer.parseInt(endTime.split(":")[0]);
                endMinute = Integer.parseInt(endTime.split(":")[1]);
                endTime = String.format("%02d:%02d", endHour, endMinute);
            } else {
                endHour = Integer.parseInt(startTime.split(":")[0]);
                endMinute = Integer.parseInt(startTime.split(":")[1]);
                endTime = String.format("%02d:%02d", endHour, endMinute);
            }
        } else {
            endHour = CalendarUtils.getCurrentHour();
            endMinute = CalendarUtils.getCurrentMinute();
            endTime = String.format("%02d:%02d", endHour, endMinute);
        }
        timePicker.setHour(endHour);
        timePicker.setMinute(endMinute);

        dialogBuilder.setView(view);
        // Back presses and outside taps do not dismiss the dialog; only Save or Cancel can close
        // it.
        setCancelable(false);
        // create alert dialog
        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // Both times are needed. If either is empty, durationMillis stays 0 and only the end
            // time is saved.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                CalendarUtils calendarUtils = new CalendarUtils();
                durationMillis = calendarUtils.diffTimeMillis(startTime, endTime);
                // 86400000 ms is 24 hours, so a difference of -1,800,000 ms becomes 84,600,000 ms,
                // which formatDuration then turns into text.
                if (durationMillis < 0) {
                    // 日付をまたぐ場合は、一日の時間を足す。
                    durationMillis = durationMillis + 86400000L;
                    Log.v("time_tmp", "[time_tmp]"+durationMillis);
                }
                totalTime = calendarUtils.formatDuration(durationMillis);
            }
            arguments.putString("TIME_END", endTime);
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            // The end time is saved even when no duration can be computed.
            db.updateColumnByNo(recordNo, "FOOD5", endTime);

            // After the wrap, a zero difference or a missing time skips the FOOD7 and TIME update.
            if (durationMillis > 0) {
                arguments.putString("TIME", totalTime);
                db.updateColumnByNo(recordNo, "FOOD7", totalTime);
            }

            refreshPartsList();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshPartsList() {
        // The host must be an A1_1_Top_Activity holding a TrainingMenuPartsFragment. Each page
        // whose PARTS equals PART is refreshed so that it shows the new times.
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
        endTime = String.format("%02d:%02d", hourOfDay, minute);
    }
}
