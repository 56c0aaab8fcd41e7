/*
 * Confirmation dialog for adding a training menu from the top screen. It shows the category, part
 * and menu passed as arguments, and on OK it stores the menu the same way the add-menu flow does,
 * then refreshes what the top activity shows. onCreateDialog reads the id, the count of items
 * already in the part and the part list up front, and these values drive both the sort order
 * updates and the choice of refresh. The host activity must be A1_1_Top_Activity.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_training_menu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;

import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_4_dicision extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialog;
    private String category;
    private String partName;
    private String menuName;
    private FoodMemoDatabase dbHelper;
    private int partGroupId;
    private A1_1_Top_Activity activity;
    private List partList;
    /**
     * Holds the count of items already stored for the part, taken in onCreateDialog before any
     * insert.
     */
    private int mode = 0;  // 新しい部位を追加するとき
    // 部位の順位
    private int partSortOrder = 1;
    private int menuSortOrder = 1;

    private void doOk() {
        refreshPartsView();
    }

    /**
     * A new part makes the activity rebuild its selected screen; otherwise only the page of the
     * matching part is refreshed, e.g. adding to 胸 refreshes just the 胸 page.
     */
    private void refreshPartsView(){

        if(mode == 0){ // 新しい部位のbuild + 部位追加
            activity.showSelectedScreen();
        }else if(mode >=1){// 既存の部位 + 部位追加
            // 部位をリッチするだけなので、アイテムの追加不要
            List itemViews;

            TrainingMenu_1_TopFragment parts;
            // The parts fragment must be attached under this tag for the refresh to reach it.
            parts = (TrainingMenu_1_TopFragment) activity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
            itemViews = parts.getItemViews();

            for (Iterator i = itemViews.iterator(); i.hasNext();) {
                TrainingPartPage itemView = (TrainingPartPage) i.next();
                Bundle bundle = itemView.getRowData();
                String part = bundle.getString("PARTS"); // 該当の部位ならreflesh
                String partOrder = bundle.getString("PartSortOrder");
                if(part.equals(partName)){
                    itemView.refresh();
                }
            }
        }

    }

    /**
     * Same rules as in the menu fragment: with mode 0 every part moves down one place, otherwise
     * partSortOrder takes the stored order of the matching part. Each item of the part then moves
     * down one, and the new item is inserted at order 1.
     */
    private void recordSortOrder(){


        for (Iterator i = partList.iterator(); i.hasNext();) {
            Bundle bundle = (Bundle) i.next();
            String part = bundle.getString("PARTS");
            String partOrder = bundle.getString("PartSortOrder");
            if(mode == 0){ // 新しい部位の場合、既存の部位をひとつ繰り下げる
                int p_sortOrder = Integer.parseInt(partOrder); //String -> int
                dbHelper.updatePartSortOrder(part, "" + p_sortOrder, "" + (p_sortOrder + 1));
            }else if(mode >= 1){ // 既存のの場合、部位のソートオーダーを取得
                if(partName.equals(part)){
                    partSortOrder = Integer.parseInt(partOrder); //String -> int
                }
            }
        }

        List itemList = dbHelper.getRecordsByPart(partName);
        for (Iterator i = itemList.iterator(); i.hasNext();) {
            Bundle bundle = (Bundle) i.next();
            String itemNames = bundle.getString("NAME");
            String str_sortOrder = bundle.getString("ItemSortOrder");
            int t_sortOrder = Integer.parseInt(str_sortOrder); //String -> int
            dbHelper.updateItemSortOrder(itemNames, partName, "" + t_sortOrder, "" + (t_sortOrder+1));
        }
        String marker = "";
        String memo = "トレーニングメニュー 部位毎";

        // Every value comes from the arguments or from onCreateDialog, so nothing is reread when
        // OK is pressed.
        dbHelper.insertRecordWithFood9(marker, memo, "" + partGroupId, category, partName, menuName, "" + partSortOrder,
                "" + menuSortOrder, "", "");
    }

    /**
     * {@inheritDoc}
     */
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button writes; the negative button falls to default and the dialog
        // just closes.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                recordSortOrder();
                doOk();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 引数の取得
        Bundle args = getArguments();
        if(args != null) {
            category = args.getString("CATEGORY");
            partName = args.getString("PART", "");
            menuName = args.getString("MENU", "");
        }

        activity = (A1_1_Top_Activity) getActivity();
        // 現在のIDを取得
        SettingsStore settingsStore = new SettingsStore(activity);
        partGroupId = settingsStore.getId();

        dbHelper = new FoodMemoDatabase(activity);
        // modeの設定 0: 新しい部位 1以上: 既存の部位
        mode = dbHelper.countMenuItemsOfPart(partGroupId, partName);
        // Read here, before OK, so recordSortOrder works on the orders as they stood when the
        // dialog opened.
        partList = dbHelper.getParts();

        dialog = new MaterialAlertDialogBuilder(getActivity());
        dialog.setTitle("メニュー追加の" + getResources().getString(R.string.open_dialog_message));
        dialog.setPositiveButton(getResources().getString(R.string.ok), this);
        dialog.setNegativeButton("キャンセル", this);

        /* xmlで作ったdialog用のレイアウトをViewとして読み込む。 */
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_training, null);
        TextView partText = (TextView) view.findViewById(R.id.textView13); // カテゴリー
        // Maps the stored category 筋トレ back to the label ウエイトトレーニング; other categories are shown as
        // stored.
        if(category.equals("筋トレ")){
            partText.setText("ウエイトトレーニング");
        }else{
            partText.setText(category);
        }
        TextView categoryTextView = (TextView) view.findViewById(R.id.textView10_2); // 部位
        categoryTextView.setText(partName);
        TextView menuTextView = (TextView) view.findViewById(R.id.textView3_2); // メニュー
        menuTextView.setText(menuName);

        dialog.setView(view);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        setCancelable(false);  // false = キャンセル不可

        return dialog.create();
    }
}
