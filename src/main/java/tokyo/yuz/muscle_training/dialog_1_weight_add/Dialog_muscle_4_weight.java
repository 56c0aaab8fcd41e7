/*
 * Collects the weight, reps and set count for one exercise entry in an alert dialog, then forwards
 * them to the degree-selection dialog. onCreateDialog unpacks the argument Bundle and inflates the
 * custom view. It fills a history spinner from getRecentRecords and pre-fills the three fields;
 * picking a history row copies that record's values into the fields. On the positive button,
 * onClick writes the current field text back into the same argument Bundle and hands that Bundle
 * to Dialog_muscle_5_select_degree, so every key received here travels on to the next step.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Dialog_muscle_4_weight extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The three inputs are looked up in onCreateDialog; the spinner listener and onClick read them
     * later, so they are only usable once the dialog has been created.
     */
    private EditText weightEdit;
    private EditText numberEdit;
    private EditText setEdit;
    /**
     * Current text values: seeded from the WEIGHT, NUMBER and SET arguments, replaced by a history
     * pick, and replaced again from the fields when the positive button is pressed.
     */
    private String weight;
    private String number;
    private String set;
    /**
     * The Bundle from getArguments, kept so onClick can add the entered values to it and pass it
     * on with all the caller's keys intact.
     */
    private Bundle args;
    private String activity;
    private String timestamp;
    private String name;
    private String clickDialogKey;
    private int no;
    private boolean tableClick;
    private int pagerPosition;
    private int keyId;
    private String fragmentName;
    /**
     * history holds the spinner labels with a placeholder at index 0; records holds the matching
     * Bundles without it, so label index i corresponds to records.get(i - 1).
     */
    private List history;
    private List records;
    // Alert
    private MaterialAlertDialogBuilder dialogBuilder;

    // *********************************************************************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is one of the Dialog button constants; only the positive button does any work, and
        // the neutral and negative cases just let the alert dialog close itself.
        switch (which) {
            case Dialog.BUTTON_NEUTRAL:

                break;

            case Dialog.BUTTON_POSITIVE:
                // Store the text input
                weight = weightEdit.getText().toString();
                number = numberEdit.getText().toString();
                set = setEdit.getText().toString();
                // Without arguments there is no Bundle to write the values into, and setArguments
                // below receives null.
                if (args != null) {
                    args.putString("WEIGHT", weight);
                    args.putString("NUMBER", number);
                    args.putString("SET", set);
                }
                // The same Bundle object is forwarded, so caller keys such as TIMESTAMP, NAME and
                // KEY_ID reach the degree dialog alongside the three new values.
                Dialog_muscle_5_select_degree dialog5 = new Dialog_muscle_5_select_degree();
                dialog5.setArguments(args);
                // Shown through the activity's fragment manager, so the new dialog does not belong
                // to this one, which closes after the button press.
                dialog5.show(getActivity().getSupportFragmentManager(), "degree");
                break;

            case Dialog.BUTTON_NEGATIVE:

                break;
        }
    }

    // **********************************************************************************************
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        args = getArguments();
        if (args != null) {
            activity = args.getString("ACTIVITY", "");
            timestamp = args.getString("TIMESTAMP");
            keyId = args.getInt("KEY_ID");
            name = args.getString("NAME");
            clickDialogKey = args.getString("KEY_ONCLICK_DIALOG");

            weight = args.getString("WEIGHT", "");
            number = args.getString("NUMBER", "");
            set = args.getString("SET", "");

            // NO arrives as a string; a missing key gives -1, and a non-numeric value makes
            // parseInt throw NumberFormatException.
            no = Integer.parseInt(args.getString("NO","-1"));
            tableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            pagerPosition = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");

        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        dialogBuilder.setTitle(name);
        dialogBuilder.setPositiveButton("次へ", this);
        dialogBuilder.setNegativeButton("キャンセル", this);
        // let's add custom view
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_muscle_4_weight, null);

        // Only a non-empty timestamp adds the date line to the message view; the check calls
        // isEmpty directly, so TIMESTAMP must be present in the arguments.
        if (!timestamp.isEmpty()){
            TextView mTextView =  dialogView.findViewById(R.id.d_message);
            mTextView.setText("以下の日時で記録します。\n[日時] " + timestamp+"\n");
        }

        // 履歴
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        // keyId, the fixed category label and the exercise name select the history; each returned
        // entry is cast to Bundle in the loop below.
        records = foodMemoDatabase.getRecentRecords(keyId, "筋トレ", name, 150);
        List<String> historyLabels = new ArrayList<>();
        for (Object entry : records) {

            Bundle r = (Bundle) entry;
            String recordName = r.getString("FOOD3");
            String recordWeight = r.getString("FOOD4");
            String recordReps = r.getString("FOOD5");
            String recordSets = r.getString("FOOD6");
            String timestamp = r.getString("TIMESTAMP");
            // Example: a record with FOOD4 "60", FOOD5 "10" and FOOD6 "3" gives a two-line label,
            // the timestamp and then the name followed by 60kg 10回 3セット.
            String historyLabel = String.format("%s \n %s %skg %s回 %sセット", timestamp, recordName, recordWeight, recordReps, recordSets);
            historyLabels.add(historyLabel);
        }
        // Initialized the ArrayList
        history = new ArrayList(historyLabels);
        // The placeholder is inserted after copying, shifting every label one position to the
        // right of its record.
        history.add(0, "履歴から選択");

        Spinner spinner1 = dialogView.findViewById(R.id.spinner_clear_life);
        // Size 1 means only the placeholder, i.e. no records, so the spinner is hidden and no
        // listener is attached.
        if (history.size() == 1) {
            spinner1.setVisibility(View.GONE);
        } else {
            spinner1.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, history));
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // 先頭以外の場合
                    if (pos != 0) {
                        // Position 0 is the placeholder and is skipped; for any other row the
                        // record is records.get(pos - 1), e.g. pos 1 reads records.get(0).
                        Spinner spinner = (Spinner) parent;
                        final String item = (String) spinner.getSelectedItem();
                        // spinner selected
                        Bundle r = (Bundle) records.get(pos - 1);
                        weight = r.getString("FOOD4");
                        number = r.getString("FOOD5");
                        set = r.getString("FOOD6");
                        // Empty or missing values leave the field's current text in place rather
                        // than clearing it.
                        if (!TextUtils.isEmpty(weight)) {
                            weightEdit.setText(weight);
                        }
                        if (!TextUtils.isEmpty(number)) {
                            numberEdit.setText(number);
                        }
                        if (!TextUtils.isEmpty(set)) {
                            setEdit.setText(set);
                        }
                        Log.v("onItemSelected", "[onItemSelected]" + item);
                    }
                }
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // フォーカスが変わったらキーボードを表示
        weightEdit = dialogView.findViewById(R.id.et_weight);
        // The listener runs on every focus change, gaining or losing; post delays the keyboard
        // request to a later pass of the message queue.
        weightEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                weightEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        // A NullPointerException, e.g. when getActivity() is null by the time the
                        // runnable runs, is swallowed and no keyboard is shown.
                        try {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(weightEdit, InputMethodManager.SHOW_IMPLICIT);
                        } catch (NullPointerException ignored) {
                            // ignored
                        }
                    }
                });
            }
        });
        weightEdit.requestFocus();

        numberEdit = dialogView.findViewById(R.id.et_number);
        setEdit = dialogView.findViewById(R.id.et_set);

        // Arguments pre-fill the fields here; a later history pick from the spinner overwrites
        // them.
        if (!TextUtils.isEmpty(weight)) {
            weightEdit.setText(weight);
        }
        if (!TextUtils.isEmpty(number)) {
            numberEdit.setText(number);
        }
        if (!TextUtils.isEmpty(set)) {
            setEdit.setText(set);
        }

        dialogBuilder.setView(dialogView);

        // 背景をクリックしてもダイアログを閉じないようにする
        setCancelable(false);

        // create returns the alert dialog; with setCancelable(false) above, only the two buttons
        // close it.
        return dialogBuilder.create();
    }

}
