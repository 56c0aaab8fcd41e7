/*
 * First step of the weight-training entry flow: a date picker dialog that, on its positive button,
 * builds a "yyyy-MM-dd HH:mm:ss" timestamp from the picked date and the current clock time. It
 * stores the timestamp under TIMESTAMP in its arguments Bundle and opens Dialog_muscle_2_time with
 * that same Bundle, so every key passed in here, such as NO and KEY_ID, travels on to the later
 * steps. An incoming TIMESTAMP presets the picker, and FLG_TABLE_CLICK switches the positive label
 * between edit and add.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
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

import tokyo.yuz.muscle_training.R;

public class Dialog_muscle_1_date extends DialogFragment implements DialogInterface.OnClickListener {

    private DatePicker datePicker;
    private String cancelButtonLabel;
    private MaterialAlertDialogBuilder builder;
    private String timestamp;
    private String onClickDialog;
    private String updateColumn;
    private Bundle arguments;
    private int keyId;
    private int no=0;
    private String timeText;
    private boolean tableClick;

    private String activity;

    public Dialog_muscle_1_date() {
    }
    public static Dialog_muscle_1_date newInstance() {
        return new Dialog_muscle_1_date();
    }


    @Override
    public void onCancel( DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick( DialogInterface dialog, int  which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        // getMonth() is zero-based, hence the +1; a picker on 12 August 2019 at a clock time of
        // 14:05:33 gives "2019-08-12 14:05:33".
        timestamp = String.format("%d-%02d-%02d %s",
                datePicker.getYear(),
                datePicker.getMonth() + 1,
                datePicker.getDayOfMonth(),
                new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
        // arguments is never null here because onCreateDialog replaces a missing one with an empty
        // Bundle; the key goes into the same Bundle that is handed to the next step.
        arguments.putString("TIMESTAMP", timestamp);

        Dialog_muscle_2_time timeDialog = new Dialog_muscle_2_time();
        timeDialog.setArguments(arguments);
        // The time dialog is shown on a new transaction under the tag "koumoku"; the negative
        // button needs no handling because the alert dialog closes itself after any button press.
        timeDialog.show(this.getActivity().getSupportFragmentManager().beginTransaction(), "koumoku");
      }


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();

        this.arguments = this.getArguments();

        // Without arguments only an empty Bundle is made, so the picker keeps its own starting
        // date and the positive label is the add one.
        if(arguments == null){
            arguments = new Bundle();
        }else {

            this.activity = this.arguments.getString("ACTIVITY", "");

            this.timestamp = this.arguments.getString("TIMESTAMP", "");
            if (!TextUtils.isEmpty(this.timestamp)) {
                String[] timestampParts = this.timestamp.split(" ");
                if (timestampParts.length > 1) {
                    this.timeText = timestampParts[1];
                }
            }
            this.onClickDialog = this.arguments.getString("KEY_ONCLICK_DIALOG");
            this.keyId = this.arguments.getInt("KEY_ID");
            // NO must be absent or a decimal integer string, since anything else throws
            // NumberFormatException here; absent gives -1.
            this.no = Integer.parseInt(this.arguments.getString("NO", "-1"));

            this.tableClick = this.arguments.getBoolean("FLG_TABLE_CLICK", false);

           this.updateColumn = this.arguments.getString("UPDATE_COLUMN_NAME", "");

        }

        //--------------------================           AlertDialogBuilder作成       ================--------------------

        builder = new MaterialAlertDialogBuilder(activity);
        cancelButtonLabel = this.getResources().getString(R.string.app_common_cancel);

        builder.setTitle("ウエイトトレーニング");
        if (tableClick) {
            builder.setPositiveButton(this.getResources().getString(R.string.app_common_edit), this);
        } else {
            builder.setPositiveButton(this.getResources().getString(R.string.app_common_add), this);
        }

        builder.setNegativeButton("キャンセル", this);



        LayoutInflater inflater = LayoutInflater.from(activity);

        View dialogView = inflater.inflate(R.layout.dialog_weight_add_date, null);
        datePicker = dialogView.findViewById(R.id.mForm_MS_Date);
        // Three shapes of TIMESTAMP are accepted: a 5-character value has its first four
        // characters read as the year and is shown as 1 January; "2019-08" is shown as 1 August
        // 2019 (month index 7); anything else is cut to 10 characters, so "2019-08-12 14:05:33"
        // sets 2019, month index 7, day 12.
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 5) {
            timestamp = timestamp.substring(0, 4);
            datePicker.updateDate(Integer.parseInt(timestamp),0,1);
        } else if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 7) { //2019-08
            String tmp_yyyyMM[] = this.timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(tmp_yyyyMM[0]),Integer.parseInt(tmp_yyyyMM[1]) - 1,1);
        } else if(!TextUtils.isEmpty(timestamp)) { // 2019-08-12
            timestamp = timestamp.substring(0, 10);
            String tmp_yyyyMMdd[] = timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(tmp_yyyyMMdd[0]),Integer.parseInt(tmp_yyyyMMdd[1]) - 1,Integer.parseInt(tmp_yyyyMMdd[2]));
        }

        builder.setView(dialogView);
        // Back and outside taps are ignored, so the flow moves on or stops only through the
        // buttons.
        setCancelable(false);
        return builder.create();
    }

}
