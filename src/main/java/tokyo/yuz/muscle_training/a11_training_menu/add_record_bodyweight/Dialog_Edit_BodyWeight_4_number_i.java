/*
 * Edits the reps/seconds value (FOOD4) and the set count (FOOD6) of one bodyweight record, using
 * the custom dialog_settings layout. onViewCreated reads the arguments, fills the two inputs and
 * builds a history spinner from recent records of the same exercise; choosing an entry copies its
 * values into the inputs. The OK button saves the inputs to the row given by NO, mirrors them into
 * the arguments bundle, refreshes the matching part page and dismisses the dialog; the cancel
 * button hides the keyboard and dismisses. onResume focuses the first input and opens the
 * keyboard, and onCreateDialog drops the window title bar.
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

import app.training.popup.TrainingPartPage;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

public class Dialog_Edit_BodyWeight_4_number_i extends Dialog_Edit_BodyWeight_Base {

    /**
     * Kept from onViewCreated so setupHistorySpinner can find the spinner in the same layout.
     */
    View view;
    /**
     * no is the row key used for the update, parsed from the NO string. position comes from
     * POSITION.
     */
    private int no, position;  //position=データベース上のポジション
    String message; //画面にこのメッセージを出力
    String name, weight, sets, fragmentName;
    private int id;

    private String part;
    Bundle bundle;
    EditText weightInput, setInput;
    /**
     * history holds the fetched records. historyLabels holds the same records as display text plus
     * a placeholder at index 0, so label index n matches history index n - 1.
     */
    List<Bundle> history;
    List<String> historyLabels;

    //*******************************************************************************
    // リスナーで呼び出すメソッド
    //*******************************************************************************
    //=================================================================
    // 過去の履歴をスピナーに表示
    //=================================================================
    private void setupHistorySpinner() {
        // --- 名前または種目IDで最近の記録を取得（①出力テーブル；Bundle
        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
        // Fetches up to the 150 passed here, by this.id and this.name, so both must be read in onViewCreated
        // before this runs.
        history = database.getRecentRecords(this.id, "自重トレーニング", this.name, 150);

        // --- タイムスタンプや数値をまとめて表示用に整形（②出力テーブル；List<String>）
        List<String> temp = new ArrayList<>();
        // Each record becomes a four-line label: its TIMESTAMP, FOOD3, the FOOD4 value as seconds
        // or reps, and FOOD6 as sets.
        for (Bundle b : history) {
            String food3 = b.getString("FOOD3");
            String weightVal = b.getString("FOOD4");
            String sets = b.getString("FOOD6");
            temp.add(String.format("%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s",
                    b.getString("TIMESTAMP"),
                    food3,
                    weightVal,
                    sets));
        }
        historyLabels = new ArrayList<>(temp);
        historyLabels.add(0, "履歴から選択");

        // --- Spinner にセット
        Spinner spinner = view.findViewById(R.id.spinnerHistory);
        // A size of 1 means only the placeholder exists, that is, no history was found. The
        // spinner is then hidden and gets no adapter or listener.
        if (historyLabels.size() == 1) {
            spinner.setVisibility(View.GONE);
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                historyLabels);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is the placeholder. For example, position 3 reads history.get(2).
                if (pos == 0) return; // "履歴から選択" は無視
                    // 選択したアイテムを取得
                    String selectedItem = (String) parent.getSelectedItem();
                    // 選択した位置のデータを取得
                    Bundle selectedData = history.get(pos - 1);
                    // Overwrites the weight and sets fields as well as the inputs. Empty history
                    // values leave the current input text unchanged.
                    weight = selectedData.getString("FOOD4");
                    sets = selectedData.getString("FOOD6");
                    if(!TextUtils.isEmpty(weight))
                        weightInput.setText(weight);
                    if(!TextUtils.isEmpty(sets))
                        setInput.setText(sets);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    //=================================================================
    // フォーカスを当てて キーボードを表示
    //=================================================================
    private void showKeyboard(View view) {
        // EditText にフォーカスを当てる
        if (view.requestFocus()) {
            // The keyboard is requested only when the view actually took focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT); // キーボードを表示
        }
    }


    //=================================================================
    // TrainingMenuPartsFragmentを更新する
    //=================================================================
    private void refreshPartsList(){

        TrainingMenu_1_TopFragment Training = (TrainingMenu_1_TopFragment)((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        List<TrainingPartPage> lstAdapter = Training.getItemViews();
        for(TrainingPartPage adapter : lstAdapter) {
            Bundle bundle = adapter.getRowData();
            String part = bundle.getString("PARTS");
            String sortOrder = bundle.getString("PartSortOrder");
            if(part.equals(this.part)){
                adapter.refresh();
            }
        }
    }


    //=================================================================
    // セットボタンクリック処理
    //=================================================================
    private void saveRecord(){

        // Whatever text is in the inputs is saved as-is, including empty text.
        weight = weightInput.getText().toString();
        sets = setInput.getText().toString();
        if(bundle !=null) {
            // Stored under the same keys onViewCreated reads, so the bundle reflects the saved values.
            bundle.putString("WEIGHT",weight);
            bundle.putString("SET",sets);
        }
        FoodMemoDatabase database = new FoodMemoDatabase(this.getActivity());
        // no is turned into text by concatenation. The database is closed before the part page
        // reloads, and the dialog is dismissed last.
        database.updateFood4AndFood6("" + no,weight,sets);
        database.close();
        refreshPartsList();
        dismiss();
    }




    //=================================================================
    // Fragmentの作成
    //=================================================================


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies the dialog content from dialog_settings, and onViewCreated then finds the
        // inputs and buttons in that layout.
        View view = inflater.inflate(R.layout.dialog_settings,container,false);
        return view;
    }
    //------------------------------------------------------------------------------
    // 画面が表示された直後に実行されるメソッド　＝＞キーボード表示のため
    //------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();

        // 入力欄にフォーカスを設定
        weightInput.requestFocus();
        // weightInput is assigned in onViewCreated, so this relies on onViewCreated having run first.
        showKeyboard(weightInput); // キーボードを表示
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        bundle = getArguments();
        if(bundle !=null){
            message = bundle.getString("message","");
            id = bundle.getInt("KEY_ID");
            // A missing NO becomes -1, and a NO value that is not numeric throws here.
            no = Integer.parseInt(bundle.getString("NO","-1"));  //データベースのID
            fragmentName = bundle.getString("FRAGMENT_NAME","");
            position = bundle.getInt("POSITION", 1234567890);
            // NAME has no default and may be null, and it is passed as is to getRecentRecords.
            name = bundle.getString("NAME");
            weight = bundle.getString("WEIGHT", "");
            sets = bundle.getString("SET", "");
            part = bundle.getString("PART","");
        } else {
            // Set so that the message check below never compares a null.
            message = "";
        }

        //＝＝＝＝＝メッセージの設定＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        if( !message.equals("")){
            // The message view is changed only when the message is non-empty, and otherwise keeps
            // its layout text.
            TextView messageText = (TextView) view.findViewById(R.id.dialog_items_message);
            messageText.setText(message);
        }
        //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        weightInput = (EditText) view.findViewById(R.id.td_no);
        setInput = (EditText) view.findViewById(R.id.td_calorie);


        // 初期表示
        if(!TextUtils.isEmpty(weight))
            weightInput.setText(weight);
        if(!TextUtils.isEmpty(sets))
            setInput.setText(sets);

        // Runs after the arguments are read, since it queries by id and name.
        setupHistorySpinner();

        //　回数の入力の「OK」ボタン
        Button set_button = (Button) view.findViewById(R.id.button_action_ok);
        set_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecord();
            }});

        //　回数（キーボード）の「キャンセル」ボタン
        Button no_keyboard_cancel = (Button) view.findViewById(R.id.button_action_cancel);
        no_keyboard_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //＝＝＝キーボードを閉じる=================
                if (getActivity().getCurrentFocus() != null) {
                    // Hides the keyboard only if some view currently holds focus, using that
                    // view's window token.
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
                }
                dismiss(); //ポップアップを閉じる
            }});

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the base class dialog and removes its title bar, so only the inflated layout is
        // shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //---タイトルバー除去
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
