/*
 * Edits the exercise name of an aerobic record. onViewCreated reads the arguments, shows an
 * optional MESSAGE, prefills the name field, opens the database and fills two optional spinners:
 * one of category names for keyId and one of item names, both for 有酸素運動. Choosing a real entry in
 * either spinner copies it into the name field. Save writes a non-empty name to column FOOD3 of
 * row NO, flags the host's pending update and finishes the host Base2Activity; an empty name shows
 * a toast and keeps the screen open.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B3_Edit_3_koumoku   extends Fragment {

    private View rootView;

    private Bundle args;

    private String name;
    private int keyId;
    private int no;

    /**
     * Created in onViewCreated before either spinner is set up, because both setup methods query
     * it.
     */
    private FoodMemoDatabase foodMemoDB;
    private List myList;

    /**
     * Assigned before the spinners are built, because their listeners write into it; onResume uses
     * it again.
     */
    private EditText nameEdit;

    private String fragmentName;
    private int position;

    private void setupKindSpinner(){
        // Inserts the placeholder 種目 at index 0 of the returned list, so real categories start at
        // index 1.
        myList = foodMemoDB.getCategoryNames(keyId, "有酸素運動");
        myList.add(0, "種目");

        Spinner kindSpinner = rootView.findViewById(R.id.fragment_food_kindSpinner);
        // An empty query result leaves size 1, and hiding the spinner means the user never sees a
        // list holding only the placeholder.
        if(myList.size() == 1){//"種目"だけの場合
            kindSpinner.setVisibility(View.GONE);
        }else{
            ArrayAdapter<String> kindAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, myList);
            kindSpinner.setAdapter(kindAdapter);
            kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {//種目"以外を選択した場合はメニューにセットする
                        Spinner kpSpinner = (Spinner) adapterView;
                        String myKind = (String) kpSpinner.getSelectedItem();
                        nameEdit.setText(myKind);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    private void setupMenuSpinner(){
        List menuList = foodMemoDB.getItemNames("有酸素運動");//1 DBから読み込み
        // Uses the same placeholder scheme with メニュー at index 0. Index 0 is also the spinner's
        // starting selection, so the i != 0 check below stops it from overwriting a prefilled
        // name.
        menuList.add(0, "メニュー");

        Spinner menuSpinner = rootView.findViewById(R.id.fragment_food_menuSpinner);
        if(menuList.size() == 1){//"メニュー"だけの場合
            menuSpinner.setVisibility(View.GONE);
        }else{
            ArrayAdapter<String> menuAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, menuList);
            menuSpinner.setAdapter(menuAdapter);
            menuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0  ) {
                        Spinner mSpinner = (Spinner) adapterView;
                        String myMenu = (String) mSpinner.getSelectedItem();
                        nameEdit.setText(myMenu);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Shows the soft keyboard only when mEdit accepts focus, and asks for it implicitly rather
     * than forcing it.
     */
    private void showKeyboard(View mEdit){
        if(mEdit.requestFocus()) {
            // キーボード表示
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void saveName(){
        // Only null or zero length counts as empty below; a name made only of spaces is saved as
        // typed.
        String name = nameEdit.getText().toString();
        //Bundle
        if(args != null) {
            // The bundle receives the typed name even when it is empty and the save is refused.
            args.putString("NAME",name);
        }

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
        } else {
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            db.updateColumnByNo(no,"FOOD3",name);

            Base2Activity base2Activity = (Base2Activity) getActivity();
            base2Activity.setUpdatePending();
            base2Activity.finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b3_edit_3_koumoku, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // nameEdit is assigned in onViewCreated, which runs before onResume.
        nameEdit.requestFocus();
        showKeyboard(nameEdit);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        //--- getArguments()
        String message = "";
        args = getArguments();
        if (args != null) {
            // The key is "MESSAGE". A non-empty value is shown in alertText.
            message = args.getString("MESSAGE", "");
            // getInt returns 0 when KEY_ID is missing.
            keyId = args.getInt("KEY_ID");
            // NO is parsed to an int: a missing key gives -1, and non-numeric text throws
            // NumberFormatException.
            no = Integer.parseInt(args.getString("NO", "-1"));
            fragmentName = args.getString("FRAGMENT_NAME", "");
            position = args.getInt("POSITION", 1234567890);

            name = args.getString("NAME");
        }
        //--- ここまで ---
        if (!message.equals("")) {
            TextView alertMsg = (TextView) view.findViewById(R.id.alertText);
            alertMsg.setText(message);
        }

        nameEdit = view.findViewById(R.id.koumokuNameEdit);//入力用 menu
        if( !TextUtils.isEmpty(name) ){
            nameEdit.setText(name);
            // Places the cursor after the prefilled name so that typing appends to it.
            nameEdit.setSelection(name.length());
        }
        foodMemoDB = new FoodMemoDatabase(getActivity());

        //Spinnerの表示（種目、メニュー）
        setupKindSpinner();
        setupMenuSpinner();

        // In this layout the button with id mDeleteButton acts as Save.
        Button saveButton = (Button) view.findViewById(R.id.mDeleteButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveName();
            }
        });
    }
}
