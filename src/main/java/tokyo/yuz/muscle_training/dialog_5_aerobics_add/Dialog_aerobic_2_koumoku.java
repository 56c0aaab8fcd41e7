/*
 * Asks for the aerobic exercise name in an alert dialog and offers two database-filled spinners as
 * shortcuts that copy their pick into the text field. onCreateDialog reads the category owner id
 * from SettingsStore, restores any earlier NAME from the arguments and builds the non-cancelable
 * dialog. On the positive button, onClick stores the typed name in the same arguments Bundle. It
 * then re-shows a fresh copy of this dialog when the name is empty, or opens the start-time dialog
 * with that Bundle. The arguments are never copied, so each step sees what earlier steps wrote.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Dialog_aerobic_2_koumoku extends DialogFragment implements DialogInterface.OnClickListener {

    private String activity,name,value,onClickDialog,fee,relationship,fragmentName;

    private int activityType,pagerPosition;
    private MaterialAlertDialogBuilder builder;
    private EditText nameEdit;
    private EditText relationshipEdit;
    private Bundle args;
    private List kinds;
    private boolean tableClick;
    private String updateColumnName;

    public Dialog_aerobic_2_koumoku() {
        // Required empty public constructor
    }

    /**
     * 入力をやり直すためにこのダイアログを再表示する
     * @param bundle まとめ上げた引数
     */

    private void showDialog(Bundle bundle) {
        // The alert closes itself after any button press, so retrying means showing a new
        // instance; it gets the same Bundle and is registered on the activity's support fragment
        // manager.
        DialogFragment muscle2Koumoku = new Dialog_aerobic_2_koumoku();
        muscle2Koumoku.setArguments(bundle);
        muscle2Koumoku.show(this.getActivity().getSupportFragmentManager(), "muscle2Koumoku");
    }




    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            String name =nameEdit.getText().toString();// textViewから文字列を取得
            // The name is saved before validation, so even an empty entry is written to NAME;
            // without arguments nothing is stored and later steps receive null arguments.
            if (args != null) {

                args.putString("NAME",name);
            }

            //入力チェック
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this.getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
                showDialog(args);
                return;
            }


            // 次のダイアログを呼び出す
            DialogFragment start = new Dialog_aerobic_3_TimeStart();
            // Hands the same Bundle on, now including NAME.
            start.setArguments(args);
            start.show(this.getActivity().getSupportFragmentManager(), "start");


        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SettingsStore settings = new SettingsStore(getActivity());
        // The category spinner below is filtered by this settings id, not by any id in the
        // arguments.
        activityType =settings.getId();
        args = getArguments();
        if (args != null) {

            // When arguments are absent, NAME stays null and the text field starts empty.
            activity= args.getString("ACTIVITY", getActivity().getLocalClassName());
            fee = args.getString("FEE");
            value = args.getString("VALUE");

            onClickDialog = args.getString("KEY_ONCLICK_DIALOG");
            name = args.getString("NAME");
            relationship = args.getString("RELATIONSHIP");
            tableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
            pagerPosition = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");

        }


        builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setPositiveButton(getString(R.string.label_next), this);
        builder.setNegativeButton(getString(R.string.label_cancel), this);


        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_2_koumoku, null);

        nameEdit = (EditText) view.findViewById(R.id.nameEdit);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting defers showSoftInput until the focus change has been handled. The
                // listener fires both when focus is gained and when it is lost, and SHOW_IMPLICIT
                // only asks the input method to appear.
                nameEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
                        } catch (NumberFormatException e) {
                            e.getStackTrace();
                        }
                    }
                });

            }
        });
        // Gives the name field initial focus so typing goes there.
        nameEdit.requestFocus();

        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(relationship) && relationshipEdit != null) {
            relationshipEdit.setText(relationship);
        }

        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());

        //種目検索のスピナーをセット
        kinds = database.getCategoryNames(activityType,"有酸素運動");//カテゴリは有酸素運動
        // Index 0 becomes a prompt entry, so the database result must be a list that accepts add;
        // the listeners below ignore position 0.
        kinds.add(0, "種目を選択");

        Spinner spinner1= (Spinner)view.findViewById(R.id.spinner1);
        // Size 1 means the database returned no categories, so only the prompt remains and the
        // spinner is hidden.
        if(kinds.size()==1){
            spinner1.setVisibility(View.GONE);
        }else {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, kinds);
            spinner1.setAdapter(adapter);
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//選択された時のイベント
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping 0 keeps the prompt text out of the name field; choosing any real
                    // entry overwrites whatever was typed.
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

        //メニュー検索のスピナーをセット
        List menus=database.getItemNames("有酸素運動");//カテゴリは有酸素運動
        menus.add(0, "メニュー");
        Spinner spinner2= (Spinner)view.findViewById(R.id.spinner2);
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


        builder.setView(view);


        // Only the two buttons close this step.
        setCancelable(false);


        return builder.create();

    }


}
