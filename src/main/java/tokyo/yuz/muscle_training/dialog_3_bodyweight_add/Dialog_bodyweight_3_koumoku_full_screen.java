/*
 * Full-screen form of the exercise-name step, added by the time dialog into a container view. It
 * inflates its own layout, drops the dialog title bar, reads the bundle for an optional message
 * label, NAME, KEY_ID and NO, and fills two spinners from the database that copy a picked entry
 * into the name field. The keyboard opens each time the fragment resumes. The next button stores
 * the field text as NAME in the same bundle, adds the full-screen number fragment to the same
 * container and dismisses itself.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

public class Dialog_bodyweight_3_koumoku_full_screen extends Dialog_Edit_BodyWeight_Base {

    private Bundle args;
    private FoodMemoDatabase database;
    private View rootView;
    private EditText nameEditText;
    private int position, no, keyId;
    private List typeList;
    private String name, fragmentName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning a view here makes the DialogFragment use this layout as the dialog's content.
        return inflater.inflate(R.layout.dialog_bodyweight_3_koumoku_focus, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested right after the base dialog is built, before the
        // fragment's view is set as content, since window features must be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        // 引き継ぎデータの受け取り
        String message = "";
        this.args = getArguments();
        if (this.args != null){
            // message defaults to an empty string so the label keeps its layout text when no
            // message is passed.
            message = this.args.getString("message", "");
            keyId = this.args.getInt("KEY_ID");
            no = Integer.parseInt(this.args.getString("NO", "-1"));
            fragmentName = this.args.getString("FRAGMENT_NAME", "");
            position = this.args.getInt("POSITION", 1234567890);
            name = this.args.getString("NAME");
        }

        // ダイアログのタイトル（表示項目説明）
        if (!message.equals("")){
            ((TextView) view.findViewById(R.id.dialog_bodyweight_3_koumoku_string)).setText(message);
        }

        // 編集テキストボックスセット
        nameEditText = view.findViewById(R.id.dialog_bodyweight_3_koumoku_edit_text_text);
        // The cursor is placed after the prefilled name so that typing appends to it.
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name);
            nameEditText.setSelection(name.length());
        }

        // The database is opened before both spinner setups, which read through this field.
        database = new FoodMemoDatabase(getActivity());

        populateTypeSpinner();
        populateMenuSpinner();

        Button moveNextKoumokuItemBtn = view.findViewById(R.id.dialog_bodyweight_koumoku_move_next);
        moveNextKoumokuItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndNext();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are set in onResume, so they return whenever the fragment comes back
        // to the foreground.
        nameEditText.requestFocus();
        showKeyboard(nameEditText);
    }

    /**
     * 種目セットスピナーセット、各アイテム選択リスナー
     */
    private void populateTypeSpinner() {
        // Recent category names are selected by KEY_ID, which is 0 when the argument or the whole
        // bundle is absent.
        typeList = database.getLatestCategoryNames(keyId, "自重トレーニング", 300);
        typeList.add(0, "種目");
        Spinner typeSpinner = rootView.findViewById(R.id.dialog_bodyweight_3_koumoku_edit_text_type);
        // Index 0 is the prompt entry just inserted, so a size of 1 means no names were found and
        // the spinner is hidden.
        if (typeList.size() == 1){
            typeSpinner.setVisibility(View.GONE);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, typeList);
            typeSpinner.setAdapter(adapter);
            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping position 0 keeps the initial selection callback from replacing the
                    // prefilled name.
                    if (position != 0) {
                        String item = (String) ((Spinner) parent).getSelectedItem();
                        nameEditText.setText(item);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }
    }

    /**
     * メニューセットスピナーセット、各アイテム選択リスナー
     */
    private void populateMenuSpinner() {
        // Same pattern as the type spinner, using the stored item names for this training type.
        List<String> nameList = database.getItemNames("自重トレーニング");
        nameList.add(0, "メニュー");
        Spinner nameSpinner = rootView.findViewById(R.id.dialog_bodyweight_3_koumoku_edit_text_name);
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
    }

    /**
     *  キーボード表示
     * @param v view
     */
    private void showKeyboard(View v) {
        // The keyboard is requested only when the view actually takes focus.
        if(v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void saveAndNext() {
        // The text is passed on as typed, an empty string included; no check is made at this step.
        String name = nameEditText.getText().toString();
        if (args != null){
            args.putString("NAME", name);
        }
        // The number step is added first and this fragment dismissed afterwards, leaving the
        // number fragment in the container.
        openNumberFragment(args);
        dismiss();
    }

    private void openNumberFragment(Bundle bundle){
        // When no arguments arrived, the null bundle is handed over as it is.
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        Fragment newFragment = new Dialog_bodyweight_4_number_full_screen();
        newFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.dialog_bodyweight_control_fragment, newFragment).commit();
    }
}
