/*
 * Confirms and carries out deleting a whole part together with every menu item in it. onCreate
 * opens the database, and onCreateDialog reads PARTS and PartSortOrder from the arguments and
 * lists the names of the part's items in the dialog body. On confirm, onClick moves later parts'
 * sort order down by one using partItems, deletes the part's records for the current user and
 * redraws the selected screen. partItems does not come from the arguments, so the caller must
 * supply it through setPartItems before the delete button is pressed. The static movePartsUp is
 * also used by Dialog_Delete_menu_item when a part loses its last item.
 */
package tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

    public class Dialog_Delete_part_and_menu_item extends DialogFragment
            implements DialogInterface.OnClickListener {

        private MaterialAlertDialogBuilder dialogBuilder;
        private String part;
        private Bundle bundle;
        private int userId;
        private FoodMemoDatabase database;
        private List<Bundle> partItems;
        private String partSortOrder;

        /**
         * Takes part rows carrying PARTS and PartSortOrder; onClick passes them to movePartsUp.
         */
        public void setPartItems(List<Bundle> partItems) {
            this.partItems = partItems;
        }

        /**
         * Each record whose PartSortOrder is numerically greater than partSortOrder moves down by
         * one, and records at or below it are left alone. Example: threshold 2 with parts at 1, 2,
         * 3 changes only the part at 3, which becomes 2. Both values must parse as integers, or
         * Integer.parseInt throws NumberFormatException.
         */
        static void movePartsUp(FoodMemoDatabase database, List<Bundle> partItems, String partSortOrder) {
            for (Bundle partsRecord : partItems) {

                String p = partsRecord.getString("PARTS");
                int sortOrderBefore= Integer.parseInt(partsRecord.getString("PartSortOrder"));
                int sortOrderAfter = sortOrderBefore-1;
                if(sortOrderBefore > Integer.parseInt(partSortOrder)){
                database.updatePartSortOrder(p, "" + sortOrderBefore, ""+sortOrderAfter);
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate runs before onCreateDialog, so the database object exists when the item
            // list is queried.
            database = new FoodMemoDatabase(getActivity());

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            bundle = getArguments();
            // PARTS defaults to an empty string, but PartSortOrder has none and is later parsed as
            // an integer by movePartsUp.
            part = bundle.getString("PARTS", "");
            partSortOrder = bundle.getString("PartSortOrder");
            dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

            SettingsStore settingsStore = new SettingsStore(getActivity());
            userId = settingsStore.getId();

            dialogBuilder.setTitle(getResources().getString(R.string.confirm_title));
            dialogBuilder.setMessage("部位 " + part + "と以下のトレーニングメニューを削除するには削除をタップしてください。");


            // Each menu name becomes one inflated row inside the menulayout container; a part with
            // no items shows only the message.
            List<Bundle> menuItems =database.getRecordsByPart(part);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View menuListView = inflater.inflate(R.layout.array_layout, null);
            LinearLayout menuLayout = menuListView.findViewById(R.id.menulayout);

            for(Bundle item:menuItems){
                View itemview = inflater.inflate(R.layout.arryitems, null);
                TextView itemTextView = itemview.findViewById(R.id.arryitem);
                itemTextView.setText(item.getString("NAME")); // Bundle からデータを取得
                menuLayout.addView(itemview);

            }

            dialogBuilder.setView(menuListView);

            dialogBuilder.setPositiveButton(getResources().getString(R.string.delete), this);
            dialogBuilder.setNegativeButton("キャンセル", this);
            database.close();
            return dialogBuilder.create();

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {


                    // Only parts after the deleted one are renumbered, and the deleted part's rows
                    // are then removed for this user only.
                    movePartsUp(database, partItems, partSortOrder);

                    database.deleteRecordsByPart(part, userId);
                    A1_1_Top_Activity mainActivity = (A1_1_Top_Activity) getActivity();
                    // Part order has changed, so the whole selected screen is rebuilt rather than
                    // refreshing single pages.
                    mainActivity.showSelectedScreen();
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE: {
                    // 何もしない。
                    break;
                }
            }
        }


    }
