/*
 * Edits the memo text of one record. The memo from the "MEMO1" argument prefills the field, and
 * the keyboard is shown on resume. Saving writes the field text to the FOOD8 column of the record
 * numbered by "NO", then flags and finishes the host Base2Activity. A second button only dismisses
 * the keyboard and leaves the screen open.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_6_memo extends Fragment {
    private EditText memoInput;
    private Bundle arguments;
    String memo,fragmentName;
    int position, recordNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_memo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            memo = arguments.getString("MEMO1");
            fragmentName =arguments.getString("FRAGMENT_NAME");
            position = arguments.getInt("POSITION",1234567890);
            recordNo =Integer.parseInt(arguments.getString("NO","-1"));
        }

        // EditTextの初期化
        memoInput = view.findViewById(R.id.edit_memo_input);
        // Moving the cursor to the end lets the user append to the existing memo at once; an empty
        // or missing memo leaves the field as laid out.
        if (!TextUtils.isEmpty(memo)){memoInput.setText(memo); memoInput.setSelection(memo.length());}


        // 保存ボタン
        Button saveButton = view.findViewById(R.id.edit_memo_save_button);
        saveButton.setOnClickListener(v -> saveMemo());
        // キーボードを閉じるボタン
        Button cancelButton = view.findViewById(R.id.edit_delete_button);
        cancelButton.setOnClickListener(v -> {
            // getCurrentFocus can return null when no view holds focus, and its window token is
            // needed to hide the keyboard.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }
    // 画面表示時にメモ欄へフォーカスしキーボードを表示
    @Override
    public void onResume() {
        super.onResume();
        memoInput.requestFocus();
        focusAndShowKeyboard(memoInput);
    }
    private void saveMemo() {
        memo = memoInput.getText().toString();
            // The bundle copy keeps the arguments in step with what was saved; an empty field is
            // saved as an empty string, which clears the memo.
            if (arguments  != null) arguments.putString("MEMO1",memo);
            FoodMemoDatabase fm = new FoodMemoDatabase(getActivity());
            fm.updateColumnByNo(recordNo,"FOOD8",memo);
        // The host must be a Base2Activity or the cast throws ClassCastException; the update flag
        // is set before finish is called.
        Base2Activity activity = (Base2Activity) getActivity();  // ここでキャストして取得
        activity.setUpdatePending();  // フラグを設定
        activity.finish();
    }
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
