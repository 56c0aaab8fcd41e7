/*
 * Edits the name of one training-menu item. onCreateDialog reads PART, CATEGORY, NAME and an
 * optional MESSAGE from the arguments, keeps NAME as originalMenuName and prefills the edit field
 * with it. The dialog cannot be closed by back or outside taps. On OK, the typed text is stored in
 * the arguments as MENU, and either an empty name or one that isMenuDuplicate finds in the same
 * part reopens a fresh copy with an error MESSAGE. Otherwise, row NO gets the new name in column
 * FOOD5, renameCategoryByUser maps the original name to the new one for the current user, and this
 * part's pages in the list fragment are refreshed.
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

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_edit_training_menu extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder dialogBuilder;

    // ドロップダウン選択肢リスト
    private List<String> partsList;
    // bundle
    private Bundle b;

    // 部位。
    private String part;
    // カテゴリ。
    private String category;
    // トレーニングメニュー名。
    private String menu;
    // 処理後メッセージ
    private String message;

    // 修正前のトレーニングメニュー名
    private String originalMenuName;

    // エディットテキスト。トレーニングメニューの入力に利用。
    private EditText trainingMenuEditText;

    // ユーザID
    private int userId;


    // トレーニングメニューの重複チェック。
    // 重複していればtrueを返す。
    private boolean isMenuDuplicate() {
        // Reads the fields back from b, where onClick has just put the typed text under MENU. The
        // count is of rows for this user in this part with that name, and any count of 1 or more
        // means a duplicate. Example: typing a name that already has one row in the part gives cnt
        // 1, so this returns true.
        part = b.getString("PART", "");
        category = b.getString("CATEGORY", "");
        menu = b.getString("MENU", "");
        int cnt = new FoodMemoDatabase(getActivity()).countItemByPart(userId, menu, part);

        return (cnt >= 1);
    }

    /**
     * Hands the same bundle object, which by now holds MENU and MESSAGE, to the new copy, shown
     * under the tag "part".
     */
    private void partInputErrMsg(Bundle b) {
        Dialog_edit_training_menu mdf = new Dialog_edit_training_menu();
        mdf.setArguments(b);
        mdf.show(getParentFragmentManager(), "part");
    }

    // 保存ボタンの処理を実装しているメソッド
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                // This local menu hides the field of the same name; the field is set only by
                // onCreateDialog and isMenuDuplicate.
                String menu =  trainingMenuEditText.getText().toString();
                // トレーニングメニューをbundleに設定
                if (b != null) {
                    // MENU has to be stored before the checks below, because isMenuDuplicate reads
                    // the name from the bundle rather than from the edit field.
                    b.putString("MENU", menu);
                }
                if (TextUtils.isEmpty(menu)) {
                    // トレーニングメニューが空文字列の場合、エラーメッセージを表示する。
                    Toast.makeText(getActivity(), "未入力です。", Toast.LENGTH_SHORT).show();
                    b.putString("MESSAGE", "未入力です。");
                    partInputErrMsg(b);
                } else {


                    if (isMenuDuplicate()) {
                        // 重複するのでメッセージを表示し、もう一度入力を促す。

                        Toast.makeText(getActivity(), "そのトレーニングメニューは追加済みです。同じトレーニングメニューは追加できません。", Toast.LENGTH_SHORT).show();
                        b.putString("MESSAGE", "そのトレーニングメニューは追加済みです。同じトレーニングメニューは追加できません。");
                        partInputErrMsg(b);
                    } else {
                        // トレーニングメニューが空文字列でない場合
                        int no = Integer.parseInt(b.getString("NO"));

                        // NO must be in the bundle, since Integer.parseInt throws when the key is
                        // absent.
                        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
                        // 変更
                        db.updateColumnByNo( no,"FOOD5", menu);
                        // Takes the user id, the new name and then the old name; originalMenuName
                        // is NAME as it was when this dialog was built, so it still holds the name
                        // from before the edit.
                        db.renameCategoryByUser(new SettingsStore(getActivity()).getId(),  menu, originalMenuName);

                        //「選択中トレーニングメニューの一覧」fragmentを再表示する。
                        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
                        // Same refresh as the delete dialog: only list pages whose PARTS equals
                        // this dialog's part are redrawn.
                        TrainingMenu_1_TopFragment mf = (TrainingMenu_1_TopFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
                        List<TrainingPartPage> trainingPartPages = mf.getItemViews();
                        for(TrainingPartPage tpp : trainingPartPages) {
                            Bundle rowData = tpp.getRowData();
                            String parts = rowData.getString("PARTS");
                            String ps = rowData.getString("PartSortOrder");
                            if(parts.equals(part)){
                                tpp.refresh();
                            }
                        }

                    }
                }
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                // 何もしない。
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ユーザ情報取得
        SettingsStore settingsStore = new SettingsStore(getActivity());
        userId = settingsStore.getId();

        // bundle
        b = getArguments();
        if (b != null) {
            part = b.getString("PART", "");
            category = b.getString("CATEGORY", "");
            menu = b.getString("NAME", "");
            // NAME is read twice on purpose: menu fills the edit field, and originalMenuName stays
            // as the old name that the category rename needs later.
            originalMenuName = b.getString("NAME", "");
            message = b.getString("MESSAGE", "");
        }
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        dialogBuilder.setTitle("トレーニングメニュー"); // タイトル設定
        // When a retry copy carries an error MESSAGE, that text is shown above the prompt on its
        // own line.
        if (message.isEmpty()) {
            dialogBuilder.setMessage(" トレーニングメニューを入力してください。");
        } else {
            String msg1 = message + "\n トレーニングメニューを入力してください。";
            dialogBuilder.setMessage(msg1);
        }
        // ボタン設定
        dialogBuilder.setPositiveButton("OK", this);
        dialogBuilder.setNegativeButton("キャンセル", this);
        // レイアウト取得
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.part, null);
        trainingMenuEditText = dialogView.findViewById(R.id.partEditTxt);
        // トレーニングメニューをレイアウトに設定
        trainingMenuEditText.setText(menu);

        // データベースから部位名を取得してリストに設定する。
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // ドロップダウン選択肢リスト作成
        partsList = db.getPartNames(userId);
        // ドロップダウンリストの最初に「部位を選択」を入れる。
        partsList.add(0, "部位を選択");

        // With cancel disabled, only OK or キャンセル closes the dialog, so every confirmed edit goes
        // through the checks in onClick.
        setCancelable(false);

        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

}
