/*
 * Edits the exercise name of one record. The name field is prefilled from the NAME argument. Two
 * spinners copy a chosen entry into the field: one lists names from getLatestCategoryNames for the
 * KEY_ID argument, the other item names from getItemNames; each is hidden when its query returns
 * nothing. Saving writes the field's text into the FOOD3 column of the row numbered NO, flags an
 * update and closes the hosting activity.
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

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_3_koumoku extends Fragment {

    private View rootView;
    private Bundle arguments;
    private FoodMemoDatabase db;
    /**
     * Names for the exercise spinner. Index 0 holds a header label, not a name.
     */
    private List spinnerData;
    private int keyId;
    private int recordNo;
    private String name;
    private EditText tvName;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_3_koumoku, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvName is assigned in onViewCreated, which runs before onResume. Focus and the keyboard
        // are requested again each time the screen resumes.
        tvName.requestFocus();
        showKeyboard( tvName );
    }

    /**
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Defaults to empty, so the message view keeps its layout text when no message argument is
        // given.
        String message = "";
        arguments = getArguments();
        if( arguments != null ) {
            message = arguments.getString("message","");
            keyId = arguments.getInt("KEY_ID");
            recordNo = Integer.parseInt(arguments.getString("NO","-1"));
            name = arguments.getString("NAME");
        }
        if(!message.equals("")) {
            TextView tv = rootView.findViewById(R.id.message);
            tv.setText(message);
        }
        tvName = (EditText) rootView.findViewById(R.id.name);
        if( !TextUtils.isEmpty(name) ) {
            tvName.setText(name);
            // Places the cursor after the last character of the prefilled name.
            tvName.setSelection(name.length());
        }
        db = new FoodMemoDatabase(getActivity());
        setupExerciseSpinner();
        setupMenuSpinner();
        Button get = rootView.findViewById(R.id.save);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    private void setupExerciseSpinner() {
        spinnerData = db.getLatestCategoryNames(keyId, "筋トレ", 300);
        // A header entry is inserted at index 0, so the list returned by the database must accept
        // additions.
        spinnerData.add(0, "種目");
        Spinner spinner = rootView.findViewById(R.id.spinner_exercise);
        // A size of 1 means only the header is present, so the query returned no names and the
        // spinner is hidden.
        if(spinnerData.size() == 1){
            spinner.setVisibility( View.GONE );
        } else {
            spinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, spinnerData));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header, which the spinner also reports as selected when
                    // the adapter is first set. Skipping it keeps the prefilled name from being
                    // overwritten.
                    if(position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String s2 = (String) spinner.getSelectedItem();
                        tvName.setText( s2 );
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private void setupMenuSpinner() {
        List menuData = db.getItemNames("筋トレ");
        menuData.add(0, "メニュー");
        Spinner spinner = rootView.findViewById(R.id.spinner_menu);
        // As with the exercise spinner, size 1 means only the header label is present, so the
        // spinner is hidden.
        if(menuData.size() == 1){
            spinner.setVisibility( View.GONE );
        } else {
            spinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, menuData));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping position 0 leaves the name field unchanged when the header is
                    // selected.
                    if(position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String s2 = (String) spinner.getSelectedItem();
                        tvName.setText( s2 );
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * 　showKeyboard
     *         スクリーンを表示すると、勝手にキーボードを出す
     */
    private void showKeyboard( View v ){
        // The keyboard is requested only when the view takes focus. SHOW_IMPLICIT lets the system
        // decide whether to show it.
        if( v.requestFocus() ) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * save Name
     */
    private void saveName(){
        String s1 = tvName.getText().toString();
        if( arguments != null) {
            // Also updates the arguments bundle, so it holds the name just saved.
            arguments.putString("NAME", s1);
        }
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // The name is stored in the FOOD3 column. An empty field saves an empty string.
        db.updateColumnByNo(recordNo, "FOOD3", s1);
        // Only this local database handle is closed; the db field used for the spinners is a
        // separate instance.
        db.close();
        Base2Activity b2 = (Base2Activity) getActivity();
        b2.setUpdatePending();
        b2.finish();
    }

}
