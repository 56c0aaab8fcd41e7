/*
 * Collects the date for a bodyweight training entry with a date picker prefilled from TIMESTAMP.
 * For a table edit (FLG_TABLE_CLICK), the OK button writes the picked date plus the row's original
 * time into column UPDATE_COLUMN_NAME of row NO, then refreshes the host activity. Otherwise, Next
 * builds a timestamp from the picked date and the current clock time, puts it back into the same
 * argument bundle and opens the time dialog with it.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.FoodMemoDatabase;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity;

public class Dialog_bodyweight_1_date extends DialogFragment implements DialogInterface.OnClickListener {

    private Bundle args;
    private MaterialAlertDialogBuilder dialogBuilder;
    private DatePicker datePicker;
    /**
     * dateText holds the incoming TIMESTAMP and is later replaced by the timestamp that is saved
     * or passed on; time is its second space-separated part.
     */
    private String dateText, title, activityName, onClickDialog, time, updateColumnName;
    private int id, no;
    private boolean fromTable;

    public static Dialog_bodyweight_1_date newInstance() {
        return new Dialog_bodyweight_1_date();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();

        // An empty bundle lets the Next branch still store TIMESTAMP; fromTable stays false, so
        // only that branch can run.
        if (args == null){
            args = new Bundle();
        } else {
            activityName = args.getString("ACTIVITY","");

            dateText = args.getString("TIMESTAMP", "");
            if (!TextUtils.isEmpty(dateText) && dateText.contains(" ")) {
                // Keeps the time part so that a table edit changes only the date. A TIMESTAMP
                // without a space has no time part, so time stays unset.
                time = dateText.split(" ")[1];
            }
            onClickDialog = args.getString("KEY_ONCLICK_DIALOG");
            id = args.getInt("KEY_ID");
            // NO arrives as a string; when absent it becomes -1, and a non-numeric value throws
            // NumberFormatException here.
            no = Integer.parseInt(args.getString("NO", "-1"));
            fromTable = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        title = "自重トレーニング";
        dialogBuilder.setTitle("年月日 " + title);
        if (fromTable){
            dialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_ok), this);
        } else {
            dialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_next), this);
        }
        dialogBuilder.setNegativeButton("キャンセル", this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogLayout = inflater.inflate(R.layout.dialog_bodyweight_1_date, null);
        this.datePicker = dialogLayout.findViewById(R.id.dialog_economy2_date_picker);

        // 日付セット
        if (!TextUtils.isEmpty(dateText) && dateText.length() == 5){
            // A 5-character TIMESTAMP keeps only its first four characters as the year, with month
            // index 0 and day 1.
            dateText = dateText.substring(0,4);
            this.datePicker.updateDate(Integer.parseInt(dateText), 0, 1);
        } else if (!TextUtils.isEmpty(dateText) && dateText.length() == 7){
            String[] array = dateText.split("-");
            this.datePicker.updateDate(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, 1);
        } else if (!TextUtils.isEmpty(dateText)){
            // Any other non-empty value is cut to 10 characters, dropping the time, and read as
            // YYYY-MM-DD; an empty one matches no branch and leaves the picker on its default
            // date.
            dateText = dateText.substring(0,10);
            String[] array = dateText.split("-");
            this.datePicker.updateDate(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));
        }

        dialogBuilder.setView(dialogLayout);
        // Only the two buttons can close the dialog; back presses and outside touches are ignored.
        setCancelable(false);

        return dialogBuilder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if (which == DialogInterface.BUTTON_POSITIVE) {
            int year = this.datePicker.getYear();
            int month = this.datePicker.getMonth() + 1;
            int dayOfMonth = this.datePicker.getDayOfMonth();

            if (fromTable){
                FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
            	// Zero padding turns month 3, day 7 into -03-07, followed by the time part kept
            	// from the original TIMESTAMP.
            	dateText = String.format("%d-%02d-%02d %s", year, month, dayOfMonth, time);
                foodMemoDatabase.updateColumnByNo(no, updateColumnName, dateText);
                // The host is cast according to activityName; any name other than
                // ScrollingEditMuscleActivity is treated as S1_1_W_Activity.
                if (activityName.equals("ScrollingEditMuscleActivity")){
                    ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
                } else {
                    ((S1_1_W_Activity) getActivity()).setupPages();
                }
            } else {
                // The current 24-hour clock time becomes the default the time dialog starts from.
                String viewDate = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
            	dateText = String.format("%d-%02d-%02d %s", year, month, dayOfMonth, viewDate);
                // Reusing the received bundle carries NO and the other arguments on to the time
                // dialog.
                this.args.putString("TIMESTAMP", dateText);
                Dialog_bodyweight_2_time dialogBodyWeight2Time = new Dialog_bodyweight_2_time();
                dialogBodyWeight2Time.setArguments(this.args);
                dialogBodyWeight2Time.show(getFragmentManager().beginTransaction(), "time");
            }
        }
    }
}
