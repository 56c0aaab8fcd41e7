/*
 * Shows a confirmation dialog that summarises one aerobic-exercise record from its argument bundle
 * and, on OK, deletes that record from the database by its number and then asks the host activity
 * to redraw. onCreateDialog reads the arguments, splits the duration into hours and minutes, and
 * sets buildMessage's text on the inflated view. Both buttons route to onClick, which only touches
 * the database on the positive button.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.FoodMemoDatabase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity;

/**
 * The fragment is its own button listener, so onClick tells the two buttons apart by the which
 * argument.
 */
public class Dialog_aerobic_Delete extends DialogFragment implements DialogInterface.OnClickListener
{
    private MaterialAlertDialogBuilder dialogBuilder;

    private FoodMemoDatabase db;
    /**
     * Filled from the arguments in onCreateDialog; buildMessage and onClick read them afterwards,
     * so they are only valid once the dialog has been created.
     */
    private String recordNo,timestamp,itemName,onClickKey;
    /**
     * hours and minutes are set only when TIME splits into exactly two parts on a colon.
     */
    private String timeStart,timeEnd,time,calorie,hours,minutes;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because the delete happens later, in onClick.
        db = new FoodMemoDatabase(getActivity());

        Bundle bundle = getArguments();
        if (null != bundle) {
            // The "-1" default means a missing number reaches deleteRecordByNo as "-1" rather than null.
            recordNo = bundle.getString("NO","-1");
            timestamp = bundle.getString("TIMESTAMP");
            onClickKey = bundle.getString("KEY_ONCLICK_DIALOG");
            itemName = bundle.getString("NAME");
            timeStart = bundle.getString("TIME_START","");
            timeEnd = bundle.getString("TIME_END","");
            time = bundle.getString("TIME","");
            // For example "1:30" gives hours "1" and minutes "30"; an empty TIME yields one part,
            // so both stay unset and buildMessage skips the duration line because time is empty.
            String[] parts = time.split(":");
            if(parts.length ==2)
            {
                hours = parts[0];
                minutes = parts[1];
            }
            calorie = bundle.getString("CALOLIE","");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.a9_ac_remove_confirm));
        dialogBuilder.setMessage(getResources().getString(R.string.a9_ac_remove_content));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.Diary_1Excersize_dialog_OK), this);
        // Both buttons share this listener, which also closes the dialog after the click.
        dialogBuilder.setNegativeButton("キャンセル", this);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogView = layoutInflater.inflate(R.layout.d5aerobic_remove_detail, null);

        TextView textView = dialogView.findViewById(R.id.tvDialogAddAerobicRemove);


        String tmpText = buildMessage();
        textView.setText(tmpText);

        dialogBuilder.setView(dialogView);

        return dialogBuilder.create();
    }

    /**
     * Builds the multi-line summary: the date and item lines are always present, and start, end,
     * duration and calorie lines appear only when their value is non-empty.
     */
    private String buildMessage() {
        StringBuilder message = new StringBuilder();

        // The first ten characters of the timestamp are split on hyphens into year, month and day
        // in that order, so the timestamp must be at least ten characters with two hyphens in that
        // span.
        String[] dateParts = timestamp.substring(0, 10).split("-");
        message.append("[年月] ");
        message.append(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
        message.append("\n");

        message.append("[項目] ");
        message.append(itemName);
        message.append("\n");

        if (!TextUtils.isEmpty(timeStart)) {
            message.append("[開始時刻] ");
            message.append(timeStart);
            message.append("\n");
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            message.append("[終了時刻] ");
            message.append(timeEnd);
            message.append("\n");
        }
        if (!TextUtils.isEmpty(time)) {
            message.append("[運動した時間] ");
            // With hours "0" and minutes "45" this prints "45分"; with hours "2" and minutes "00"
            // it prints "2時間"; any other pair prints minutes first, then hours.
            if(hours.equals("0") || hours.equals("00"))
            {
                message.append(minutes + "分");
                message.append("\n");
            }
            else if(minutes.equals("0") || minutes.equals("00"))
            {
                message.append(hours + "時間");
                message.append("\n");
            }
            else
            {
                message.append(minutes + "分");
                message.append(hours + "時間");
                message.append("\n");
            }
        }
        // The calorie line is last, so it gets no trailing newline.
        if (!TextUtils.isEmpty(calorie)) {
            message.append("[消費カロリー] ");
            message.append(calorie);
            message.append("cal");
        }

        return message.toString();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE)
        {

            Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();

            // recordNo is passed as the string read from the arguments.
            db.deleteRecordByNo(recordNo);

            // The local class name is relative to the app package; the top activity is matched
            // with contains and the weight activity by exact name, and any other host is not
            // refreshed.
            String ActivityName = getActivity().getLocalClassName();
            Log.v("getLocalClassName", "[getLocalClassName]" + ActivityName);
            if (ActivityName.contains("A1_1_Top_Activity"))
            {
                ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
            }
            else  if (ActivityName.equals("a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity"))
            {
                ((S1_1_W_Activity) getActivity()).setupPages();
            }

        }
        else if (which == DialogInterface.BUTTON_NEGATIVE)
        {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();

        }

    }
}
