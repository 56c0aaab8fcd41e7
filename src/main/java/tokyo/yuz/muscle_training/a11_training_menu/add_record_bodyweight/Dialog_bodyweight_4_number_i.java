/*
 * Collects the seconds-or-reps value and the set count for a bodyweight record, optionally filled
 * from past records, and then opens the effort-level picker. onCreateView inflates the layout,
 * onCreateDialog removes the title bar, and onViewCreated reads the arguments, pre-fills both
 * EditTexts, builds the history spinner and wires the buttons. The arguments Bundle is kept in a
 * field, receives the entered WEIGHT and SET, and is handed to Dialog_bodyweight_5_select_degree_i
 * as its arguments. The OK handler re-reads the EditTexts, so a spinner choice reaches the bundle
 * only through the text it wrote into them, and later typing overrides it.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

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
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

/**
 * 秒数` 回数, セット数を選択
 */
public class Dialog_bodyweight_4_number_i extends Dialog_Edit_BodyWeight_Base {

    // EditText
    private EditText weight_editText;
    private EditText set_editText;

    // 各行の詳細データ
    private List history;
    /**
     * spinnerListItem holds one display string per history row plus a leading prompt, so spinner
     * index i corresponds to history index i-1.
     */
    private List spinnerListItem;
    private String selectWeight;
    private String selectSet;

    // 引数で受け取った値
    private Bundle bundle;
    private int keyId;
    private int recordNo;

    private String fragmentName;

    private int position;

    // View
    private View v;

    // トレーニング種目
    private String exerciseName;


