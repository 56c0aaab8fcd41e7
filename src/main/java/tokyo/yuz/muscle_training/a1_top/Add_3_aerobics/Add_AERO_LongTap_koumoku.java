/*
 * Long-tap shortcut that offers the same name entry as the tap flow's name step. Saving writes the
 * record at once instead of asking for a date and time. The host activity has already put the
 * current date-time as TIMESTAMP and the current time as TIME_START into the argument bundle. The
 * record therefore carries the moment the screen opened. On save, a non-empty name goes into the
 * bundle as NAME, the date is stored in SettingsStore, one aerobic record is inserted through
 * FoodMemoDatabase, and the host is flagged and finished.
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

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

/**
 * ロングタップで起動された際に、現在日時で記録する。
 */
public class Add_AERO_LongTap_koumoku extends Fragment {
    private EditText nameInput;// 項目名を入れるview
    private View rootView;
    private FoodMemoDatabase db;
    private List cateList;
    /**
     * The arguments bundle itself; onSave writes NAME into it and saveRecord reads everything back
     * from it.
     */
    private Bundle args;
    /**
     * Key for getCategoryNames; when KEY_ID is absent, the id held in SettingsStore is used.
     */
    private int keyId;
    private int no;
    private String fragmentName;
    private int position;
    /**
     * Prefilled name from the NAME argument; normally null, since the host puts only the date and
     * time.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_add_exercise_longtap_koumoku, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // nameInput is assigned in onViewCreated, which runs before onResume, so focus and
        // keyboard can be requested on every return to this screen.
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

        // The message argument is displayed only when it is non-empty.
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
                    // Spinner reports when first laid out from clearing the name field.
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
        // The menu list gets its own placeholder at index 0 and is hidden by the same size-1 rule.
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
                        // A menu choice replaces the field's text, even if a category was picked
                        // first.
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
        // With no arguments, NAME cannot be stored, and saveRecord then has no bundle to read
        // from.
        if (null != args) {
            args.putString("NAME", name);
        }

        // 空の場合はToastを表示する
        if (TextUtils.isEmpty(name)) {
            // Only an empty string is rejected; a name of spaces is saved as typed.
            Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
        } else {
            saveRecord();
        }
    }

    public void saveRecord() {
        // 記録したことをTOASTで通知
        Toast.makeText(getActivity(), "現在日時で記録しました", Toast.LENGTH_LONG).show();

        SettingsStore settings = new SettingsStore(getActivity());

        String name = args.getString("NAME");
        // TIME_START was set by the host when the activity opened; unlike the tap flow, no picker
        // changes it.
        String time_start = args.getString("TIME_START", "");
        String time_end = args.getString("TIME_END", "");
        String calolie = args.getString("CALOLIE", "");
        String time = args.getString("TIME", "");

        String timestamp = args.getString("TIMESTAMP");
        // TIMESTAMP must begin with yyyy-MM-dd; splitting its first ten characters gives year,
        // 1-based month and day, for example month 07 becomes 7.
        String[] date = timestamp.substring(0, 10).split("-");// 配列を作成して
        int year = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[2]);
        // 表示位置に関する設定項目をあらかじめ、日付に合わせて記録
        int user_id = settings.getId();
        // The record's date is stored in settings before the insert, so it is in place whenever
        // the insert succeeds.
        settings.setMYearPager(year);
        settings.setMMonthPager(month);
        settings.setMDayPager(day);

        // The start time comes from the bundle; end time, calories and duration are empty unless
        // an earlier step put them, and the last two arguments are always empty.
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // 記録データの登録
        db.insertRecordWithFood9(timestamp, "有酸素運動", user_id + "", name, time_start, time_end, calolie, time, "", "");

        // 表示の更新が必要か否かのフラグをセットする
        Base2Activity parent = (Base2Activity) getActivity();
        // The host must be a Base2Activity for this cast; the flag is written before finish closes
        // it.
        parent.setUpdatePending();
        parent.finish();
    }
}
