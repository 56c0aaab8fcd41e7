/*
 * Dialog form of the exercise-name step: an input field prefilled from NAME plus two spinners that
 * copy a picked entry into that field. One spinner is fed by the current user's latest category
 * names and the other by the stored item names. Next saves the typed text into the bundle as NAME.
 * An empty name shows a toast and opens a fresh copy of this dialog with the same bundle;
 * otherwise the bundle goes on to the number dialog.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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

import app.data.SettingsStore;
import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Dialog_bodyweight_3_koumoku extends DialogFragment implements DialogInterface.OnClickListener {

    private Bundle args;
    private MaterialAlertDialogBuilder dialogBuilder;
    private EditText nameEditText;
    private int no, userId;
    private List typeList;
    private String name;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The user id from settings selects whose recent category names fill the first spinner.
        userId = new SettingsStore(getActivity()).getId();

        args = getArguments();
        if (args != null){
            name = args.getString("NAME", "");
            // Without arguments, name stays null and args stays null, so the field starts empty
            // and no NAME is stored later.
            no = Integer.parseInt(args.getString("NO", "-1"));
        }
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle("種目 " + "自重トレーニング");
        dialogBuilder.setPositiveButton("次へ", this);
        dialogBuilder.setNegativeButton("キャンセル", this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogLayout = inflater.inflate(R.layout.dialog_bodyweight_3_koumoku, null);

        nameEditText = dialogLayout.findViewById(R.id.dialog_bodyweight_name);
        nameEditText.setText(name);

        // The listener fires on both focus gain and loss. Posting to the field's queue shows the
        // keyboard after the focus change settles, and the NullPointerException catch covers
        // getActivity() returning null once the fragment is detached.
        final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputMethodManager imm =  (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
                        } catch (NullPointerException e){}
                    }
                });
            }
        };
        nameEditText.setOnFocusChangeListener(onFocusChangeListener);
        // Requesting focus here triggers the listener above, so the keyboard opens together with
        // the dialog.
        nameEditText.requestFocus();

        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        typeList = foodMemoDatabase.getLatestCategoryNames(userId, "自重トレーニング", 300);
        // Index 0 is a prompt entry, so a size of 1 means the query returned no names and the
        // spinner is hidden.
        typeList.add(0, "種目を選択");
        Spinner typeSpinner = dialogLayout.findViewById(R.id.dialog_bodyweight_type);
        if (typeList.size() == 1){
            typeSpinner.setVisibility(View.GONE);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, typeList);
            typeSpinner.setAdapter(adapter);
            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is skipped so that the initial selection a Spinner reports after
                    // its adapter is set does not overwrite the prefilled name.
                    if (position != 0) {
                        String item = (String) ((Spinner) parent).getSelectedItem();
                        nameEditText.setText(item);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }

        // The second spinner follows the same pattern, using the stored item names for this
        // training type.
        List<String> nameList = foodMemoDatabase.getItemNames("自重トレーニング");
        nameList.add(0, "トレーニングメニューから選択");
        Spinner nameSpinner = dialogLayout.findViewById(R.id.dialog_bodyweight_name_spinner);
        if (nameList.size() == 1){
            nameSpinner.setVisibility(View.GONE);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, nameList);
            nameSpinner.setAdapter(adapter);
            nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        String item = (String) ((Spinner) parent).getSelectedItem();
                        nameEditText.setText(item);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }

        setCancelable(false);
        dialogBuilder.setView(dialogLayout);

        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String name = nameEditText.getText().toString();
            // NAME is stored before the empty check so that a reopened dialog shows exactly what
            // was typed.
            if (args != null){
                args.putString("NAME", name);
            }
            if (TextUtils.isEmpty(name)){
                Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
                // The current dialog closes on the button press anyway, so a new instance with the
                // same bundle takes its place; the return stops the flow at this step.
                reopenKoumoku(this.args);
                return;
            }
            Dialog_bodyweight_4_number dialogBodyWeight4Number = new Dialog_bodyweight_4_number();
            dialogBodyWeight4Number.setArguments(this.args);
            dialogBodyWeight4Number.show(getParentFragmentManager(), "weight");
        }
    }

    private void reopenKoumoku(Bundle args) {
        Dialog_bodyweight_3_koumoku dialogBodyweightKoumoku = new Dialog_bodyweight_3_koumoku();
        dialogBodyweightKoumoku.setArguments(args);
        dialogBodyweightKoumoku.show(getParentFragmentManager(), "muscle2Koumoku");
    }
}
