/*
 * Second step of the entry flow: shows a 24-hour time picker set from the time part of TIMESTAMP
 * and rebuilds TIMESTAMP whenever the user moves the picker. On the positive button it stores that
 * value in the shared bundle and adds the full-screen item-name fragment to the parent's
 * container. EDIT_SELECT_POSITION 3 switches the title and button to a save-style start-date
 * change; any other value, including the default 999, keeps the normal Next wording.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

public class Dialog_bodyweight_2_time extends DialogFragment implements DialogInterface.OnClickListener,
        TimePicker.OnTimeChangedListener {

    private Bundle args;
    private MaterialAlertDialogBuilder dialogBuilder;
    private String time, date, timestamp, fragmentName;
    private int no, pagerPosition, editSelectPosition;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();

        if (args != null){
            timestamp = args.getString("TIMESTAMP");
            editSelectPosition = args.getInt("EDIT_SELECT_POSITION", 999);
            no = Integer.parseInt(args.getString("NO", "-1"));
            pagerPosition = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        if (editSelectPosition == 3) {
            dialogBuilder.setTitle(getResources().getString(R.string.db_start_date) + "を変更 ");
            dialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_save), this);
        } else {
            dialogBuilder.setTitle("時刻 " + "自重トレーニング");
            dialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_next), this);
        }
        dialogBuilder.setNegativeButton("キャンセル", this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogLayout = inflater.inflate(R.layout.dialog_bodyweight_2_time, null);
        TimePicker timePicker = dialogLayout.findViewById(R.id.dialog_food_memo_time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        // TIMESTAMP must be present with a date, a space and an HH:mm time; without the argument
        // or the space this parsing throws.
        time = timestamp.split(" ")[1];
        date = timestamp.split(" ")[0];
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);

        dialogBuilder.setView(dialogLayout);
        setCancelable(false);

        return dialogBuilder.create();
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // Seconds are fixed at 01, so date part D with 7:05 picked gives "D 07:05:01". If the
        // picker is never moved, the incoming TIMESTAMP is passed on unchanged with its original
        // seconds.
        timestamp = String.format("%s %02d:%02d:01", date, hourOfDay, minute);
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The same bundle is updated and handed on, so the earlier arguments reach the next
            // step.
            args.putString("TIMESTAMP", timestamp);
            openKoumokuFragment(args);
        }
        else if(which == DialogInterface.BUTTON_NEGATIVE){
            Toast.makeText(getActivity(),"Cancel", Toast.LENGTH_SHORT).show();
        }
    }

    private void openKoumokuFragment(Bundle bundle){
        // The new fragment is added into the view R.id.dialog_bodyweight_control_fragment through
        // the parent fragment manager, so that container must exist in the host's layout when the
        // transaction runs.
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        Fragment newFragment = new Dialog_bodyweight_3_koumoku_full_screen();
        newFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.dialog_bodyweight_control_fragment, newFragment).commit();
    }
}
