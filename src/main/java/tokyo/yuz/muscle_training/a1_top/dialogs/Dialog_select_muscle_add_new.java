/*
 * Offers two training types as tappable rows in a non-cancellable dialog and routes the choice to
 * the matching entry flow. Rows are built in a loop from a fixed name list. Each row's description
 * and actions are picked by comparing its name with the same literals, so the list and the
 * branches must stay in step. A tap opens the first date dialog of the chosen flow with this
 * dialog's arguments. A long press skips that dialog and adds the full-screen entry fragment
 * directly, with a TIMESTAMP of the current time. Either way this dialog then dismisses itself.
 */
package tokyo.yuz.muscle_training.a1_top.dialogs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_1_date;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_3_koumoku_full_screen;
import tokyo.yuz.muscle_training.dialog_3_bodyweight_add.Dialog_bodyweight_1_date;
import tokyo.yuz.muscle_training.dialog_3_bodyweight_add.Dialog_bodyweight_3_koumoku_full_screen;

public class Dialog_select_muscle_add_new extends DialogFragment implements DialogInterface.OnClickListener{
    private MaterialAlertDialogBuilder dialogBuilder;
    private Bundle args;
    private FoodMemoDatabase database;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the cancel button is attached, so BUTTON_NEGATIVE is the only case reached; the
        // dialog closes itself after the toast.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                Toast.makeText( getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogBuilder = new MaterialAlertDialogBuilder( getActivity());
        // Kept in a field so the row listeners can forward the same Bundle. It is null if the
        // dialog was shown without arguments.
        args = getArguments();
        database = new FoodMemoDatabase( getActivity());
        List<String> names = new ArrayList<>();
        names.add("ウエイトトレーニング");
        names.add("自重トレーニング");
        dialogBuilder.setTitle("筋トレ記録");

        dialogBuilder.setNegativeButton(getResources().getString(R.string.alert_cancel), this);
        LayoutInflater inflater = LayoutInflater.from( getActivity());
        View view = inflater.inflate(R.layout.dialog_select_muscle_add_new, null);
        LinearLayout container = view.findViewById(R.id.dialog_select_muscle_add_new);

        for (int i = 0; i < names.size(); i++) {
            View itemView = inflater.inflate(R.layout.dialog_select_muscle_part, null);
            TextView title = itemView.findViewById(R.id.text_title);
            String name = names.get(i);
            title.setText(name);
            TextView description = itemView.findViewById(R.id.text_description);
            if (name.equals("ウエイトトレーニング")) {
                description.setText("重さ/回数/セット数を記録");
            } else if (name.equals("自重トレーニング")) {
                description.setText("秒数/回数/セット数を記録");
            }
            // name is a fresh local on each iteration, so each listener keeps the label of its own
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (name.equals("ウエイトトレーニング")) {
                        Dialog_muscle_1_date dialog = Dialog_muscle_1_date.newInstance();
                        dialog.setArguments(args);
                        // The next dialog is shown on the activity's fragment manager, not as a
                        // child of this one, so it survives the dismiss that follows.
                        dialog.show(getActivity().getSupportFragmentManager(), "date");
                        dismiss();
                    } else if(name.equals("自重トレーニング")){
                        Dialog_bodyweight_1_date dialog = Dialog_bodyweight_1_date.newInstance();
                        dialog.setArguments(args);
                        dialog.show(getActivity().getSupportFragmentManager(), "date");
                        dismiss();
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (name.equals("ウエイトトレーニング")) {
                        addMuscleFragment(args);
                        dismiss();
                    } else if (name.equals("自重トレーニング")) {
                        addBodyweightFragment(args);
                        dismiss();
                    }
                    return false; // Still allow the click listener to trigger
                }
            });
            container.addView(itemView);
        }

        dialogBuilder.setView(view);
        setCancelable(false);
        return dialogBuilder.create();
    }

    /**
     * Writes TIMESTAMP into the passed Bundle itself, the same object held as this dialog's
     * arguments, before handing it to the new fragment. A null Bundle throws here, so the
     * long-press path needs arguments to be set.
     */
    private void addMuscleFragment(Bundle args) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String datetime = calendarUtils.getCurrentDateTime();
        args.putString("TIMESTAMP", datetime);

        FragmentTransaction fragmentManager = getParentFragmentManager().beginTransaction();
        Fragment fragment;
        fragment = new Dialog_muscle_3_koumoku_full_screen();
        fragment.setArguments(args);
        // add stacks the entry screen over whatever already fills
        // main_wrapper_fragment_container_view, so that container must exist in the host layout.
        fragmentManager.add(R.id.main_wrapper_fragment_container_view, fragment).commit();
    }
    private void addBodyweightFragment(Bundle args) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String datetime = calendarUtils.getCurrentDateTime();
        args.putString("TIMESTAMP", datetime);

        // Same steps as addMuscleFragment; only the fragment class added is different.
        FragmentTransaction fragmentManager = getParentFragmentManager().beginTransaction();
        Fragment fragment;
        fragment= new Dialog_bodyweight_3_koumoku_full_screen();
        fragment.setArguments(args);
        fragmentManager.add(R.id.main_wrapper_fragment_container_view, fragment).commit();
    }
}
