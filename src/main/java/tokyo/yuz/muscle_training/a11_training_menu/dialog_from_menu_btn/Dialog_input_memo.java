/*
 * Edits the memo of one training-menu row. onCreateDialog reads BIKOU and PART from the arguments,
 * prefills the memo field when BIKOU is not empty and gives that field focus. The dialog cannot be
 * closed by back or outside taps. On OK, the text is put back into the arguments as BIKOU, written
 * to column FOOD8 of the row given by NO, and each page of this part in the list fragment is
 * refreshed.
 */
package tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

    public class Dialog_input_memo extends DialogFragment implements DialogInterface.OnClickListener {
        private MaterialAlertDialogBuilder dialogBuilder;
        // 設定・メモ（設定・メモ、保存した設定・メモを欄にも使用する）
        private String memo;
        // 設定・メモの入力欄用テキストボックス
        private EditText memoInput;
        // layout
        private View dialogView;
        // bundle
        private Bundle bundle;
        /**
         * Part from the arguments, used only to choose which list pages to refresh.
         */
        private String partName;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {
                // OK ボタン

                // 入力された文字列を保存
                memo = memoInput.getText().toString();
                // 設定・メモをbundleに設定
                if (bundle != null) {
                    // Keeps the argument bundle in step with the value written to the database.
                    bundle.putString("BIKOU", memo);
                }

                // データベースの設定・メモを更新する。
                FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
                // NO must be in the bundle, since Integer.parseInt throws when the key is absent.
                int no = Integer.parseInt(bundle.getString("NO"));
                // An empty entry is written as well, which clears the stored memo.
                db.updateColumnByNo(no, "FOOD8", memo);
                    A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
                    // Only pages whose PARTS equals partName are refreshed; pages of other parts
                    // keep their views.
                    TrainingMenu_1_TopFragment mf = (TrainingMenu_1_TopFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
                    List<TrainingPartPage> trainingPartPages = mf.getItemViews();
                    for(TrainingPartPage tpp : trainingPartPages) {
                        Bundle rowData = tpp.getRowData();
                        String parts = rowData.getString("PARTS");
                        String ps = rowData.getString("PartSortOrder");
                        if(parts.equals(partName)){
                            tpp.refresh();
                        }
                    }

                break;
            }
            // The back_portion button is registered as the negative button, which matches no case
            // here, so pressing it only closes the dialog.
            case DialogInterface.BUTTON_NEUTRAL: {
                // キャンセルボタン時 → 何もしない。

                break;
            }
        }
    }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

        // 設定・メモ取得
        bundle = getArguments();
        memo = bundle.getString("BIKOU", "");
        partName = bundle.getString("PART", "");

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle("備考/メモを編集する"); // タイトル設定
        // ボタン取得
        dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_button), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.back_portion), this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        dialogView = inflater.inflate(R.layout.input_memo, null);
        memoInput = dialogView.findViewById(R.id.memo);
        // An empty or missing memo leaves the field blank.
        if (!TextUtils.isEmpty(memo)) {
            memoInput.setText(memo);
        }
        memoInput.requestFocus();

        dialogBuilder.setView(dialogView);

        // Only the two buttons can close the dialog.
        setCancelable(false);

        return dialogBuilder.create();
    }
}
