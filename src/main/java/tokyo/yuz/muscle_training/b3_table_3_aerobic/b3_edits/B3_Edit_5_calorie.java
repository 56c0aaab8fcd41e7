/*
 * Edits the calorie value of one record in a text field. onViewCreated reads the record number, an
 * optional title message and any earlier value from the argument bundle and fills the field, and
 * onResume then focuses it and raises the soft keyboard. The save button writes the text to column
 * FOOD6, flags the host Base2Activity with setUpdatePending and closes it. An empty save only
 * shows a toast, leaving the screen open. The cancel button only hides the keyboard.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

//「消費カロリー」の編集画面
public class B3_Edit_5_calorie extends Fragment {


    private View rootView;//自身のビュー
    private EditText calorieInput;
    private FoodMemoDatabase dbHelper;
    private Bundle args;

    private int keyId;
    private int itemNo;
    private String name;
    private String calorie;
    private String fragmentName; //編集機能を使用しているフラグメントの名前
    private int position; //このフラグメントの位置情報

    //Viewでインフレート
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_b3_edit_calorie, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // calorieInput is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume, so it is set here.
        calorieInput.requestFocus();
        showKeyboard(calorieInput);
    }
    // ④生成されたViewがフラグメントと紐付けされる
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        args = getArguments();
        String message;
        if (args != null) {
            message = args.getString("MESSAGE", "");
            keyId = args.getInt("KEY_ID");
            // A missing "NO" yields -1; non-numeric text makes parseInt throw.
            itemNo = Integer.parseInt(args.getString("NO","-1"));
            fragmentName = args.getString("FRAGMENT_NAME","");
            position = args.getInt("POSITION",1234567890);
            name = args.getString("NAME");
            // The key is spelt "CALOLIE", the same key saveCalorie writes back into the bundle.
            calorie = args.getString("CALOLIE","");
        } else {
            message = "";
        }
        // A non-empty MESSAGE replaces the layout's title text; otherwise the layout's own title
        // stays.
        if (!message.equals("")) {
            TextView title = view.findViewById(R.id.dialog_title);
            title.setText(message);
        }

        calorieInput = view.findViewById(R.id.dialog_calorie_editText);
        //引数でカロリーが受け取れたとき（＝すでに入力があった時）
        if (!TextUtils.isEmpty(calorie)) {
            //入力の初期値を入れる
            calorieInput.setText(calorie);
            //カーソルを一番後ろに動かす
            calorieInput.setSelection(calorie.length());
        }

        dbHelper = new FoodMemoDatabase(getActivity());

        Button saveButton = view.findViewById(R.id.buttonSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCalorie();
            }
        });

        Button cancelButton = view.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //スクリーンキーボードをhide
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }


    //キーボードを出す
    private void showKeyboard(final View input) {
        // The keyboard is requested only if focus was actually taken; SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        if (input.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }



    //保存ボタンを押す
    private void saveCalorie() {
        String calorie_str = calorieInput.getText().toString();
        // The typed text, empty or not, goes back into the argument bundle before the empty check
        // runs.
        if (args != null) {
            args.putString("CALOLIE", calorie_str);
        }

        //未入力のとき
        if (TextUtils.isEmpty(calorie_str)) {
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
        } else {
            //データベースを更新
            FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
            // The text is stored as typed, with no numeric check.
            foodMemoDatabase.updateColumnByNo(itemNo,"FOOD6",calorie_str);

            Base2Activity activity = ((Base2Activity) getActivity());
            activity.setUpdatePending();
            activity.finish();
        }
    }


}
