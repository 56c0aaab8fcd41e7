/*
 * Third step of the add flow, where the user names the exercise by typing it or by picking from
 * two dropdowns filled from the database. On view creation it reads the forwarded arguments,
 * prefills the name field and an optional toolbar message, and opens FoodMemoDatabase. It then
 * builds both spinners, each of which only copies its pick into the name field. The next button
 * stores the typed name as NAME in the same arguments Bundle and, if the name is not empty, hands
 * that Bundle to Add_muscle_4_weight. On each resume the name field gets focus and the soft
 * keyboard.
 */
package tokyo.yuz.muscle_training.a1_top.Add_1_weight;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Add_muscle_3_koumoku extends Fragment {

    private View rootView;

    private FoodMemoDatabase database;
    /**
     * Profile id used to filter the category names, taken from KEY_ID or from the settings
     * fallback.
     */
    private int keyId;

    private Bundle arguments;
    private String fragmentName;
    private int no;
    private int position;
    /**
     * Category names shown by the first spinner, with the placeholder at index 0.
     */
    private List items;
    private String name;
    private EditText nameInput;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // 画面の設定
        View view = inflater.inflate(R.layout.fragment_add_3_koumoku,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        String message = "";

        arguments = getArguments();
        if (arguments != null) {
            // Optional toolbar text; the empty default leaves the layout's own title in place.
            message = arguments.getString("message", "");
            // An absent KEY_ID falls back to the current profile.
            keyId = arguments.getInt("KEY_ID", new SettingsStore(getActivity()).getId());
            String s_no = arguments.getString("NO", "-1");
            // NO arrives as a string defaulting to "-1"; non-numeric text makes parseInt throw.
            no = Integer.parseInt(s_no);
            fragmentName = arguments.getString("FRAGMENT_NAME", "");
            position = arguments.getInt("POSITION", 1234567890);
            name = arguments.getString("NAME");
        }

        if (!message.equals("")) {
            TextView messageTextView = (TextView) rootView.findViewById(R.id.textView_toolbar);
            messageTextView.setText(message);
        }

        nameInput = (EditText) rootView.findViewById(R.id.edit_add_2_name);
        // A NAME already present prefills the field. For a five-letter name, setSelection(5) puts
        // the cursor after the last character.
        if(!TextUtils.isEmpty(name)){
            nameInput.setText(name);
            nameInput.setSelection(name.length());
        }
        // データベースを開く
        database = new FoodMemoDatabase(getActivity());

        //=========「種目カテゴリを選択」スピナーの設定==========
        setupTypeSpinner();

        //=========「メニュー」スピナーの設定==========
        setupMenuSpinner();

        //=========「次へ」ボタンの設定==========
        Button nextBtn = rootView.findViewById(R.id.btn_add_1_date_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                validateAndProceed();
            }
        });
    }

    private void setupTypeSpinner() {
        // 新しいカテゴリ名の取得
        items = database.getLatestCategoryNames(keyId, "筋トレ", 300);
        // The list returned for up to 300 names of keyId under 筋トレ must be modifiable, because the
        // placeholder is inserted at index 0 and shifts every name up by one.
        items.add(0, "種目");

        Spinner spinner = rootView.findViewById(R.id.spinner_category);

        // A size of 1 means the query returned nothing and only the placeholder remains, so the
        // spinner is hidden rather than shown with no real choice.
        if (items.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            // スピナーにアダプターを設定
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
            // スピナーからデータを選択
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Position 0 is the placeholder. Skipping it leaves the name field unchanged
                    // when the spinner reports its initial selection or when the user picks the
                    // placeholder.
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String item = (String)spinner.getSelectedItem();
                        nameInput.setText(item);
                    }
                }
                public void onNothingSelected(AdapterView parent) {
                }
            });
        }
    }

    private void setupMenuSpinner() {
        // Menu names are requested without keyId, unlike the category list. The same
        // placeholder-at-0 and hide-when-empty rules apply.
        List menuItems = database.getItemNames("筋トレ");
        menuItems.add(0, "メニュー");

        Spinner spinner = rootView.findViewById(R.id.spinner_menu);

        if (menuItems.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, menuItems));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String item = (String) spinner.getSelectedItem();
                        // A menu pick overwrites whatever was typed or picked from the category
                        // spinner.
                        nameInput.setText(item);
                    }
                }

                public void onNothingSelected(AdapterView parent) {
                    // 何も選択しない場合の処理
                }
            });
        }
    }

    private void validateAndProceed() {
        // 「なまえ」の取得
        String inputName = nameInput.getText().toString();
        if (arguments != null) {
            // NAME is written before the empty check, so after the warning toast the Bundle
            // already holds the empty string.
            arguments.putString("NAME", inputName);
        }

        // 未入力　チェック
        if (TextUtils.isEmpty(inputName)) {
            // Only emptiness is checked; text made only of spaces counts as a name.
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
        } else {
            openWeightFragment(arguments);
        }
    }


    private void openWeightFragment(Bundle bundle) {
        FragmentManager fragt_mana = getParentFragmentManager();
        FragmentTransaction transaction = fragt_mana.beginTransaction();
        Fragment fragment = new Add_muscle_4_weight();
        fragment.setArguments(bundle);
        // No back stack entry is added, so this screen is replaced rather than kept.
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the app refocuses the name field and raises the
        // keyboard again.
        super.onResume();

        // 名前入力欄にフォーカスをあてる
        nameInput.requestFocus();
        // 名前入力欄のキーボードを表示する
        showKeyboard(nameInput);

    }

    // showKeyboard () は EditText にフォーカスしてキーボードを表示するメソッド。
    private void showKeyboard(View view) {
        // The keyboard is requested only when focus was actually granted. With SHOW_IMPLICIT the
        // system may still choose not to show it.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
