/*
 * Renames a training part. onCreateDialog reads PARTS and an optional MESSAGE from the arguments,
 * puts the message above the prompt and prefills an edit field with the current name. The dialog
 * cannot be closed by back or outside taps. On OK, empty input shows a toast and opens a fresh
 * copy of this dialog with the same arguments plus MESSAGE so the user can try again; any other
 * input goes to renamePart and the selected screen is redrawn. A part-name list with a "部位を選択"
 * entry at index 0 is built into partsList.
 */
package tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_edit_part extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;
    private Bundle bundle;
    private EditText editTxt;
    // ドロップダウン選択肢リスト
    private List<String> partsList;
    // 入力された部位名
    private String selectedPart;
    /**
     * part is the name being renamed, and message is the error text carried over from a rejected
     * attempt.
     */
    private String part;
    private String message;
    // ユーザID
    private int userId;

    /**
     * The new copy reads PARTS and MESSAGE from this bundle. It therefore shows the message above
     * the prompt and still renames the part that was chosen.
     */
    private void partInputErrMsg(Bundle bndl) {
        Dialog_edit_part mdf = new Dialog_edit_part();
        mdf.setArguments(bndl);
        // The retry copy is shown through the parent fragment manager with the tag "part".
        mdf.show(getParentFragmentManager(), "part");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ユーザ情報取得
        SettingsStore settingsStore = new SettingsStore(getActivity());
        userId = settingsStore.getId();

        bundle = getArguments();
        // Missing keys fall back to empty strings, so arguments with no MESSAGE give the plain
        // prompt.
        if (bundle != null) {
            part = bundle.getString("PARTS", "");
            message = bundle.getString("MESSAGE", "");
        }
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        dialogBuilder.setTitle("部位を変更する"); // タイトル設定
        // Example: MESSAGE "未入力です。" gives that text, a line break and then the usual prompt.
        if (message.isEmpty()) {
            // メッセージなし
            dialogBuilder.setMessage(" 部位を入力してください。");
        } else {
            // メッセージあり
            String msg1 = message + "\n 部位を入力してください。";
            dialogBuilder.setMessage(msg1);
        }
        // ボタン設定
        dialogBuilder.setPositiveButton("OK", this);
        dialogBuilder.setNegativeButton("キャンセル", this);
        // レイアウト取得
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.part, null);
        editTxt = dialogView.findViewById(R.id.partEditTxt);
        // 部位をレイアウトに設定
        editTxt.setText(part);

        // データベースから部位名を取得してリストに設定する。
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // ドロップダウン選択肢リスト作成
        partsList = db.getPartNames(userId);
        // ドロップダウンリストの最初に「部位を選択」を入れる。
        partsList.add(0, "部位を選択");
        // Only the two buttons can close the dialog, so an empty entry always goes through the
        // retry path in onClick.
        setCancelable(false);
        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                // 入力された文字列を保存
                selectedPart = editTxt.getText().toString();

                // TextUtils.isEmpty is true for null or zero length only; input made of spaces
                // counts as filled and is passed on as the new name.
                if (TextUtils.isEmpty(selectedPart)) {
                    // 部位が空文字列の場合、エラーメッセージを表示してもう一度入力を促す。
                    Toast.makeText(getActivity(), "未入力です。", Toast.LENGTH_SHORT).show();
                    // A copy: the arguments are the page's own row data, which keeps its part.
                    Bundle retry = new Bundle(bundle);
                    retry.putString("MESSAGE", "未入力です。");
                    partInputErrMsg(retry);
                } else {
                    // 部位が空文字列でない場合、選択された部位の部位名を全て一括変更する。
                    FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
                    // 変更
                    db.renamePart(selectedPart, part);

                    // renamePart was called with the new name first and the old one second; the
                    // whole selected screen is then rebuilt instead of refreshing the pages of one
                    // part.
                    A1_1_Top_Activity mainActivity = (A1_1_Top_Activity) getActivity();
                    mainActivity.showSelectedScreen();
                }
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                // 何もしない。
                break;
            }
        }
    }

}
