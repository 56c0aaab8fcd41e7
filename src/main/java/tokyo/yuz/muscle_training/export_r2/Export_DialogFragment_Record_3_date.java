/*
 * Third export step: picks a year and month, with the day column of the DatePicker hidden. "Done"
 * builds TIMESTAMP, counts the database records for that period and MENU_ID, and opens either the
 * zero-records error dialog or the confirmation dialog. "All" sets ALL_MEMO and goes straight to
 * confirmation. "Cancel" only shows a toast. The arguments Bundle from earlier steps travels on to
 * whichever dialog follows.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_3_date extends DialogFragment implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {
    private String timeStamp;
    private DatePicker picker;
    private String timeText;
    private MaterialAlertDialogBuilder builder;
    private Bundle args;

    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {

            if (args == null) {
                args = new Bundle();
            }

            // A timeStamp that already holds text is used as it is. Otherwise the period comes
            // from the picker's current year and month.
            if (!TextUtils.isEmpty(timeStamp)) {
                args.putString("TIMESTAMP", timeStamp);
            } else {
                // DatePicker months are zero-based, so year 2024 with month index 2 gives
                // "2024-03".
                timeStamp = String.format("%d-%02d",
                        picker.getYear(), picker.getMonth() + 1);
                args.putString("TIMESTAMP", timeStamp);
            }


            FoodMemoDatabase db = new FoodMemoDatabase(requireActivity());
            int resID = args.getInt("MENU_ID");
            // MENU_ID falls back to 0 when the key is absent. The count decides between the error
            // path and confirmation.
            int count = db.getNumberByDate(timeStamp, resID);
            if (count == 0) {
                // TIMESTAMP is cleared before the Bundle reaches the error dialog. That dialog
                // hands the same Bundle to a new date dialog, which then starts without a stale
                // period.
                args.putString("TIMESTAMP", "");

                Toast.makeText(requireActivity(), "0件です", Toast.LENGTH_SHORT).show();

                Export_DialogFragment_Record_3_date_error dialog_date_error = new Export_DialogFragment_Record_3_date_error();
                dialog_date_error.setArguments(args);
                dialog_date_error.show(getFragmentManager(), "error");


            } else {

                Export_DialogFragment_Record_4_dicision export_dialogFragment_Record_4_dicision = new Export_DialogFragment_Record_4_dicision();
                export_dialogFragment_Record_4_dicision.setArguments(args);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                export_dialogFragment_Record_4_dicision.show(ft, "r4");
                dismiss();
            }

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            if (args == null) {
                args = new Bundle();
            }
            // Same path as row 0 of the step-two dialog: all periods, with no record count check.
            args.putString("ALL_MEMO", "all_memo");
            Export_DialogFragment_Record_4_dicision export_dialogFragment_Record_4_dicision = new Export_DialogFragment_Record_4_dicision();
            export_dialogFragment_Record_4_dicision.setArguments(args);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            export_dialogFragment_Record_4_dicision.show(ft, "r4");
            dismiss();
        }
    }

    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        timeStamp =
                String.format("%d-", year);


    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();
        builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(getResources().getString(R.string.export_textdate01));
        builder.setPositiveButton(
                getResources().getString(R.string.common_done),
                this);
        builder.setNegativeButton(
                getResources().getString(R.string.common_cancel),
                this);
        builder.setNeutralButton(
                getResources().getString(R.string.common_all),
                this);

        final LayoutInflater inflater =
                LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View settings = inflater.inflate(R.layout.my_export_record_dialog_date, null);
        picker = settings.findViewById(R.id.datePicker1);
        try {
            // 年月だけを選べるよう日の欄を隠す
            Resources sys = Resources.getSystem();
            // The day spinner is looked up by the platform's internal "day" id. If it is not
            // found, getIdentifier returns 0 and findViewById returns null, so the exception is
            // caught and the picker keeps showing days.
            int dayID = sys.getIdentifier("day", "id", "android");

            View vDay = picker.findViewById(dayID);

            vDay.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new instance has no timeStamp, so this is skipped. When it runs, the text must look
        // like "Y-M-D time", with three dash parts before a space, or the parsing throws.
        if (!TextUtils.isEmpty(timeStamp)) {
            String date = timeStamp.split(" ")[0];
            int year = Integer.parseInt(date.split("-")[0]);
            int month = Integer.parseInt(date.split("-")[1]);
            int day = Integer.parseInt(date.split("-")[2]);

            timeText = timeStamp.split(" ")[1];
            picker.init(year, month - 1, day, this);
        }


        builder.setView(settings);
        this.setCancelable(false);

        return builder.create();

    }
}
