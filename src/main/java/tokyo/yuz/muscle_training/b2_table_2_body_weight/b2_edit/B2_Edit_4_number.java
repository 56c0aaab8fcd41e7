/*
 * Edits two values of one record, the FOOD4 and FOOD6 columns, shown in weightInput and setInput.
 * onViewCreated reads the record's keys from the arguments and prefills both fields. It also loads
 * a history spinner of recent records for the same keyId, fixed category and exercise name.
 * Choosing a history row copies that row's FOOD4 and FOOD6 into the fields. Save writes both
 * fields in one database call, flags a pending update on the host activity and closes it. The
 * second button only hides the keyboard.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B2_Edit_4_number extends Fragment {
    private EditText weightInput;
    private EditText setInput;
    /**
     * Holds the Bundles returned by getRecentRecords, each read for FOOD3, FOOD4, FOOD6 and
     * TIMESTAMP. History index i is shown at spinner position i + 1.
     */
    private List history;
    private Bundle args;
    private int keyId;
    private int no;
    private int position;
    private String name;
    /**
     * These first hold the argument values, then the values last picked from history or saved.
     */
    private String weight;
    private String set;
    private String fragmentName;
    private List items;
    private View rootView;

    private void loadHistorySpinner() {
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // The query is filtered by keyId, the category string and the exercise name from "NAME",
        // with 150 passed as given.
        history = db.getRecentRecords(keyId, "自重トレーニング", name, 150);
        
        List formattedItems = new ArrayList();
        Iterator iterator = history.iterator();
        
        while (iterator.hasNext()) {
            Bundle workoutData = (Bundle) iterator.next();
            String exercise = workoutData.getString("FOOD3");
            String reps = workoutData.getString("FOOD4");
            String sets = workoutData.getString("FOOD6");
            String timestamp = workoutData.getString("TIMESTAMP");
            
            // Each record becomes a multi-line label: the timestamp, then the exercise, then FOOD4
            // and FOOD6 after their labels.
            formattedItems.add(String.format(
                "%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s",
                timestamp, exercise, reps, sets
            ));
        }
        
        items = new ArrayList(formattedItems);
        // Shifts every record down by one position. The size check below relies on this
        // placeholder.
        items.add(0, "履歴から選択");
        
        Spinner historySpinner = (Spinner) rootView.findViewById(R.id.spinner_history);
        if (items.size() == 1) {
            historySpinner.setVisibility(View.GONE);
        } else {
            historySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_list_item_1, items));
            
            historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, 
                        int position, long id) {
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String selectedItem = (String) spinner.getSelectedItem();
                        // Undoes the placeholder shift. For example, spinner position 3 reads
                        // history index 2.
                        Bundle selectedData = (Bundle) history.get(position - 1);
                        
                        weight = selectedData.getString("FOOD4");
                        set = selectedData.getString("FOOD6");
                        
                        // An empty stored value leaves the field as it is rather than clearing it.
                        if (!TextUtils.isEmpty(weight)) {
                            weightInput.setText(weight);
                        }
                        if (!TextUtils.isEmpty(set)) {
                            setInput.setText(set);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
        }
    }

    private void showKeyboard(View view) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void save() {
        weight = weightInput.getText().toString();
        set = setInput.getText().toString();
        
        if (args != null) {
            args.putString("WEIGHT", weight);
            args.putString("SET", set);
        }
        
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // Both values go through one update keyed by the record number as a string, so a missing
        // NO becomes "-1". Empty fields are stored as empty strings.
        db.updateFood4AndFood6(no + "", weight, set);
        db.close();

        Base2Activity activity = (Base2Activity) getActivity();
        activity.setUpdatePending();
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b2_edit_4_number, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the weight field regains focus and the keyboard each time.
        weightInput.requestFocus();
        showKeyboard(weightInput);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // Get arguments
        String message = "";
        args = getArguments();
        if (args != null) {
            message = args.getString("MESSAGE", "");
            keyId = args.getInt("KEY_ID");
            no = Integer.parseInt(args.getString("NO", "-1"));
            fragmentName = args.getString("FRAGMENT_NAME", "");
            position = args.getInt("POSITION", 1234567890);
            name = args.getString("NAME");
            weight = args.getString("WEIGHT", "");
            set = args.getString("SET", "");
        }

        // Set header message if provided
        if (!message.equals("")) {
            TextView header = (TextView) view.findViewById(R.id.header_message);
            header.setText(message);
        }

        // Initialize inputs with existing values
        weightInput = (EditText) view.findViewById(R.id.edit_text_1);
        setInput = (EditText) view.findViewById(R.id.set);
        
        // Empty argument values leave the inputs as they were laid out.
        if (!TextUtils.isEmpty(weight)) {
            weightInput.setText(weight);
        }
        if (!TextUtils.isEmpty(set)) {
            setInput.setText(set);
        }

        // Load history spinner
        loadHistorySpinner();

        // Set up save button
        Button saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Set up keyboard hide button
        Button hideKeyboardButton = (Button) view.findViewById(R.id.cancel_button);
        hideKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no focused view there is no window token to pass, so nothing is done.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getActivity().getCurrentFocus().getWindowToken(), 
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                }
            }
        });
    }
}
