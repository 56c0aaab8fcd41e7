/*
 * Offers the same weight, reps and sets entry step as a full-screen fragment view with its own OK
 * and cancel buttons. onCreateView inflates the layout. onViewCreated reads the arguments,
 * pre-fills the three fields, builds the history spinner through loadHistory and wires the
 * buttons. onResume focuses the weight field and asks for the keyboard. OK runs saveWeight, which
 * writes the field text into the shared argument Bundle, shows Dialog_muscle_5_select_degree with
 * it and dismisses this dialog; cancel only hides the keyboard and dismisses.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del.Dialog_Edit_Weight_Base;

public class Dialog_muscle_4_weight_full_screen extends Dialog_Edit_Weight_Base {

    // ルートビュー
    private View r;

    /**
     * Looked up in onViewCreated; onResume, saveWeight and the spinner listener all read them
     * afterwards.
     */
    private EditText weightEdit;
    private EditText numberEdit;
    private EditText setEdit;

    private int no;
    private int keyId;
    private int pagerPosition;
    private String fragmentName;
    private String name;
    private String weight;
    private String number;
    private String set;
    /**
     * The Bundle from getArguments; saveWeight adds the entered values and forwards this same
     * object.
     */
    private Bundle args;
    /**
     * history holds the spinner labels with a placeholder at index 0; records holds the matching
     * Bundles, so label index i maps to records.get(i - 1).
     */
    private List history;
    private List records;

    /**
     * Requires r to hold the root view and keyId and name to be loaded. onViewCreated sets all three before
     * calling this.
     */
    private void loadHistory() {
        // Each call queries the database again and rebuilds both lists. Inside the loop and the
        // listener, a local Bundle named r hides the root-view field r, which is read only at the
        // spinner lookup below.
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        records = foodMemoDatabase.getRecentRecords(keyId, "筋トレ", name, 150);
        List<String> historyLabels = new ArrayList<>();
        for (Object entry : records) {

            Bundle r = (Bundle) entry;
            String recordName = r.getString("FOOD3");
            String recordWeight = r.getString("FOOD4");
            String recordReps = r.getString("FOOD5");
            String recordSets = r.getString("FOOD6");
            String timestamp = r.getString("TIMESTAMP");
            // Each label ends with a newline; e.g. FOOD4 "60", FOOD5 "10", FOOD6 "3" yields the
            // timestamp line, then the name with 60kg 10回 3セット, then a line break.
            String historyLabel = String.format("%s \n %s %skg %s回 %sセット\n", timestamp, recordName, recordWeight, recordReps, recordSets);
            historyLabels.add(historyLabel);
        }
        // Initialized the ArrayList
        history = new ArrayList(historyLabels);
        history.add(0, "履歴から選択");

        Spinner spinner1 = r.findViewById(R.id.spinner_clear_life);
        // Size 1 means the query returned nothing, so the spinner is hidden and gets neither
        // adapter nor listener.
        if (history.size() == 1) {
            spinner1.setVisibility(View.GONE);
        } else {
            spinner1.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, history));
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // 先頭以外の場合
                    if (pos != 0) {
                        // The placeholder row is ignored; otherwise the offset maps the row to its
                        // record, e.g. pos 2 reads records.get(1).
                        Spinner spinner = (Spinner) parent;
                        final String item = (String) spinner.getSelectedItem();
                        // spinner selected
                        Bundle r = (Bundle) records.get(pos - 1);
                        weight = r.getString("FOOD4");
                        number = r.getString("FOOD5");
                        set = r.getString("FOOD6");
                        // Empty or missing record values keep whatever the field already shows.
                        if (!TextUtils.isEmpty(weight)) {
                            weightEdit.setText(weight);
                        }
                        if (!TextUtils.isEmpty(number)) {
                            numberEdit.setText(number);
                        }
                        if (!TextUtils.isEmpty(set)) {
                            setEdit.setText(set);
                        }
                    }
                }
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    //***********************************************
    private void showKeyboard(View view) {
        // The keyboard is requested only when the view accepted focus; if requestFocus returns
        // false nothing is shown.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void saveWeight() {
        // Store the text input
        weight = weightEdit.getText().toString();
        number = numberEdit.getText().toString();
        set = setEdit.getText().toString();
        // Without arguments nothing is stored, and the degree dialog below receives null
        // arguments.
        if (args != null) {
            args.putString("WEIGHT", weight);
            args.putString("NUMBER", number);
            args.putString("SET", set);
        }
        // The forwarded Bundle still carries the caller's keys such as NAME and KEY_ID along with
        // WEIGHT, NUMBER and SET.
        Dialog_muscle_5_select_degree dialog5 = new Dialog_muscle_5_select_degree();
        dialog5.setArguments(args);
        dialog5.show(getActivity().getSupportFragmentManager(), "degree");

        // The degree dialog is shown through the activity's fragment manager before this dialog is
        // dismissed.
        dismiss();

    }

    // *********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery places the returned view itself.
        View v = inflater.inflate(R.layout.fullscreen_dialog_muscle_4_weight, container, false);
        return v;
    }

    // *********************************************************************************************

    @Override
    public void onResume() {
        // onResume runs after onViewCreated, so weightEdit is already assigned; it runs again on
        // each return to the foreground, refocusing the weight field every time.
        super.onResume();
        weightEdit.requestFocus();
        showKeyboard(weightEdit);
    }

    // *********************************************************************************************

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Stored so loadHistory can find the spinner inside this view.
        r = v;

        args = getArguments();
        String message;
        if (args != null) {
            // message is optional; without arguments or without the key it stays empty and the
            // message view keeps its layout text.
            message = args.getString("message", "");
            keyId = args.getInt("KEY_ID");
            // NO is a string that defaults to "-1"; non-numeric text makes parseInt throw
            // NumberFormatException.
            no = Integer.parseInt(args.getString("NO", "-1"));
            fragmentName = args.getString("FRAGMENT_NAME", "");
            pagerPosition = args.getInt("POSITION", 1234567890);
            name = args.getString("NAME");
            weight = args.getString("WEIGHT", "");
            number = args.getString("NUMBER", "");
            set = args.getString("SET", "");
        } else {
            message = "";
        }

        if (!message.equals("")) {
            TextView mTextView =  v.findViewById(R.id.d_message);
            mTextView.setText(message);
        }

        // These must be assigned before any spinner pick, since the listener writes into them.
        weightEdit = v.findViewById(R.id.et_full_weight);
        numberEdit = v.findViewById(R.id.et_full_number);
        setEdit = v.findViewById(R.id.et_full_set);

        if (!TextUtils.isEmpty(weight)) {
            weightEdit.setText(weight);
        }
        if (!TextUtils.isEmpty(number)) {
            numberEdit.setText(number);
        }
        if (!TextUtils.isEmpty(set)) {
            setEdit.setText(set);
        }

        // **********************************************
        // 履歴
        loadHistory();

        // Store the text input
        Button ok = v.findViewById(R.id.ok);
        // OK delegates to saveWeight, which both forwards the values and dismisses.
        ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveWeight();
                    }
                }
        );
        // キャンセル
        Button cancel = v.findViewById(R.id.cancel);
        // Cancel hides the keyboard before calling dismiss(). It does so only when a focused view
        // exists to supply the window token.
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // キーボードを隠す
                        if (getActivity().getCurrentFocus() != null) {
                            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        dismiss();
                    }
                }
        );
    }

    // *********************************************************************************************

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed on the dialog returned by super; requestWindowFeature has to be
        // called before the window gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;

    }

}
