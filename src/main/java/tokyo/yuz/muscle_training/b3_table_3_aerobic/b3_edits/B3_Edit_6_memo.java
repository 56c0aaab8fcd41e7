/*
 * Edits the memo of one record. onViewCreated reads the record number and the existing memo
 * (MEMO1) from the argument bundle and fills the text field with the cursor at the end, and
 * onResume focuses it and shows the soft keyboard. The save button stores the text in column
 * FOOD8, flags the host Base2Activity with setUpdatePending and closes it.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

//「編集」するフラグメント（メモの編集）
public class B3_Edit_6_memo extends Fragment {
    private String memo;
    private EditText memoInput;
    private Bundle args;

    private int itemNo;
    private String fragmentName; //編集機能を使用しているフラグメントの名前
    private int position; //このフラグメントの位置情報

    //Viewでインフレート
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_b3_edit_memo, container, false);

    }



    @Override
    public void onResume() {
        super.onResume();
        // memoInput comes from onViewCreated, which the fragment lifecycle runs before onResume,
        // so it is set by now.
        memoInput.requestFocus();
        //キーボードを表示させて入力できるようにする
        showKeyboard(memoInput);

    }

    // ④生成されたViewがフラグメントと紐付けされる
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        args = getArguments();
        if (args != null) {
            memo = args.getString("MEMO1");
            fragmentName = args.getString("FRAGMENT_NAME");
            position = args.getInt("POSITION", 1234567890);
            // A missing "NO" gives -1, which is passed on to updateColumnByNo as is; non-numeric
            // text makes parseInt throw.
            itemNo = Integer.parseInt(args.getString("NO","-1"));
        }

        memoInput = view.findViewById(R.id.dialog_memo_editText);

        // A null or empty MEMO1 leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(memo)) {
            //入力の初期値を入れる
            memoInput.setText(memo);
            //カーソルを一番後ろに動かす
            memoInput.setSelection(memo.length());
        }

        Button memoSave = view.findViewById(R.id.dialog_memo_save_button);
        memoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMemo();
            }
        });
    }

    //キーボードを出す
    private void showKeyboard(final View input) {
        if (input.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //保存ボタンを押す
    private void saveMemo() {

        // There is no empty check here, unlike the calorie screen, so an empty string is written
        // to FOOD8 as well.
        memo = memoInput.getText().toString();
        if (args != null) {
            args.putString("MEMO1", memo);
        }

        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        foodMemoDatabase.updateColumnByNo(itemNo, "FOOD8",memo);

        Base2Activity activity = ((Base2Activity) getActivity());
        activity.setUpdatePending();
        activity.finish();
    }

}
