/*
 * Edits one row's memo text. It loads the current memo from the fragment arguments into a text
 * field and raises the keyboard when the fragment resumes. On Save it writes the text to column
 * FOOD8 of the row numbered NO, flags the host for refresh and closes the host activity. The host
 * must be a Base2Activity, because saving casts to it. onViewCreated must run before onResume and
 * saveMemo, since it assigns memoEdit, no and args, which both of them use.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B2_Edit_6_memo  extends Fragment {

    /**
     * Kept from getArguments so that saveMemo can write the edited memo back into the same bundle
     * under MEMO1.
     */
    private Bundle args;

    private String memo;
    private String fragmentName;
    private int position;
    /**
     * Row number of the record to update, parsed from the string argument NO; it stays 0 when
     * there are no arguments.
     */
    private int no;

    private EditText memoEdit;

    private void saveMemo() {
        //メモ編集
        memo = memoEdit.getText().toString();
        //Bundle
        if(args != null) {
            args.putString("MEMO1",memo);
        }
        // Writes the memo to column FOOD8 of row no, then flags the pending update before finish()
        // so that the flag is written while the activity is still alive.
        FoodMemoDatabase bodyWeightDB = new FoodMemoDatabase(getActivity());
        bodyWeightDB.updateColumnByNo(no,"FOOD8",memo);

        Base2Activity bodyWeightA2 = (Base2Activity) getActivity();
        bodyWeightA2.setUpdatePending();
        bodyWeightA2.finish();
    }

    /**
     * Shows the soft keyboard for mEdit only when the view accepts focus; SHOW_IMPLICIT asks for
     * the keyboard without forcing it.
     */
    private void showKeyboard(View mEdit){
        if(mEdit.requestFocus()) {
            // キーボード表示
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.b2_edit_6_memo, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        memoEdit.requestFocus();
        showKeyboard(memoEdit);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //--- getArguments()
        args = getArguments();
        if (args != null) {
            memo = args.getString("MEMO1");
            fragmentName = args.getString("FRAGMENT_NAME");
            position = args.getInt("POSITION", 1234567890);
            // NO arrives as a String: a missing key gives -1, and non-numeric text makes parseInt
            // throw NumberFormatException.
            no = Integer.parseInt(args.getString("NO", "-1"));

        }
        //--- ここまで ---

        //メモ
        memoEdit = view.findViewById(R.id.bodyMemoEdit);
        if( !TextUtils.isEmpty(memo) ) {
            memoEdit.setText(memo);
            // Puts the cursor after the last character so that typing appends; for example, memo
            // "abc" leaves the cursor at index 3.
            memoEdit.setSelection(memo.length());
        }

        Button btnSave = view.findViewById(R.id.mSaveButton);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMemo();
            }
        });

        Button btnCancel = view.findViewById(R.id.mCancelButton);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // キーボードを隠す
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }
}
