/*
 * Last step: the user enters a menu name for the chosen part, and Register stores it as a new
 * record at the top of that part. insertRecord rejects empty or already stored names, then
 * reorders rows in the database before inserting. A part with no items for the current id pushes
 * every part down one place, while an existing part keeps its place and pushes its own items down.
 * Afterwards insertRecord flags the host activity for an update and finishes it, ending the flow.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_training_menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A11_Train_4_menu extends Fragment   {
    private int partGroupId;
    private EditText menu;
    private FoodMemoDatabase foodMemoDatabase;
    private View rootView;
    private Bundle extras;
    private String partName;
    private String category;
    private String menuName;
    private String message;
    private List list;
    /**
     * Never changed here, so each new menu item is inserted at order 1, the top of its part.
     */
    private int menuSortOrder = 1;
    /**
     * Stays 1 for a new part, which then sits first; for an existing part it is replaced by that
     * part's stored order.
     */
    private int partSortOrder = 1;

    /**
     * Reads PART, CATEGORY and MENU back from the arguments, where insertRecord has just stored
     * the typed menu, and returns true when at least one row already has that menu and part for
     * the current id.
     */
    private boolean repeatFlag(){
        partName = extras.getString("PART", ""); // 部位
        category = extras.getString("CATEGORY", ""); //カテゴリー
        menuName = extras.getString("MENU", ""); // メニュー

        FoodMemoDatabase dbHelper = new FoodMemoDatabase(getActivity()); // DB
        int trainCount = dbHelper.countItemByPart(partGroupId, menuName, partName); ;

        if(trainCount >= 1){
            return true;
        }else{
            return false;
        }
    }

    private void insertRecord() {
        String text = menu.getText().toString();

        // The typed text goes into the shared bundle first, so that repeatFlag checks this text.
        if(extras != null){
            extras.putString("MENU", text);
        }
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "未入力です。", Toast.LENGTH_SHORT).show();
            extras.putString("MESSAGE", "未入力です。");
            return;
        }else if(repeatFlag()){
            Toast.makeText(getActivity(), "そのトレーニングメニューは追加済みです。同じトレーニングメニューは追加できません。", Toast.LENGTH_SHORT).show();
            extras.putString("MESSAGE", "そのトレーニングメニューは追加済みです。同じトレーニングメニューは追加できません。");
            return;
        }

        List newList;
        newList = foodMemoDatabase.getParts(); //部位、ソートオーダーを取得

        // Zero items for this part and id means the part is new.
        int trainCount = foodMemoDatabase.countMenuItemsOfPart(partGroupId, partName);

        // 部位リスト
        Iterator<Bundle> it = newList.iterator();
        while (it.hasNext()) {
            Bundle bundle = it.next();
            String part = bundle.getString("PARTS");
            String partOrder = bundle.getString("PartSortOrder");

            // Example: parts 胸 at 1 and 背中 at 2 become 2 and 3, which frees order 1 for the new
            // part.
            if(trainCount == 0){ // 新しい部位の場合、既存の部位をひとつ繰り下げる
                int p_sortOrder = Integer.parseInt(partOrder); //String -> int
                foodMemoDatabase.updatePartSortOrder(part, "" + p_sortOrder, "" + (p_sortOrder + 1));
            }else if(trainCount >= 1){ // 既存のの場合、部位のソートオーダーを取得
                // For an existing part only the matching row is read, and other parts keep their
                // orders.
                if(partName.equals(part)){
                    partSortOrder = Integer.parseInt(partOrder); //String -> int
                }
            }
        }

        // アイテムリスト
        List itemList = foodMemoDatabase.getRecordsByPart(partName);
        // Every item of the part moves down one place: items A at 1 and B at 2 become 2 and 3, so
        // the new item fits at order 1.
        Iterator<Bundle> ait = itemList.iterator();
        while (ait.hasNext()) {
            Bundle bundle = ait.next();
            String itemNames = bundle.getString("NAME");
            String str_sortOrder = bundle.getString("ItemSortOrder");
            int t_sortOrder = Integer.parseInt(str_sortOrder); //String -> int
            foodMemoDatabase.updateItemSortOrder(itemNames, partName, "" + t_sortOrder, "" + (t_sortOrder + 1));
        }

        String marker = "";
        String defaultMemo = "トレーニングメニュー 部位毎";
        // Sort orders and the id are passed as strings; marker and the last two fields are empty.
        foodMemoDatabase.insertRecordWithFood9(marker, defaultMemo, "" + partGroupId,
                category, partName, menuName, "" + partSortOrder, "" + menuSortOrder, "", "");

        // The host must extend Base2Activity; the update flag is stored before finish closes the
        // flow.
        Base2Activity base2Activity = (Base2Activity) getActivity();
        base2Activity.setUpdatePending();
        base2Activity.finish();

    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle savedInstanceState) {

        View view = i.inflate(R.layout.frag_3_menu, c, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same focus and keyboard step as on the part screen, run after onViewCreated has bound
        // menu.
        menu.requestFocus();
        showInputBoardOnCreate(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

       foodMemoDatabase = new FoodMemoDatabase(getActivity());
        SettingsStore settingsStore = new SettingsStore(getActivity());
        partGroupId = settingsStore.getId();

        // Arguments carry CATEGORY and PART from the earlier steps; MENU, when present, prefills
        // the field.
        extras = getArguments();
        if (extras != null) {
            partName = extras.getString("PART", "");
            category = extras.getString("CATEGORY", "");
            menuName = extras.getString("MENU", "");
            message = extras.getString("MESSAGE", "");
        }

        message.isEmpty();
        menu = (EditText) view.findViewById(R.id.editText3);
        menu.setText(menuName);

        list=new FoodMemoDatabase(getActivity()).getPartNames(partGroupId); // 部位リストを設定
        String firstString = "部位を選択";
        list.add(0, firstString);

        setupCancelButton();
        setupNextButton();
    }

    private void setupCancelButton() {
        Button cancel = (Button) rootView.findViewById(R.id.button_1_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setupNextButton() {
        Button register = (Button) rootView.findViewById(R.id.button_1_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                insertRecord();
            }
        });
    }

    private void showInputBoardOnCreate(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
