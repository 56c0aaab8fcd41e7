/*
 * Fourth step of the add flow, collecting weight, reps and sets that are typed or copied from an
 * earlier record of the same exercise. It reads the forwarded arguments and prefills the three
 * fields from WEIGHT, NUMBER and SET. It then builds a history spinner from FoodMemoDatabase
 * records matching keyId, 筋トレ and the NAME chosen in the previous step. The next button writes the
 * three fields back into the same arguments Bundle and passes it to Add_muscle_5_degree. Cancel
 * here only hides the soft keyboard, and on each resume the weight field takes focus and the
 * keyboard.
 */
package tokyo.yuz.muscle_training.a1_top.Add_1_weight;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Add_muscle_4_weight extends Fragment {
    private View rootView;
    /**
     * Profile id for the history query, taken from KEY_ID or from the settings fallback.
     */
    private int keyId;

    private String fragmentName;
    private int no;
    private int position;

    private Bundle arguments;
    /**
     * Current text for each field. It comes first from the arguments, then from a history pick,
     * and finally from the inputs when next is pressed.
     */
    private String weight;
    private String number;
    private String set;
    private String name;
    private EditText weightInput;
    private EditText numberInput;
    private EditText setInput;

    private List history;  // 履歴を含むリスト
    /**
     * Spinner labels hold one entry per history record in the same order, plus the placeholder at
     * index 0, so label i matches history.get(i - 1).
     */
    private List historyLabels;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // 画面の設定
        View view = inflater.inflate(R.layout.fragment_add_4_weight,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;
        String message = "";

        arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("message", "");
            keyId = arguments.getInt("KEY_ID", new SettingsStore(getActivity()).getId());

            String s_no = arguments.getString("NO", "-1");
            // NO arrives as a string defaulting to "-1"; non-numeric text makes parseInt throw.
            no = Integer.parseInt(s_no);

            fragmentName = arguments.getString("FRAGMENT_NAME", "");
            position = arguments.getInt("POSITION", 1234567890);
            name = arguments.getString("NAME");
            // The empty defaults mean a missing key leaves the matching field blank.
            weight = arguments.getString("WEIGHT","");
            number = arguments.getString("NUMBER","");
            set = arguments.getString("SET","");
        }

        if (!message.equals("")) {
            TextView messageTextView = (TextView) rootView.findViewById(R.id.textView_toolbar);
            messageTextView.setText(message);
        }

        // Following the layout ids, edit_add_2_name holds weight, edit_add_3_name holds reps and
        // edit_add_4_name holds sets.
        weightInput = (EditText) rootView.findViewById(R.id.edit_add_2_name);
        numberInput = (EditText) rootView.findViewById(R.id.edit_add_3_name);
        setInput = (EditText) rootView.findViewById(R.id.edit_add_4_name);
        if(!TextUtils.isEmpty(weight)){
            weightInput.setText(weight);
        }
        if(!TextUtils.isEmpty(number)){
            numberInput.setText(number);
        }
        if(!TextUtils.isEmpty(set)){
            setInput.setText(set);
        }

        setupHistorySpinner();

        // 「次へ」ボタンの設定
        Button nextBtn = rootView.findViewById(R.id.btn_add_1_date_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                saveAndProceed();
            }
        });
        // 「キャンセル」ボタンの設定
        Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボードを閉じる
                if(getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    private void setupHistorySpinner() {
        // A new database helper is opened here. Up to 150 recent records are requested for keyId,
        // 筋トレ and the chosen name.
        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
        // 履歴を含むデータのリストを取得
        history = database.getRecentRecords(keyId, "筋トレ", name,150);

        // 履歴を含むデータのリスト作成
        List<String> log = new ArrayList<String>();

        // Each history entry is a Bundle whose FOOD3 to FOOD6 carry name, weight, reps and sets.
        for (Object recordObject: history) {
            Bundle record = (Bundle) recordObject;

            String recordName = record.getString("FOOD3");
            String recordWeight = record.getString("FOOD4");
            String recordReps = record.getString("FOOD5");
            String recordSets = record.getString("FOOD6");

            // Name 'bench', weight '60', reps '10' and sets '3' give the record's TIMESTAMP, a
            // line break, then 'bench 60kg 10回 3セット' with a trailing break.
            log.add(String.format(
                    "%s \n %s %skg %s回 %sセット\n"
                    , record.getString("TIMESTAMP"), recordName, recordWeight, recordReps, recordSets));
        }

        // A copy of log is used, so inserting the placeholder shifts only the labels and not the
        // records in history.
        historyLabels = new ArrayList<String>(log);
        // 「選択」を追加
        historyLabels.add(0, "履歴から選択");

        // 履歴を含むデータを取得するためのスピナー設定
        Spinner spinner = rootView.findViewById(R.id.spinner_log);

        // If only the placeholder is left there are no matching records, and the spinner is
        // hidden.
        if(historyLabels.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, historyLabels));
            // スピナーからデータを選択
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Position 0 is the placeholder and is ignored, including the initial
                    // selection the spinner reports after setup.
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String item = (String) spinner.getSelectedItem();
                        // Labels are offset by the placeholder, so picking position 3 reads
                        // history.get(2).
                        Bundle record = (Bundle) history.get(position-1);

                        weight = record.getString("FOOD4");
                        number = record.getString("FOOD5");
                        set = record.getString("FOOD6");
                        // Empty values in a record leave the current field text in place instead
                        // of clearing it.
                        if(!TextUtils.isEmpty(weight)){
                            weightInput.setText(weight);
                        }
                        if(!TextUtils.isEmpty(number)){
                            numberInput.setText(number);
                        }
                        if(!TextUtils.isEmpty(set)){
                            setInput.setText(set);
                        }
                    }
                }

                public void onNothingSelected(AdapterView parent) {
                    // 何も選択しない場合の処理
                }
            });
        }
    }

    private void saveAndProceed() {
        weight = weightInput.getText().toString();
        number = numberInput.getText().toString();
        set = setInput.getText().toString();

        // All three values are copied as typed, empty text included, and no value check happens
        // before moving on.
        if(arguments != null) {
            arguments.putString("WEIGHT", weight);
            arguments.putString("NUMBER", number);
            arguments.putString("SET", set);
        }

        openDegreeFragment(arguments);
    }

    private void openDegreeFragment(Bundle bundle) {
        FragmentManager fragt_mana = getParentFragmentManager();
        FragmentTransaction transaction = fragt_mana.beginTransaction();
        Fragment fragment = new Add_muscle_5_degree();
        fragment.setArguments(bundle);
        // No back stack entry is added, so this screen is replaced rather than kept.
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the weight field is refocused and the keyboard raised again.
        super.onResume();

        // 重量入力欄にフォーカスをあてる
        weightInput.requestFocus();
        // 重量入力欄のキーボードを表示する
        showKeyboard(weightInput);

    }

    // showKeyboard () は EditText にフォーカスしてキーボードを表示するメソッド。
    private void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
