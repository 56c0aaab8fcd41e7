/*
 * Full-screen name step that the date dialog opens. onViewCreated reads the arguments, prefills
 * the name field, opens FoodMemoDatabase and fills two spinners that copy a chosen entry into that
 * field, then wires the save button to submitName. onResume focuses the field and raises the
 * keyboard each time the screen returns. submitName writes NAME into the shared Bundle. When the
 * name is non-empty it shows the start-time dialog and closes this screen; an empty name leaves
 * the screen open with a toast.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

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

import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

public class Dialog_aerobic_2_koumoku_full_screen extends Dialog_Edit_BodyWeight_Base {
    private EditText nameEdit;
    private int id,no,position;
    private FoodMemoDatabase database;
    private List kinds;
    private String name,fragmentName;
    private Bundle args;
    private View v;

    public Dialog_aerobic_2_koumoku_full_screen() {
        // Required empty public constructor
    }

    private void setupKindSpinner() {
        // id is KEY_ID from the arguments, or 0 when absent. database and v must both be set before
        // this runs.
        kinds = database.getCategoryNames(id, "有酸素運動");
        // Position 0 becomes a prompt, so the database must return a list that accepts add; a
        // result with no categories leaves size 1 and hides the spinner.
        kinds.add(0, "種目");

        Spinner kindSpinner = (Spinner)v.findViewById(R.id.kindSpinner);
        if(kinds.size()==1){
            kindSpinner.setVisibility(View.GONE);
        }else {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, kinds);
            kindSpinner.setAdapter(adapter);
            kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//選択された時のイベント
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt and is never copied; any other pick replaces the
                    // typed text.
                    if (position != 0) {
                        String text = (String) ((Spinner) parent).getSelectedItem();
                        nameEdit.setText(text);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {//選択されなかった時のイベント
                }
            });
        }
    }

    private void setupMenuSpinner() {
        //メニュー検索のスピナーをセット
        List menus= database.getItemNames("有酸素運動");
        // Menu items are looked up by the aerobic category alone, independent of KEY_ID.
        menus.add(0, "メニュー");
        Spinner spinner2= (Spinner)v.findViewById(R.id.menuSpinner);
        if (menus.size()==1){
            spinner2.setVisibility(View.GONE);
        }else {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, menus);
            spinner2.setAdapter(adapter);
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//選択された時のイベント
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        String text = (String) ((Spinner) parent).getSelectedItem();
                        nameEdit.setText(text);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {//選択されなかった時のイベント
                }
            });
        }
    }


    private void focusAndShowKeyboard(View v) {
        // The keyboard is requested only when the view actually took focus; SHOW_IMPLICIT leaves
        // the final decision to the input method.
        if(v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    private void submitName(){
        /* ここで次の画面へ遷移 */
        String name =nameEdit.getText().toString();// textViewから文字列を取得
        // The Bundle is changed in place, so NAME is recorded even when it is empty; with no
        // arguments nothing is stored and the next dialog gets null arguments.
        if (args != null) {
            args.putString("NAME", name);
        }

        //入力チェック
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
            return;
        }

        // 次のダイアログを呼び出す
        Dialog_aerobic_3_TimeStart start = new Dialog_aerobic_3_TimeStart();
        start.setArguments(args);
        start.show(this.getActivity().getSupportFragmentManager(), "start");

        // Runs only after the next dialog was shown, so the empty-name path keeps this screen
        // open.
        dismiss();// 自分自身を閉じる
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragdialog_aerobic_2_consume, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // フォーカス＋ソフトキーボードの表示
        nameEdit.requestFocus();
        // Runs on each resume, not just the first, so returning to this screen raises the keyboard
        // again; nameEdit is set in onViewCreated, which comes before onResume.
        focusAndShowKeyboard(nameEdit);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        v = view;

        //引数で受け取った情報の表示関係
        String message="";
        args=getArguments();
        if(args!=null) {
            message = args.getString("message", "");
            id = args.getInt("KEY_ID");
            // NO arrives as a string; its default "-1" parses to -1, and a non-numeric value would
            // throw NumberFormatException here.
            no= Integer.parseInt(args.getString("NO","-1"));
            fragmentName = args.getString("FRAGMENT_NAME","");
            position =args.getInt("POSITION",1234567890);
            name = args.getString("NAME");

        }
        // The layout's own title stays unless a non-empty message argument was passed.
        if(!message.equals("")) ((TextView) view.findViewById(R.id.title)).setText(message);


        nameEdit =(EditText)view.findViewById(R.id.nameEditFullScreen);
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());// 末尾にカーソル（そうしないと1文字目）
        }


        // Both spinner setup methods read database and v, so these assignments must come before
        // those calls.
        database = new FoodMemoDatabase(getActivity());

        //種目検索のスピナーをセット
        setupKindSpinner();

        //メニュー検索のスピナーをセット
        setupMenuSpinner();


        Button nextButton= (Button)view.findViewById(R.id.saveDialogButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View rootView) {
                submitName();

            }
        });



    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // タイトルバーを作らない
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, which is why this
        // is done right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
