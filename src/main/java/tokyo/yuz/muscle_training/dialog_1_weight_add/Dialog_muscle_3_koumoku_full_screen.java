/*
 * Full-screen third step of the entry flow, where the user names the exercise by typing it or by
 * picking it from two spinners filled from FoodMemoDatabase. onViewCreated reads the shared
 * arguments Bundle, prefills the name field and builds both spinners, and onResume then focuses
 * the field and raises the keyboard. The done button stores the text under NAME and, if it is not
 * empty, adds Dialog_muscle_4_weight_full_screen to the same a2_KeyExplain container with the same
 * Bundle and dismisses this screen.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del.Dialog_Edit_Weight_Base;

public class Dialog_muscle_3_koumoku_full_screen extends Dialog_Edit_Weight_Base {
    private int keyId;
    private int no;
    private String fragmentName;
    private int position;
    private String name;
    private EditText nameEdit;
    private FoodMemoDatabase database;
    private List exerciseNames;
    private View rootView;
    private Bundle arguments;

    private void setupExerciseSpinner() {
        // A placeholder is inserted at index 0, so the database call must return a list that
        // accepts inserts; when no names are stored only the placeholder is left and the spinner
        // is hidden.
        exerciseNames = this.database.getLatestCategoryNames(keyId, "筋トレ", 300);
        exerciseNames.add(0, "種目");
        Spinner spinner = (Spinner) rootView.findViewById(R.id.category_spinner);
        if (exerciseNames.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setAdapter(new ArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, exerciseNames));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Position 0 is the placeholder, which is selected when the adapter is set;
                    // ignoring it keeps the first selection callback from overwriting a prefilled
                    // name.
                    if (position == 0){
                        return;
                    }
                    String content = (String)((Spinner)parent).getSelectedItem();
                    nameEdit.setText(content);
                }

                public void onNothingSelected(AdapterView parent) {
                }
            });
        }
    }

    private void setupMenuSpinner() {
        // Uses the same placeholder and hiding rule as the exercise spinner, with names from
        // getItemNames; both spinners write into the one name field, so the last pick wins.
        List menu_names = this.database.getItemNames("筋トレ");
        menu_names.add(0, "メニュー");
        Spinner spinner = (Spinner) rootView.findViewById(R.id.menu_spinner);
        if (menu_names.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setAdapter(new ArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, menu_names));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    if (position == 0) {
                        return;
                    }

                    String content = (String)((Spinner)parent).getSelectedItem();
                    nameEdit.setText(content);
                }

                public void onNothingSelected(AdapterView parent) {
                }
            });
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_modify_name,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // nameEdit is set in onViewCreated, which runs before onResume, so it is ready here.
        nameEdit.requestFocus();
        showKeyboard(nameEdit);
    }

    private void openWeightScreen(Bundle arguments){
        Fragment weightFragment = null;
        weightFragment = new Dialog_muscle_4_weight_full_screen();
        weightFragment.setArguments(arguments);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.add(R.id.a2_KeyExplain, weightFragment).commit();
    }

    private void showKeyboard(View view) {
        // The keyboard is asked for only once focus is actually taken, and SHOW_IMPLICIT lets the
        // system decline the request.
        if (view.requestFocus()) {
            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onSaveClicked() {
        String nameStr = this.nameEdit.getText().toString();
        if (arguments != null) {
            // NAME is written before the empty check, so an empty entry still replaces any earlier
            // NAME in the shared Bundle while this screen stays open.
            arguments.putString("NAME", nameStr);
        }
        if (TextUtils.isEmpty(nameStr)) {
            Toast.makeText(this.getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
            return;
        }
        // The weight screen is added before this one is dismissed; if arguments was null, the next
        // screen gets no arguments.
        this.openWeightScreen(arguments);
        this.dismiss();

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        String message = "";
        this.arguments = this.getArguments();
        if (arguments != null) {
            message = arguments.getString("message", "");
            this.keyId = arguments.getInt("KEY_ID");
            // NO must be absent or a decimal integer string, otherwise NumberFormatException is
            // thrown.
            this.no = Integer.parseInt(arguments.getString("NO", "-1"));
            this.fragmentName = arguments.getString("FRAGMENT_NAME", "");
            this.position = arguments.getInt("POSITION", 1234567890);
            this.name = arguments.getString("NAME");
        }
        if (!message.equals("")) {
            ((TextView) view.findViewById(R.id.title)).setText(message);
        }

        this.nameEdit = (EditText) view.findViewById(R.id.name);
        if (!TextUtils.isEmpty(this.name)) {
            this.nameEdit.setText(name);
            // Moves the cursor to the end of the prefilled name so that typing adds to it.
            this.nameEdit.setSelection(name.length());
        }

        // The database must exist before the spinners are built, since both of them query it.
        this.database = new FoodMemoDatabase(getActivity());
        this.setupExerciseSpinner();
        this.setupMenuSpinner();
        ((Button) view.findViewById(R.id.btn_done)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog_muscle_3_koumoku_full_screen.this.onSaveClicked();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to run before the dialog gets its content view, which is why it
        // comes straight after the base class builds the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
