/*
 * Edits the exercise name stored in the FOOD3 column of one record. onViewCreated reads "MESSAGE",
 * "KEY_ID", "NO" and "NAME" from the arguments and prefills the text field. It then fills two
 * optional spinners from the database: recent category names for keyId, and item names, both under
 * the same fixed category string. Picking a real entry in either spinner copies it into the text
 * field, so the spinners only help with typing. Save writes the field to FOOD3, flags a pending
 * update on the host activity and closes it. onResume puts focus and the soft keyboard on the
 * field.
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

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B2_Edit_3_koumoku extends Fragment {
    private EditText nameInput;
    /**
     * Opened in onViewCreated and used only to fill the spinners. save opens and closes its own
     * instance.
     */
    private FoodMemoDatabase database;
    private Bundle args;
    private int keyId;
    private int no;
    private String name;
    /**
     * Spinner rows: index 0 is a placeholder label and the rest are database names in the order
     * returned.
     */
    private List items;
    private View rootView;

    private void populateKindSpinner() {
        items = database.getLatestCategoryNames(keyId, "自重トレーニング", 300);
        items.add(0, "種目");

        Spinner kindSpinner = (Spinner) rootView.findViewById(R.id.spinner_kind);
        // Because of the placeholder at index 0, a size of 1 means there are no real entries, so
        // the spinner is hidden rather than shown empty.
        if (items.size() == 1) {
            kindSpinner.setVisibility(View.GONE);
        } else {
            kindSpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_list_item_1, items));
            kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, 
                        int position, long id) {
                    // A Spinner reports its initial selection, position 0, when it is first laid
                    // out. Skipping position 0 keeps that event from replacing the prefilled name
                    // with the placeholder.
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String selectedItem = (String) spinner.getSelectedItem();
                        nameInput.setText(selectedItem);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
        }
    }

    private void populateMenuSpinner() {
        List menuItems = database.getItemNames("自重トレーニング");
        menuItems.add(0, "メニュー");

        Spinner menuSpinner = (Spinner) rootView.findViewById(R.id.spinner_menu);
        // Same rule as the kind spinner: if only the placeholder is present, the spinner is
        // hidden.
        if (menuItems.size() == 1) {
            menuSpinner.setVisibility(View.GONE);
        } else {
            menuSpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_list_item_1, menuItems));
            menuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                        int position, long id) {
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String selectedItem = (String) spinner.getSelectedItem();
                        nameInput.setText(selectedItem);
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
        String newName = nameInput.getText().toString();
        
        // The arguments are optional here. When they are present, the new name is also written
        // back into them.
        if (args != null) {
            args.putString("NAME", newName);
        }
        
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // The text is written exactly as typed, including an empty string. A missing NO makes this
        // target record -1.
        db.updateColumnByNo(no, "FOOD3", newName);
        db.close();

        Base2Activity activity = (Base2Activity) getActivity();
        activity.setUpdatePending();
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b2_edit_3_koumoku, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen brings the keyboard back.
        nameInput.requestFocus();
        showKeyboard(nameInput);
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
            name = args.getString("NAME");
        }

        // Set header message if provided
        if (!message.equals("")) {
            TextView header = (TextView) view.findViewById(R.id.header_message);
            header.setText(message);
        }

        // Initialize name input
        nameInput = (EditText) view.findViewById(R.id.edit_text_1);
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            // Puts the cursor after the last character so that typing appends to the name.
            nameInput.setSelection(name.length());
        }

        // Initialize database and spinners
        database = new FoodMemoDatabase(getActivity());
        populateKindSpinner();
        populateMenuSpinner();

        // Set up save button
        Button saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }
}
