/*
 * Full-screen form of the seconds/reps and set-count step, drawn from a fragment layout instead of
 * an alert dialog. onCreateView inflates the layout. onViewCreated reads the argument Bundle,
 * fills the fields, sets up the history spinner and wires the OK and cancel buttons. onResume
 * focuses the first field and raises the keyboard. OK stores WEIGHT and SET into the same Bundle,
 * opens Dialog_bodyweight_5_select_degree with it and dismisses this dialog, while cancel hides
 * the keyboard and dismisses without passing anything on.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

/**
 *
 * This is a simple dialog DialogFragment.
 *
 */
public class Dialog_bodyweight_4_number_full_screen extends Dialog_Edit_BodyWeight_Base {
    private EditText weightField;
    private EditText setField;

    private String exerciseName;
    private String weight;
    private String sets;

    private int keyId;
    private int number;
    private String fragmentName;
    private int position;

    private Bundle arguments;
    /**
     * Kept so setupHistorySpinner can find the spinner; it holds a view only after onViewCreated
     * has stored it.
     */
    private View rootView; // スピナーよう
    /**
     * Holds the prompt at index 0 followed by one formatted line per history row.
     */
    private List spinnerItems;
    private List history; // 履歴をListに

    /**
     * スピナーの内容設定
     */
    private void setupHistorySpinner() {
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        String category = "自重トレーニング";

        // Result rows are Bundles read by key; FOOD4 is shown as seconds/reps and FOOD6 as the set
        // count, and the same keys prefill the fields on selection.
        history = db.getRecentRecords(keyId, category, exerciseName, 150);

        // 履歴を表示用の文字列Listに変換
        List historyList = new ArrayList();
        for (Object row : history) {
            Bundle data = (Bundle) row;
            historyList.add(String.format("%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s"
                    , data.getString("TIMESTAMP")
                    , data.getString("FOOD3")
                    , data.getString("FOOD4")
                    , data.getString("FOOD6")
            ));
        }

        spinnerItems = new ArrayList<>(historyList);
        // The prompt at index 0 shifts every record by one, so item 2 corresponds to history
        // element 1.
        spinnerItems.add(0, "履歴から選択");

        Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner_dialog_history);

        // Only the prompt being present means the query returned nothing, so the spinner is
        // hidden.
        if (spinnerItems.size() == 1) {
            spinner.setVisibility(View.GONE);
        }
        else {
            // スピナーに表示するViewと表示内容(リスト)を設定
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, spinnerItems));
            // スピナーに選択リスナを登録
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Selecting the prompt, including the spinner's first automatic selection,
                    // changes nothing.
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String _item = (String) spinner.getSelectedItem();

                        Bundle data = (Bundle) history.get(position - 1);
                        weight = data.getString("FOOD4");
                        sets = data.getString("FOOD6");

                        // Empty stored values keep what the user already typed.
                        if (!TextUtils.isEmpty(weight)) {
                            weightField.setText(weight);
                        }
                        if (!TextUtils.isEmpty(sets)) {
                            setField.setText(sets);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            }
            );
        }
    }

    private void showKeyboard(View v) {
        // The keyboard is only requested when the view actually takes focus; getActivity()
        // supplies the service, so the fragment must be attached.
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 入力値をBundleに入れて程度選択画面へ
     */
    private void saveAndNext() {
        // Fields are read as typed, so blank fields forward empty strings.
        weight = weightField.getText().toString();
        sets = setField.getText().toString();

        // The same Bundle goes forward, carrying every key from earlier steps plus these two.
        if (arguments != null) {
            arguments.putString("WEIGHT", weight);
            arguments.putString("SET", sets);
        }

        Dialog_bodyweight_5_select_degree dialog_bodyweight_5_select_degree = new Dialog_bodyweight_5_select_degree();
        dialog_bodyweight_5_select_degree.setArguments(arguments);
        dialog_bodyweight_5_select_degree.show(getParentFragmentManager(), "degree");
        // Nothing closes this fragment on its own, so it is dismissed after the next step has been
        // shown.
        dismiss();
    }

    /**
     * フルスクリーン用のレイアウトを生成
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning a view makes the DialogFragment place this layout inside the Dialog from
        // onCreateDialog.
        return inflater.inflate(R.layout.fragment_dialog_weight_3a_r_full_screen, container,false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onViewCreated, so weightField is already bound; doing this on each resume
        // brings the keyboard back whenever the screen returns to the foreground.
        weightField.requestFocus();
        showKeyboard(this.weightField);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        String setMessage = "";
        arguments = getArguments();

        if (arguments != null) {
            setMessage = arguments.getString("message", "");
            keyId = arguments.getInt("KEY_ID");
            // NO is read as a String and parsed here, so a stored value that is not numeric throws
            // NumberFormatException.
            number = Integer.parseInt(arguments.getString("NO", "-1"));
            fragmentName = arguments.getString("FRAGMENT_NAME","");
            // 現状使っていない
            position = arguments.getInt("POSITION", 1234567890);
            exerciseName = arguments.getString("NAME");

            // nullの可能性があるので以下設定で排除する。
            weight = arguments.getString("WEIGHT", "");
            sets = arguments.getString("SET", "");
        }

        // A non-empty message replaces the title text; otherwise the layout's own text stays.
        if (!setMessage.equals("")) {
            ((TextView) view.findViewById(R.id.textView_dialog_title)).setText(setMessage);
        }

        weightField = (EditText)view. findViewById(R.id.editText_weight);
        setField = (EditText) view.findViewById(R.id.editText_set);

        // Empty-string defaults from above leave the fields blank when WEIGHT or SET is absent.
        if (!TextUtils.isEmpty(weight)) {
            weightField.setText(weight);
        }
        if (!TextUtils.isEmpty(sets)) {
            setField.setText(sets);
        }

        // Must come after the fields are bound and rootView is stored, because it reads rootView
        // and its listener writes into both fields.
        setupHistorySpinner();

        final Button nextButton = (Button) view.findViewById(R.id.btn_dialog_ok);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveAndNext();
            }
        });

        final Button btnClose = (Button) view.findViewById(R.id.btn_dialog_cancel);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // キーボードを消す
                if(getActivity().getCurrentFocus() != null) {
                    InputMethodManager content = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    content.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Drops the platform title bar so the inflated layout fills the window;
        // requestWindowFeature must run before content is set, which is why it happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
