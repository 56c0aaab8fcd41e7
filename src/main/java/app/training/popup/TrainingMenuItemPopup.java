/*
 * Builds the popup menu for one exercise row inside a training part and carries out its actions.
 * The constructor reads the row and its list neighbours by position, keeping each one's NAME, PART
 * and ItemSortOrder. showMenu inflates the menu, hides the move items at either end by sort order,
 * and routes clicks either to dialogs that receive the row's Bundle or to moveUp and moveDown. A
 * move swaps two rows' sort orders in FoodMemoDatabase, then refreshPartSelection finds the parts
 * fragment and refreshes each page whose part name matches this row's part.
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
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_Delete_menu_item;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_edit_training_menu;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_input_memo;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class TrainingMenuItemPopup {

    //ここでこのオブジェクトに渡す値
    private Bundle item, nextItem, prevItem;
    /**
     * A row is identified by NAME together with PART, and both are passed to every sort-order
     * update.
     */
    private String sortOrder, name, part, prevSortOrder, nextSortOrder, prevName, nextName, prevPart, nextPart;
    private List items;
    private A1_1_Top_Activity activity2;
    private FoodMemoDatabase repository;
    /**
     * Size of the list, used as the highest sort order: showMenu treats the row whose order equals
     * it as the last one.
     */
    private int itemCount = 0;

    public TrainingMenuItemPopup(int position, A1_1_Top_Activity activity2, List items, FoodMemoDatabase repository) {

        // Prev fields stay null at position 0 and next fields stay null at the last position; with
        // four items, position 1 reads indexes 0, 1 and 2.
        if (position != 0) {
            int previousPosition = position - 1;
            prevItem = (Bundle) items.get(previousPosition);
            prevSortOrder = prevItem.getString("ItemSortOrder");
            prevName = prevItem.getString("NAME");
            prevPart = prevItem.getString("PART");
        }

        //　start from 0 of position
        item = (Bundle) items.get(position);
        sortOrder = item.getString("ItemSortOrder");
        name = item.getString("NAME");
        part = item.getString("PART");

        if (position != items.size() - 1) {
            int nextPosition = position + 1;
            nextItem = (Bundle) items.get(nextPosition);
            nextSortOrder = nextItem.getString("ItemSortOrder");
            nextName = nextItem.getString("NAME");
            nextPart = nextItem.getString("PART");
        }


        this.activity2 = activity2;
        this.itemCount = items.size();
        this.items = items;
        this.repository = repository;

        //todo リストの値をすべて出力してみよう
        for (Iterator<Bundle> i = items.iterator(); i.hasNext(); ) {
            Bundle bundle = i.next();
            int sortOd = Integer.parseInt(bundle.getString("ItemSortOrder"));
            String partNm = bundle.getString("NAME");


        }

    }//end of コンストラクタ

    /**
     * Exchanges the sort orders of this row and the next one, with each update naming its row by
     * name and part, then refreshes the page that shows this row's part.
     */
    private void moveDown(){

            repository.updateItemSortOrder(nextName, nextPart, nextSortOrder, sortOrder);
            repository.updateItemSortOrder(name, part, sortOrder, nextSortOrder);

            refreshPartSelection();
        }

            /**
             * Mirror of moveDown, using the previous row.
             */
            private void moveUp(){

                repository.updateItemSortOrder(prevName, prevPart, prevSortOrder, sortOrder);
                repository.updateItemSortOrder(name, part, sortOrder,prevSortOrder);

                // change the value of the item in the top by the part name
                refreshPartSelection();
    }

            /**
             * Finds the fragment tagged TrainingMenuPartsFragment and refreshes each of its pages
             * whose PARTS value equals this row's part. The fragment must be attached, because
             * findFragmentByTag returns null when no fragment has that tag.
             */
            private void refreshPartSelection() {
        //この画面の上部パートリストのビューを全種別取得

                // get the parts fragment by its tag
                TrainingMenu_1_TopFragment mainFragment = (TrainingMenu_1_TopFragment)this.activity2.getSupportFragmentManager()
                        .findFragmentByTag("TrainingMenuPartsFragment");

                // get all the views of the parts layout
                List<TrainingPartPage> partPagesList = mainFragment.getItemViews();

                // find the part page and update the view with the refreshed list of menu items
                TrainingPartPage tmpChipsPage;
                Bundle bundle;

                    // The loop does not stop at the first match, so if two pages carry the same
                    // part name, both are refreshed. A page whose bundle lacks PARTS makes the
                    // equals call throw.
                    for(Iterator<TrainingPartPage> i = partPagesList.iterator(); i.hasNext();) {
                        // get one of the pages and its names
                        tmpChipsPage = i.next();
                        bundle = tmpChipsPage.getRowData();
                        String partName = bundle.getString("PARTS");
                        String partSortOrderNumb = bundle.getString("PartSortOrder");

                        if (partName.equals(this.part)) {
                            tmpChipsPage.refresh();

                }

            }
            }

                //--------------------Popup menu------------------

                //トレーニングメニューの種目をスライドさせて操作するメニュー表示
                public void showMenu(View v){

                    PopupMenu popup = new PopupMenu(activity2, v); //アクションアイテムに追加するPopupMenu
                    popup.getMenuInflater().inflate(R.menu.button_popup_menu_items, popup.getMenu());

                    popup.show();

                    //クリック後の処理　Listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {


                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                case R.id.action_update_step_and_kg: {


                                    // TrainingMenuItemPopup.this.item is needed because the
                                    // listener's parameter named item, a MenuItem, hides the field
                                    // that holds the row's Bundle.
                                    showEditDialog(TrainingMenuItemPopup.this.item);
                                    break;
                                }
                                case R.id.action_delete_muscle: {

                                    showDeleteDialog(TrainingMenuItemPopup.this.item);

                                    break;
                                }
                                case R.id.action_step_memo: {

                                    showMemoDialog(TrainingMenuItemPopup.this.item);

                                    break;
                                }
                                case R.id.action_move_down_muscle: {

                                    moveDown();

                                    break;
                                }
                                case R.id.action_move_up_muscle: {

                                    moveUp();

                                    break;
                                }
                            }

                            // Returns false for every id, whether matched or not.
                            return false;
                        } // end of the menu click listener

                        // The three dialog helpers are members of this anonymous listener. They
                        // differ only in the dialog class and the fragment tag it is shown under:
                        // del, memo or training_menu.
                        private void showDeleteDialog(Bundle item) {

                            //削除ダイアログ
                            Dialog_Delete_menu_item newFragmentDelete = new Dialog_Delete_menu_item();

                            //削除ダイアログに値を渡す
                            newFragmentDelete.setArguments(item);

                            //表示
                            newFragmentDelete.show(activity2.getSupportFragmentManager(), "del");
                        }

                        //メモダイアログ表示
                        private void showMemoDialog(Bundle item) {
                            // show a memo dialog
                            Dialog_input_memo newFragmentMemo  = new Dialog_input_memo();

                            //値を渡す
                            newFragmentMemo.setArguments(item);

                            //表示
                            newFragmentMemo.show(activity2.getSupportFragmentManager(), "memo");
                        }

                        //編集ダイアログ
                        private void showEditDialog(Bundle item) {

                            //ダイアログ表示
                            Dialog_edit_training_menu newFragment = new Dialog_edit_training_menu();
                            //編集ダイアログに値を渡す
                            newFragment.setArguments(item);

                            //表示
                            newFragment.show(activity2.getSupportFragmentManager(), "training_menu");
                        }


                    });

                    // Sort orders run from 1 to itemCount: with four rows, order 1 hides menu
                    // index 1 and order 4 hides index 2, and with a single row both are hidden.
                    Menu m = popup.getMenu();

                    //ソート順情報の値をintに変換
                    //Array starts from 0 and ItemSortOrder from 1
                    //全種目リストの位置と合わせる

                    //先頭行は上に移動させないためにアイテムを消す
                    if(Integer.parseInt(this.sortOrder) == 1){
                        m.getItem(1).setVisible(false);
                    }
                    //最終行は下に移動させないためにアイテムを消す
                    if(Integer.parseInt(this.sortOrder) == itemCount){
                        m.getItem(2).setVisible(false);
                    }

                }//end of menu


            }
