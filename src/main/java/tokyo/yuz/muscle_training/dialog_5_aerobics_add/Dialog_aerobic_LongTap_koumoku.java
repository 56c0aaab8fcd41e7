/*
 * Lets the user type an aerobic exercise name, or pick one from a spinner of stored names, and
 * inserts a new aerobic record stamped with today's date at midnight and the current time. On OK
 * with empty text it shows a notice and opens a fresh copy of itself with the same argument
 * bundle; otherwise it inserts, stores today's date as the pager position in settings, and
 * refreshes the top activity. The spinner's first entry is a placeholder; choosing any other entry
 * copies that name into the text field.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_aerobic_LongTap_koumoku extends DialogFragment implements DialogInterface.OnClickListener
{

    private MaterialAlertDialogBuilder dialogBuilder;
    private List typeList;
    private EditText nameEdit;
    private EditText valueEdit;
    private String memo,dateTime,dateTime2,name,activityName;
    /**
     * muscleType is the settings id used both to look up category names and as the type column of
     * the insert.
     */
    private int muscleType,recordNo;
    private Bundle args;

    /**
     * A new instance is needed because the alert dialog closes itself after a button press; the
     * same argument bundle is passed on.
     */
    private void showSelf(Bundle args) {

        Dialog_aerobic_LongTap_koumoku dialog = new Dialog_aerobic_LongTap_koumoku();
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(), "muscle2Koumoku");

    }

    /**
     * Stores today's year, month and day in settings as the pager position.
     */
    private void saveSettings() {
        SettingsStore settings = new SettingsStore(getActivity());
        CalendarUtils calendar = new CalendarUtils();

        settings.setMYearPager(calendar.getCurrentYear());
        settings.setMMonthPager(calendar.getCurrentMonth());
        settings.setMDayPager(calendar.getCurrentDay());
    }

    /**
     * The host must be A1_1_Top_Activity, because of the cast.
     */
    private void saveAndRefresh() {
        saveSettings();
        ((A1_1_Top_Activity)getActivity()).showSelectedScreen();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE)
        {
            // newWeight holds the entered exercise name.
            String newWeight = valueEdit.getText().toString();

            if(args != null)
            {
                // The typed text is written into the shared argument bundle under NAME before the
                // empty check, so a reopened copy receives it too.
                args.putString("NAME",newWeight);
            }

            if(TextUtils.isEmpty(newWeight))
            {

                Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
                showSelf(args);
            }
            else
            {
                CalendarUtils calendar = new CalendarUtils();

                // dateTime2 is today's date with "00:00:00", which ties the record to the day;
                // dateTime is the current time.
                dateTime2 = String.format("%s %s", calendar.getCurrentDate(), "00:00:00");

                dateTime = calendar.getCurrentTime();
                FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
                // Inserts under category "有酸素運動" with the settings id as a string, the entered
                // name and the current time; the remaining five columns are empty strings.
                database.insertRecordWithFood9(dateTime2,"有酸素運動",muscleType + "",newWeight,dateTime,"","","","","");

                saveAndRefresh();

            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        SettingsStore settings = new SettingsStore(getActivity());
        muscleType = settings.getId();

        args = getArguments();
        if (args != null)
        {
            activityName = args.getString("ACTIVITY",getActivity().getLocalClassName());
            // A missing NO becomes -1; a non-numeric value makes parseInt throw
            // NumberFormatException.
            recordNo = Integer.parseInt(args.getString("NO","-1"));
        }
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.Diary_1Excersize_dialog_title));
        dialogBuilder.setMessage(getResources().getString(R.string.Diary_1Excersize_dialog_message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.dc_title_ok), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.dc_title_cancel), this);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogView = layoutInflater.inflate(R.layout.dialog_aerobic_koumoku, null);

        valueEdit = dialogView.findViewById(R.id.etDialogAerobics_koumoku);

        valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Posting defers showing the keyboard until the view has been laid out and can
                // take input.
                valueEdit.post(new Runnable() {
                    public void run()
                    {
                        try
                        {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(valueEdit, InputMethodManager.SHOW_IMPLICIT);
                        }
                        catch (NumberFormatException e)
                        {
                            e.getStackTrace();
                        }


                    }
                });
            }
        });
        // Requesting focus fires the listener above, so the keyboard opens with the dialog.
        valueEdit.requestFocus();

        if (!TextUtils.isEmpty(memo))
        {
            valueEdit.setText(memo);
        }

        if (!TextUtils.isEmpty(name))
        {
            nameEdit.setText(name);
        }

        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());

        typeList = database.getCategoryNames(muscleType,"有酸素運動");
        // The placeholder takes index 0, so a size of 1 means the database returned no names and
        // the spinner is hidden.
        typeList.add(0,"種目を選択");

        Spinner kindSpinner = dialogView.findViewById(R.id.superNameSpinner_Aerobics);
        if(typeList.size() == 1)
        {
            kindSpinner.setVisibility( View.GONE );
        }
        else
            {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(),
                    android.R.layout.simple_list_item_1,
                    typeList
            );
            kindSpinner.setAdapter(adapter);

            kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder; the spinner also reports its initial
                    // selection, and this check keeps that from overwriting the text field.
                    if (position != 0)
                    {
                        String itemName = (String) ((Spinner) parent).getSelectedItem();
                        valueEdit.setText(itemName);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        dialogBuilder.setView(dialogView);

        setCancelable(true);


        return dialogBuilder.create();
    }
}
