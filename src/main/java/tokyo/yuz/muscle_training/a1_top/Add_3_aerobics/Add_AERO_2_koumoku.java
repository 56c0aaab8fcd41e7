/*
 * Name-entry step of the tap flow. The user types an exercise name or fills it from one of two
 * spinners, which FoodMemoDatabase loads for the aerobic category. On save, a non-empty name is
 * written into the incoming argument bundle as NAME. That same bundle, still holding TIMESTAMP, is
 * then handed to the start-time fragment. An empty name shows a toast and keeps this screen, and
 * the keyboard is raised on each resume so typing can start at once.
 */
package tokyo.yuz.muscle_training.a1_top.Add_3_aerobics;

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
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * 有酸素運動の記録（項目名を入れる）
 */
public class Add_AERO_2_koumoku extends Fragment {
    private EditText nameInput;// 項目名を入れるview
    private View rootView;
    private FoodMemoDatabase db;
    private List cateList;
    /**
     * The arguments bundle itself, not a copy; onSave writes NAME into it and forwards it, so
     * values set by earlier steps travel on.
     */
    private Bundle args;
    /**
     * Key passed to getCategoryNames; it falls back to the id held in SettingsStore when no KEY_ID
     * argument was given.
     */
    private int keyId;
    private int no;
    private String fragmentName;
    private int position;
    /**
     * Prefilled name from the NAME argument; null when none was passed, as when arriving from the
     * date step.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_dynamic_koumoku, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // nameInput is assigned in onViewCreated, which runs before onResume, so it is set here.
        nameInput.requestFocus();
        showKeyboard(nameInput);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;

        // デフォルト値を設定、日にちテーブルのkey numberを取得する
        String msg = "";
        // 引数が渡されている場合
        if (null != (args = getArguments())) {
            msg = args.getString("message", "");

            keyId = args.getInt("KEY_ID", new SettingsStore(getActivity()).getId());
            no = Integer.parseInt(args.getString("NO", "-1"));
            fragmentName = args.getString("FRAGMENT_NAME", "");
            position = args.getInt("POSITION", 1234567890);
            name = args.getString("NAME");
        }

        // The optional message argument is shown only when it is non-empty.
        if (!msg.equals("")) {
            TextView tvMessage = rootView.findViewById(R.id.idMessage);
            tvMessage.setText(msg);
        }

        nameInput = rootView.findViewById(R.id.txtName);//項目名の入るview
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            // The cursor goes after the prefilled text so typing appends to it.
            nameInput.setSelection(name.length());
        }

        db = new FoodMemoDatabase(getActivity());

        setupKindSpinner();
        setupMenuSpinner();

        // 保存ボタンを取得
        Button button = rootView.findViewById(R.id.btnSave);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave();
            }
        });
    }

    private void setupKindSpinner() {
        // 種目のドロップダウンにデータを追加する
        cateList = db.getCategoryNames(keyId, "有酸素運動");
        // 種目のドロップダウンにデフォルト項目を追加する
        cateList.add(0, "種目");
        // Index 0 always holds the placeholder, so a size of 1 means the database returned no
        // categories and the spinner is hidden.
        Spinner spnKind = rootView.findViewById(R.id.spnKind);//種目のドロップダウン
        // デフォルト項目しかない場合、非表示にする
        if (cateList.size() == 1) {
            spnKind.setVisibility(View.GONE);
        } else {
            spnKind.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, cateList));
            spnKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Position 0 is the placeholder; skipping it also keeps the selection a
                    // Spinner reports when first laid out from wiping a prefilled name.
                    if (arg2 != 0) {
                        Spinner spnCate = (Spinner) arg0;
                        String item = (String) spnCate.getSelectedItem();
                        nameInput.setText(item);
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
    }

    private void setupMenuSpinner() {
        // メニューのドロップダウンにデータを追加する
        List menuList = db.getItemNames("有酸素運動");
        // Same placeholder rule as the category list: with nothing from the database, the menu
        // spinner is hidden.
        menuList.add(0, "メニュー");
        Spinner spnMenu = rootView.findViewById(R.id.spnMenu);//メニューのドロップダウン
        // デフォルト項目しかない場合、非表示にする
        if (menuList.size() == 1) {
            spnMenu.setVisibility(View.GONE);
        } else {
            spnMenu.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, menuList));
            spnMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        Spinner spnCate = (Spinner) arg0;
                        String item = (String) spnCate.getSelectedItem();
                        // Picking a menu item overwrites whatever the name field holds, including
                        // a category chosen just before.
                        nameInput.setText(item);
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
    }

    // キーボードを出現させる
    private void showKeyboard(View v) {
        // The keyboard is requested only when the view actually took focus.
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 保存アクションの実行
     */
    private void onSave() {
        String name = nameInput.getText().toString();
        // With no arguments there is no bundle to hold NAME, and null is passed on to the next
        // step.
        if (null != args) {
            args.putString("NAME", name);
        }

        // 空の場合はToastを表示する
        if (TextUtils.isEmpty(name)) {
            // Only an empty string is rejected here; a name of spaces passes.
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
        } else {
            openTimeStart(args);
        }
    }

    /**
     * 指定した値を入れたフラグメントを開く
     */
    private void openTimeStart(Bundle bundle) {
        // Replaces this fragment in the activity's container; the forwarded bundle now carries
        // NAME and TIMESTAMP.
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();// フラグメントトランザクション取得
        Fragment f = new Add_AERO_3_TimeStart();
        f.setArguments(bundle);
        fm.replace(R.id.layFragment, f).commit();
    }
}
