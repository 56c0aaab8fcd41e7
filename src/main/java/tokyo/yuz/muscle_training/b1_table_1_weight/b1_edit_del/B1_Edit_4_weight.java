/*
 * Lets the user edit the weight, reps and sets of one workout record and save them. Values arrive
 * in the fragment arguments and prefill three text fields. They can be replaced by picking a past
 * record from a spinner filled from the database for the same key, category and exercise name.
 * Saving writes the field text to the record numbered by "NO", flags the host Base2Activity for an
 * update and closes that activity.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_4_weight extends Fragment {
    private EditText weightInput, repsInput, setsInput;
    private View rootView;
    private Bundle arguments;
    int recordNo, keyId, position;
    String exerciseName, fragmentName;
    /**
     * Current values: first from the arguments, then overwritten by a history pick, and finally
     * read from the fields on save.
     */
    String weight, reps, sets;
    /**
     * Records in the same order as the spinner entries after the prompt, kept so a spinner
     * position can be mapped back to its record.
     */
    List<Bundle> history ;

    List<String> spinnerItems;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_weight_4_row, container, false);
    }
    // 画面表示時に重量欄へフォーカスしキーボードを表示
    @Override
    public void onResume() {
        super.onResume();
        weightInput.requestFocus();
        focusAndShowKeyboard(weightInput);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        arguments = getArguments();
        String msg="";
        if (arguments != null) {
            msg = arguments.getString("message","");
            keyId = arguments.getInt("KEY_ID");
            // "NO" arrives as a string; a missing value gives -1, while a non-numeric one makes
            // parseInt throw NumberFormatException.
            recordNo =Integer.parseInt(arguments.getString("NO","-1"));
            fragmentName =arguments.getString("FRAGMENT_NAME","");
            position = arguments.getInt("POSITION",1234567890);
            exerciseName = arguments.getString("NAME");
            weight = arguments.getString("WEIGHT","");
            reps = arguments.getString("NUMBER","");
            sets = arguments.getString("SET","");
        }
        // The title keeps its layout text unless a non-empty "message" argument was passed.
        if(!msg.equals(""))((TextView)view.findViewById(R.id.title)).setText(msg);

        // EditTextの初期化
        weightInput = view.findViewById(R.id.edit_weight_input);
        repsInput = view.findViewById(R.id.edit_reps_input);
        setsInput = view.findViewById(R.id.edit_sets_input);
        // Only non-empty arguments prefill a field, so an absent value leaves the layout's own
        // text or hint in place.
        if (!TextUtils.isEmpty(weight))weightInput.setText(weight);
        if (!TextUtils.isEmpty(reps)) repsInput.setText(reps);
        if (!TextUtils.isEmpty(sets)) setsInput.setText(sets);

        // Must run after rootView and the fields are set, because it finds the spinner through
        // rootView and its listener writes into the fields.
        loadHistory(); // 履歴データをロード

        Button saveButton = view.findViewById(R.id.edit_save_button);
        saveButton.setOnClickListener(v -> saveRecord());

    }
    /**
     * Reads the three fields as raw text without any check, copies them into the arguments bundle
     * under the keys they were read from, and updates the database row. It then marks the host
     * activity for refresh before finishing it; the cast requires the host to be a Base2Activity.
     */
    private void saveRecord() {
        weight = weightInput.getText().toString();
        reps = repsInput.getText().toString();
        sets = setsInput.getText().toString();
        if (arguments  != null) {arguments.putString("WEIGHT",weight);arguments.putString("NUMBER",reps);arguments.putString("SET",sets);}
        FoodMemoDatabase fm = new FoodMemoDatabase(getActivity());
        fm.updateRecordValues(recordNo+"",weight,reps,sets);
        Base2Activity activity = (Base2Activity) getActivity();  // ここでキャストして取得
        activity.setUpdatePending();  // フラグを設定
        activity.finish();
    }

    private void loadHistory() {
        FoodMemoDatabase fm = new FoodMemoDatabase(getActivity());
        history = fm.getRecentRecords(keyId,"筋トレ",exerciseName,150);
        List<String> items = new ArrayList<>();
        for (Bundle record : history) {
            String timestamp = record.getString("TIMESTAMP");
            String weight = record.getString("FOOD3");
            String reps = record.getString("FOOD4");
            String sets = record.getString("FOOD5");
            String memo = record.getString("FOOD6");

            // Each record becomes one spinner label, with its timestamp on its own line.
            items.add(String.format(
                    "%s \n %s %skg %s回 %sセット\n",
                    timestamp, weight, reps, sets, memo
            ));
        }

        // Spinnerに設定
        spinnerItems = new ArrayList<>(items);
        // Index 0 is a prompt, so every history record sits one position later in the spinner than
        // in the list.
        spinnerItems.add(0, "履歴から選択");  // 最初の項目を追加

        Spinner spinner = rootView.findViewById(R.id.weight_spinner_suggestions);
        // A size of 1 means only the prompt is present, so there is no history and the spinner is
        // hidden instead of offering an empty choice.
        if(spinnerItems.size()==1) spinner.setVisibility(View.GONE) ;
        else{
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, spinnerItems);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping position 0 keeps the prompt from touching the fields, including the
                    // selection a Spinner reports for its first item once the adapter is set.
                    if (position != 0) {  // 1番目以外が選ばれた場合
                        String selectedItem = (String) parent.getSelectedItem();

                        // For example, spinner position 3 maps to history index 2, the third
                        // record.
                        Bundle selectedRecord = history.get(position - 1);  // 注意：アイテムリストから1を引いて対応する履歴を取得
                        weight = selectedRecord.getString("FOOD4");
                        reps = selectedRecord.getString("FOOD5");
                        sets = selectedRecord.getString("FOOD6");

                        // Empty or missing values in the chosen record leave the current field
                        // text as it is rather than clearing it.
                        if (!TextUtils.isEmpty(weight)) {
                            weightInput.setText(weight);
                        }
                        if (!TextUtils.isEmpty(reps)) {
                            repsInput.setText(reps);
                        }
                        if (!TextUtils.isEmpty(sets)) {
                            setsInput.setText(sets);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // 何も選ばれなかった場合の処理
                }
            });
        }
    }
    /**
     * Shows the soft keyboard only when the view actually took focus; SHOW_IMPLICIT marks the
     * request as not directly made by the user.
     */
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
