/*
 * Asks the user to confirm deleting one training-menu item, using the NAME, PART, ItemSortOrder,
 * NO and PartSortOrder values from the fragment arguments. onCreateDialog reads the arguments, the
 * user id and how many items the part holds, then builds the dialog with this instance as listener
 * for both buttons. On confirm, onClick closes the gap in item sort order, deletes the row, then
 * either collapses the part order through Dialog_Delete_part_and_menu_item.movePartsUp and redraws
 * the selected screen, or refreshes only this part's pages.
 */
package tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_Delete_menu_item extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;

    private FoodMemoDatabase db;

    private A1_1_Top_Activity mainActivity;

    private Bundle bundle;
    private String name;
    private String part;
    private String itemSortOrder;
    private int userId;

    /**
     * Item count of the part, taken when the dialog is built and so before the delete; it still
     * includes the item being removed, which is why 1 means this was the last item.
     */
    private int cnt;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        bundle = getArguments();
        name = bundle.getString("NAME","");
        // PART and ItemSortOrder have no default, and ItemSortOrder must hold an integer because
        // onClick parses it.
        part =  bundle.getString("PART");
        itemSortOrder =  bundle.getString("ItemSortOrder");
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        mainActivity = (A1_1_Top_Activity) getActivity();
        SettingsStore settingsStore = new SettingsStore(mainActivity);
        userId = settingsStore.getId();
        db = new FoodMemoDatabase(mainActivity);
        //部位名で登録数を調べる。
        cnt = db.countMenuItemsOfPart(userId, part);

        dialogBuilder.setTitle(getResources().getString(R.string.confirm_title));
        dialogBuilder.setMessage("部位" + part + "の" + name + "を"

                + getResources().getString(R.string.do_you_delete_this_record));

        dialogBuilder.setPositiveButton(getResources().getString(R.string.delete), this);
        dialogBuilder.setNegativeButton( "キャンセル", this);
        return dialogBuilder.create();
    }

    // 「選択中トレーニングメニューの一覧」fragmentを再表示する。
    private void refreshPartsFragment(){

        // Looks up the list fragment by the tag "TrainingMenuPartsFragment" and refreshes only the
        // pages whose PARTS equals this dialog's part, so other parts' pages keep their current
        // views.
        TrainingMenu_1_TopFragment mf = (TrainingMenu_1_TopFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        List<TrainingPartPage> trainingPartPages = mf.getItemViews();
        for(TrainingPartPage tpp : trainingPartPages) {
            Bundle rowData = tpp.getRowData();
            String parts = rowData.getString("PARTS");
            String partSortOrder = rowData.getString("PartSortOrder");
            if(parts.equals(part)){
                tpp.refresh();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                // Example: items at sort orders 1, 2, 3, 4 and the one deleted is at 2; items 3
                // and 4 become 2 and 3, while 1 and the deleted item itself (2 is not greater than
                // 2) keep their values, so the remaining order stays gapless.
                List<Bundle> trainingMenuList = db.getRecordsByPart(part);
                for (Bundle bundle:trainingMenuList) {
                    String menu = bundle.getString("NAME");
                    int sortOrderBefore = Integer.parseInt(bundle.getString("ItemSortOrder"));
                   int sortOrderAfter = sortOrderBefore-1;
                   if(sortOrderBefore > Integer.parseInt(itemSortOrder)){
                       db.updateItemSortOrder(menu,part,""+sortOrderBefore,""+ sortOrderAfter);
                   }
                }
                // The loop variable has gone out of scope here, so bundle is the dialog's argument
                // field again and NO and PartSortOrder come from the arguments.
                db.deleteRecordByNo( "" + bundle.getString("NO"));
                // 1 means the part is now empty, so the later parts move up as when a part is
                // deleted, and the whole selected screen is shown again. 2 or more refreshes only
                // this part's pages. 0 does nothing.
                if(cnt==1){
                    Dialog_Delete_part_and_menu_item.movePartsUp(db, db.getParts(), bundle.getString("PartSortOrder"));
                    mainActivity.showSelectedScreen();
                }else if(cnt>=2){
                    //「選択中トレーニングメニューの一覧」fragmentを再表示する。
                    refreshPartsFragment();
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
