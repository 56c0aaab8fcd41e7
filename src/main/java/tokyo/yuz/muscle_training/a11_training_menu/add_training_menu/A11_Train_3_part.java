/*
 * Second step: the user names a body part, either by typing it or by picking one already stored
 * for the current id, and Next passes it on with the category. Arguments from the select step
 * supply CATEGORY, and PART, when present, prefills the field. The spinner only copies into the
 * text field, which stays the single source of the value. Next validates the input and swaps in
 * the menu fragment, while Cancel closes the whole activity.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_training_menu;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A11_Train_3_part extends Fragment{
    /**
     * Id read from SettingsStore; it limits which stored part names are offered in the spinner.
     */
    private int partGroupId;
    private EditText part;
    private View rootView;
    private Bundle extras;
    private String partName;
    private String category;
    private List list;
    private void showMenuFragment(android.os.Bundle data) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        A11_Train_4_menu nextFragment = new A11_Train_4_menu();
        nextFragment.setArguments(data);
        transaction.replace(R.id.fragment_container, nextFragment)
                .commit();
    }

    /**
     * PART is written into the same arguments bundle before validation, so the bundle handed on
     * keeps CATEGORY too; e.g. CATEGORY=筋トレ and input 胸 give the menu step {CATEGORY=筋トレ, PART=胸}.
     */
    private void savePart(){
        String text = part.getText().toString();

        if(extras != null){
            extras.putString("PART", text);
        }
        // Empty input shows a toast and stays on this screen.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
            return;
        }

        showMenuFragment(extras);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {

        View view = i.inflate(R.layout.frag_2_part, c, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so part is already bound here; focus plus the
        // keyboard let typing start at once.
        part.requestFocus();
        showInputBoardOnCreate(part);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        SettingsStore settingsStore = new SettingsStore(getActivity());
        partGroupId = settingsStore.getId();

        extras = getArguments();
        if (extras != null) {
            partName = extras.getString("PART", "");
            category = extras.getString("CATEGORY", "");
        }

        part = (EditText) view.findViewById(R.id.editText3);
        part.setText(partName);
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        list=foodMemoDatabase.getPartNames(partGroupId);
        String firstString = "部位を選択";
        // The placeholder takes index 0, so stored names start at position 1; the list returned by
        // getPartNames has to accept insertion.
        list.add(0, firstString);
        Spinner spinner = (Spinner) view.findViewById(R.id.spin1);
        // リストの要素が1つだけの場合
        if(list.size() == 1){
            // The list holds only the placeholder when no parts are stored for this id, so the
            // part can then only be typed.
            spinner.setVisibility(view.GONE);
        }else{
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list);

            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                    // A Spinner reports its initial selection, position 0, when it is first laid
                    // out, so ignoring the placeholder keeps a prefilled part from being
                    // overwritten.
                    if(pos == 0){  // 0クリックしても反応しない
                        return;
                    }else{
                        Spinner partSpinner = (Spinner) parent;
                        String itemStr = (String) partSpinner.getSelectedItem();

                        // Choosing e.g. 背中 puts 背中 in the field, where it can still be edited
                        // before Next.
                        part.setText(itemStr);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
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
                savePart();
            }
        });
    }

    /**
     * Asks for the soft keyboard only when the view actually gets focus; SHOW_IMPLICIT marks the
     * request as not made explicitly by the user.
     */
    private void showInputBoardOnCreate(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
