/*
 * Builds the popup menu for one row of the training part list and carries out its actions: edit
 * and delete open dialogs that receive the row's Bundle, while move up and move down swap the
 * row's stored PartSortOrder with its neighbour's in FoodMemoDatabase and then ask the activity to
 * redraw. The constructor must run first. It reads this row and its neighbours out of the list by
 * position and keeps their names and sort orders in fields that showMenu and the move methods use
 * later.
 */
package app.training.popup;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.Iterator;
import java.util.List;

import app.data.FoodMemoDatabase;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_Delete_part_and_menu_item;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_edit_part;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

//筋トレメニューリストのコンテキストメニュー　（項目のPOPUPメニュー　または popup menu for item）

public class PartItemMenu {

    //ここでこのオブジェクトに渡す値
    private Bundle part, nextPart, prevPart;
    /**
     * Sort orders are kept as the strings found under PartSortOrder and are parsed to int only
     * when showMenu decides which items to hide.
     */
    private String sortOrder, partName, prevSortOrder, nextSortOrder, prevPartName, nextPartName;
    private List parts;
    private A1_1_Top_Activity activity;
    private FoodMemoDatabase repository;
    private int position;
    /**
     * Sort order of the last row, given by the caller; showMenu hides a move item when this row's
     * order equals it.
     */
    private int lastIndex = 0;

    public PartItemMenu(int position, A1_1_Top_Activity activity, int lastIndex, List parts, FoodMemoDatabase repository) {

        this.position = position;

        // Neighbour fields are filled only when that neighbour exists: with three parts, position
        // 0 sets no prev fields and position 2 sets no next fields, so those stay null.
        if (position != 0) {
            int previousPosition = position - 1;
            prevPart = (Bundle) parts.get(previousPosition);
            prevSortOrder = prevPart.getString("PartSortOrder");
            prevPartName = prevPart.getString("PARTS");
        }
        //　start from 0 of position
        part = (Bundle) parts.get(position);
        sortOrder = part.getString("PartSortOrder");
        partName = part.getString("PARTS");

        if (position != parts.size() - 1) {
            int nextPosition = position + 1;
            nextPart = (Bundle) parts.get(nextPosition);
            nextSortOrder = nextPart.getString("PartSortOrder");
            nextPartName = nextPart.getString("PARTS");
        }


        this.activity = activity;
        this.lastIndex = lastIndex;
        this.parts = parts;
        this.repository = repository;

        //todo リストの値をすべて出力してみよう
        for (Iterator<Bundle> i = parts.iterator(); i.hasNext();) {
            Bundle bundle  = i.next();
            String sortOd = bundle.getString("PartSortOrder");
            String partNm = bundle.getString("PARTS");


        }

    }//end of コンストラクタ


    /**
     * Exchanges this part's sort order with the next part's, with each call passing a part name
     * and the two orders crossed; for orders 3 and 4 the parts end up at 4 and 3. The activity
     * then rebuilds its screen from the stored data.
     */
    private void moveDown(){

        repository.updatePartSortOrder(nextPartName, nextSortOrder, sortOrder);
        repository.updatePartSortOrder(partName, sortOrder, nextSortOrder);

        // update this activity's UI
        activity.showSelectedScreen();
    }

    /**
     * Same exchange as moveDown, but with the previous part.
     */
    private void moveUp(){

        repository.updatePartSortOrder(prevPartName, prevSortOrder, sortOrder);
        repository.updatePartSortOrder(partName, sortOrder,prevSortOrder);

        activity.showSelectedScreen();
    }


    //--------------------Popup menu------------------

    //トレーニングメニューの種目をスライドさせて操作するメニュー表示
    public void showMenu(View v) {

        PopupMenu popup = new PopupMenu(activity, v); //アクションアイテムに追加するPopupMenu
        popup.getMenuInflater().inflate(R.menu.button_popup_update_and_delete_parts, popup.getMenu());


        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // byId を使っているけど問題ない
                switch (item.getItemId()) {

                    case R.id.action_update_part: {


                        //ダイアログ表示
                        Dialog_edit_part newFragment_edit_part = new Dialog_edit_part();

                        //ダイアログに値を渡す
                        newFragment_edit_part.setArguments(part);

                        //表示
                        newFragment_edit_part.show(activity.getSupportFragmentManager(), "edit");
                        break;
                    }
                    case R.id.action_delete_part: {

                        //削除ダイアログ
                        Dialog_Delete_part_and_menu_item newFragment_del = new Dialog_Delete_part_and_menu_item();

                        //削除ダイアログに値を渡す
                        newFragment_del.setArguments(part);

                        // The delete dialog also receives the whole list of part Bundles, not just
                        // this row.
                        newFragment_del.setPartItems(parts);

                        newFragment_del.show(activity.getSupportFragmentManager(), "del");
                        break;
                    }
                    case R.id.action_move_down: {


                        moveDown();

                        break;
                    }
                    case R.id.action_move_up: {


                        moveUp();

                        break;
                    }
                }
                return false;
            }
        });

        // Items are looked up by index, so indexes 1 and 2 follow the item order of the inflated
        // menu resource. The check relies on list order matching sort order, with the first row at
        // 1 and the last at lastIndex.
        Menu m = popup.getMenu();

        //ItemIndex starts from 1 so
        //先頭行は上に移動させないためにアイテムを消す

        if (Integer.parseInt(this.sortOrder) == 1) {
            m.getItem(1).setVisible(false);
        }
        //最終行は下に移動させないためにアイテムを消す

        if (Integer.parseInt(this.sortOrder) == lastIndex) {
            m.getItem(2).setVisible(false);
        }

    }
}
