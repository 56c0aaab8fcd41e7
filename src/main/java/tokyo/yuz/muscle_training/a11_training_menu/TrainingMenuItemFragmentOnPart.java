/*
 * Builds one body-part section of the training menu. onCreateView reads the PARTS argument, adds a
 * title row with a part menu button, then addMenuItems appends one row for each record
 * FoodMemoDatabase returns for that part. Each row's record Bundle is shared by its menu button
 * and its check button. The menu button opens showItemMenu for the delete or memo dialogs. The
 * check button stamps TIMESTAMP and opens a weight or count input dialog chosen by CATEGORY.
 * showPartMenu hands the fragment's own arguments to the part delete dialog, and every dialog is
 * shown through the parent fragment manager.
 */
package tokyo.yuz.muscle_training.a11_training_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_Delete_menu_item;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_Delete_part_and_menu_item;
import tokyo.yuz.muscle_training.a11_training_menu.dialog_from_menu_btn.Dialog_input_memo;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_4_weight;
import tokyo.yuz.muscle_training.dialog_3_bodyweight_add.Dialog_bodyweight_4_number;

public class TrainingMenuItemFragmentOnPart extends Fragment {

    private View rootView;
    private FoodMemoDatabase db;
    private int recordShowNumber;

    // --- アイテム追加 ---
    private void addMenuItems(LinearLayoutCompat container, String partName) {
        List entries = db.getRecordsByPart(partName);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (Object obj : entries) {
            // The listeners below capture this Bundle, so a TIMESTAMP written by the check button
            // is also present when the same row's menu dialogs receive the record.
            Bundle record = (Bundle) obj;
            String part = record.getString("PART");
            String itemName = record.getString("NAME");
            String memo = record.getString("BIKOU");

            // Inflating with a null parent means the row's root layout parameters from XML are not
            // applied.
            View itemView = inflater.inflate(R.layout.fragment_training_item, null);
            TextView nameView = itemView.findViewById(R.id.fragment_training_item_TextView1);
            nameView.setText(itemName);

            Button menuButton = itemView.findViewById(R.id.fragment_training_item_Button1);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(menuButton, record);
                }
            });

            Button checkButton = itemView.findViewById(R.id.fragment_training_item_Button2);
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default empty string keeps the switch from throwing on a missing
                    // CATEGORY; an unmatched category just does nothing.
                    String category = record.getString("CATEGORY","");
                    String currentDateTime = (new CalendarUtils()).getCurrentDateTime();
                    // The time is written into the shared record before the dialog is created, so
                    // the dialog receives the moment the button was pressed.
                    record.putString("TIMESTAMP", currentDateTime);
                    switch (category) {
                        case "筋トレ":
                            Dialog_muscle_4_weight dialogBox0 = new Dialog_muscle_4_weight();
                            dialogBox0.setArguments(record);
                            dialogBox0.show( getParentFragmentManager(),"d3m");
                            break;
                        case "自重トレーニング":
                            Dialog_bodyweight_4_number dialogBox = new Dialog_bodyweight_4_number();
                            dialogBox.setArguments(record);
                            dialogBox.show( getParentFragmentManager(),"w3m");
                            break;
                        case "有酸素運動":

                            break;
                    }
                }
            });

            container.addView(itemView);
        }
    }

    // --- onCreateView ---
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment must be created with arguments containing PARTS; null arguments throw here.
        Bundle args = getArguments();
        String partsName = args.getString("PARTS");

        rootView = inflater.inflate(R.layout.fragment_show_menu_1, container, false);

        LinearLayoutCompat containerLayout = rootView.findViewById(R.id.LinearLayout01);

        recordShowNumber = new SettingsStore(getActivity()).getId();

        db = new FoodMemoDatabase(getActivity());

        View partView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_training_page_part_title, null);

        // パーツ名設定
        TextView partTextView = partView.findViewById(R.id.fragment_training_page_part_title_TextView1);
        partTextView.setText(partsName);

        // パーツメニューボタン
        Button partMenuButton = partView.findViewById(R.id.fragment_training_page_part_title_Button1);
        partMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The part dialog receives the fragment's arguments, which carry PARTS, rather
                // than any item record.
                showPartMenu(partMenuButton, args);
            }
        });

        // The title row is added before addMenuItems runs, so it sits above every item row.
        containerLayout.addView(partView);

        // アイテム追加
        addMenuItems(containerLayout, partsName);

        return rootView;
    }

    // --- アイテムメニュー ---
    public void showItemMenu(View anchorView, Bundle record) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchorView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_item_set_0, popupMenu.getMenu());
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            private void deleteItem(Bundle record) {
                Dialog_Delete_menu_item dialog = new Dialog_Delete_menu_item();
                dialog.setArguments(record);
                dialog.show( getParentFragmentManager(),"del");
            }

            private void inputMemo(Bundle record) {
                Dialog_input_memo dialog = new Dialog_input_memo();
                dialog.setArguments(record);
                dialog.show( getParentFragmentManager(),"memo");
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the two known item ids open a dialog; any other menu item is ignored.
                switch (item.getItemId()) {
                    case R.id.menu_item_set_0_1:
                        deleteItem(record);
                        break;
                    case R.id.menu_item_set_0_2:
                        inputMemo(record);
                        break;
                }
                return false;
            }
        });
    }

    // --- パーツメニュー ---
    public void showPartMenu(View anchorView, Bundle record1) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchorView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_part_set_0, popupMenu.getMenu());
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only menu_part_set_0_2 is acted on; every other item in this menu does nothing.
                if (item.getItemId() == R.id.menu_part_set_0_2) {
                    Dialog_Delete_part_and_menu_item dialog = new Dialog_Delete_part_and_menu_item();
                    dialog.setArguments(record1);
                    dialog.show( getParentFragmentManager(),"del");
                }
                return false;
            }
        });

        // 2番目のメニューは非表示に設定
        MenuItem deleteItem = popupMenu.getMenu().getItem(1);
        // getItem(1) picks by position, so the item hidden is whichever one comes second in
        // menu_part_set_0.
        deleteItem.setVisible(false);
    }
}