    /**
     * 画面の各部品をセット
     */
    @Override
    public void onViewCreated(View view1, Bundle savedInstanceState) {

        super.onViewCreated(view1, savedInstanceState);

        // 履歴スピナーエリアに使用
        v = view1;


        // Kept in a field because saveAndSelectDegree writes the entered values into this same
        // Bundle and forwards it.
        bundle = getArguments();

        // Bundle受け取れるか小テスト
        String dateTitle = "";
        if(bundle!=null){
            dateTitle = bundle.getString("message","");
            keyId = bundle.getInt("KEY_ID");
            recordNo = bundle.getInt("NO",-1);
            fragmentName = bundle.getString("FRAGMENT_NAME","");
            position = bundle.getInt("POSITION",1234567890);
            exerciseName = bundle.getString("NAME");
            selectWeight = bundle.getString("WEIGHT", "");
            selectSet = bundle.getString("SET", "");
        }
        // The date title keeps its layout text unless a non-empty message argument is given.
        if(!dateTitle.equals("")) {
            // 日付タイトル
            TextView date_TextView = (TextView) view1.findViewById(R.id.date_TextView);
            date_TextView.setText(dateTitle);
        }

        // EditText
        weight_editText = (EditText) view1.findViewById(R.id.weight_editText);
        set_editText = (EditText) view1.findViewById(R.id.set_editText);

        // すでにセットされていれば
        if (!TextUtils.isEmpty(selectWeight)) {
            weight_editText.setText(selectWeight);
        }
        if (!TextUtils.isEmpty(selectSet)) {
            set_editText.setText(selectSet);
        }

        // 履歴スピナーをセット
        populateHistorySpinner();

        // 確定
        Button saveButton = (Button)view1.findViewById(R.id.ok_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndSelectDegree();
            }
        });

        // キャンセル
        Button cancelButton = (Button)view1.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Hides the soft keyboard only when some view holds focus, since the window token
                // comes from that view. It then dismisses without writing anything to the bundle.
                if (getActivity().getCurrentFocus() != null)
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
            }
        });
    }


    /**
     * onCreateDialog(Bundle savedInstanceState)
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar so only the inflated layout is shown. requestWindowFeature must be
        // called before content is set, which is why it is applied to the freshly created dialog
        // here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // タイトルバーを消す
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    /**
     * レイアウトを生成
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        final View view  = inflater.inflate(R.layout.dialog_bodyweight_4_number, container, false);

        return view;
    }


    /**
     * 履歴の一覧をスピナーにセット
     */
    private void populateHistorySpinner(){

        // 履歴DB
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());

        // 該当種目の履歴を取得
        history = foodMemoDatabase.getRecentRecords(keyId, "自重トレーニング", exerciseName, 150);

        // 履歴リスト
        spinnerListItem = new ArrayList();
        // Each history row becomes one multi-line entry: TIMESTAMP, then FOOD3 as the exercise,
        // FOOD4 under the seconds/reps label and FOOD6 under the sets label.
        Iterator iter = history.iterator();
        while (iter.hasNext()) {
            Bundle rowData = (Bundle)iter.next();
            String training = rowData.getString("FOOD3");
            String set2 = rowData.getString("FOOD4");
            String set3 = rowData.getString("FOOD6");
            String timestamp = rowData.getString("TIMESTAMP");
            String date = String.format("%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s", timestamp, training, set2, set3);
            spinnerListItem.add(date);
        }
        spinnerListItem = new ArrayList<>(spinnerListItem);
        // Index 0 is a prompt, not a record, so every record sits one position lower in the
        // spinner than in history.
        spinnerListItem.add(0,"履歴から選択"); // 先頭に案内文を追加
        Spinner spinner_history = (Spinner) v.findViewById(R.id.set_spinner_history);

        // A size of 1 means the history query returned no rows. The spinner is then hidden, and no
        // adapter or listener is attached.
        if (spinnerListItem.size() == 1) {
            // データ絞り込みで該当なかったらスピナー非表示
            spinner_history.setVisibility(View.GONE);
            return;
        }

        spinner_history.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, spinnerListItem));
        spinner_history.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // 「履歴から選択」のときはデータ更新しない
                if (position == 0) {
                    return;
                }

                // スピナーから選択された値を取得
                Spinner spinner = (Spinner) parent;
                String item = (String)spinner.getSelectedItem();

                // 「履歴から選択」を消した分、-1ずらす
                Bundle rowData = (Bundle)history.get(position - 1);
                selectWeight = rowData.getString("FOOD4");
                selectSet = rowData.getString("FOOD6");

                // Only non-empty history values overwrite the EditTexts, so a record missing one
                // value keeps whatever is already in that field.
                if (!TextUtils.isEmpty(selectWeight)) {
                    // 履歴データがあれば表示
                    weight_editText.setText(selectWeight);
                }
                if (!TextUtils.isEmpty(selectSet)) {
                    // 履歴データがあれば表示
                    set_editText.setText(selectSet);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }





    /**
     * フォーカスしたEditTextに自動で入力欄にカーソル
     * onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each time the dialog resumes, focus returns to the seconds/reps field and the keyboard
        // is requested for it.
        weight_editText.requestFocus();
        showKeyboard(weight_editText);
    }


    /**
     * キーボードを表示
     * @param view
     */
    private void showKeyboard(View view) {

        // The implicit keyboard request is made only if the view actually took focus.
        if (view.requestFocus()) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }

    }


    /**
     * Reads the current EditText text, possibly empty, and writes it as WEIGHT and SET into the
     * shared arguments Bundle. With no arguments nothing is written, and the next dialog receives
     * null. The next dialog is shown on the parent fragment manager before this one dismisses
     * itself.
     */
    private void saveAndSelectDegree(){

        // 入力値を変数に保存
        selectWeight = weight_editText.getText().toString();
        selectSet = set_editText.getText().toString();

        // Bundleがnull以外の場合のみ値をセット
        if (bundle != null) {
            bundle.putString("WEIGHT", selectWeight);
            bundle.putString("SET", selectSet);
        }

        // ダイアログ生成
        Dialog_bodyweight_5_select_degree_i dialog_bodyweight_5_select_degree_i = new Dialog_bodyweight_5_select_degree_i();

        // 引数を設定
        dialog_bodyweight_5_select_degree_i.setArguments(bundle);

        // ダイアログを表示
        dialog_bodyweight_5_select_degree_i.show(getParentFragmentManager(), "degree");

        // ダイアログを閉じる
        dismiss();
    }
}
