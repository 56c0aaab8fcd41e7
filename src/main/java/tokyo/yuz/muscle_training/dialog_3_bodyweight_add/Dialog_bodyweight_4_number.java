/*
 * Collects a seconds-or-reps value and a set count for one bodyweight-training entry, then hands
 * them on to the effort-degree dialog. onCreateDialog reads the shared argument Bundle and builds
 * a Material alert dialog around an inflated layout. It also fills a spinner with past records, so
 * picking one prefills the two fields. The positive button writes the fields back into the same
 * Bundle and opens Dialog_bodyweight_5_select_degree with it, so keys set by earlier steps travel
 * forward. The history list and the input fields are shared between onCreateDialog and the
 * listeners it registers, which run only after the dialog is shown.
 */
package tokyo.yuz.muscle_training.dialog_3_bodyweight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 *
 * This is a simple dialog DialogFragment.
 *
 */
public class Dialog_bodyweight_4_number extends DialogFragment implements DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;
    private String activity;
    private int keyId;
    private String fragmentName;
    private String timestamp;
    private EditText weightField;
    private EditText repsField;
    private EditText setField;
    private int number;
    private int pagerPosition;
    private boolean tableClicked;

    private String exerciseName;
    private String category;
    private String weight;
    private String sets;

    private Bundle arguments;

    /**
     * Rows from the database, each a Bundle; spinner position p maps to history element p-1
     * because the prompt occupies position 0.
     */
    private List history; // 履歴をListに
    // クリックリスナ（ボタン押下時の処理）

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button does work here; the negative button relies on the alert dialog
        // closing itself after any button press.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            weight = weightField.getText().toString();
            sets = setField.getText().toString();

            // The Bundle is passed on as is apart from these two keys, so the next dialog also
            // receives TIMESTAMP, KEY_ID, NAME and every other key from earlier steps.
            if (arguments != null) {
                arguments.putString("WEIGHT", weight);
                arguments.putString("SET", sets);
            }

            Dialog_bodyweight_5_select_degree dialog_bodyweight_5_select_degree = new Dialog_bodyweight_5_select_degree();
            dialog_bodyweight_5_select_degree.setArguments(arguments);
            dialog_bodyweight_5_select_degree.show(getParentFragmentManager(), "degree");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        arguments = getArguments();
        // With no arguments every field, category included, stays null or zero, and the title and
        // history query below run with those values.
        if (arguments != null) {
            activity = arguments.getString("ACTIVITY", "");
            timestamp = arguments.getString("TIMESTAMP");
            keyId = arguments.getInt("KEY_ID");
            exerciseName = arguments.getString("NAME");
            category = "自重トレーニング";
            // nullの可能性があるので、onCreateDialogで以下設定する。
            weight = arguments.getString("WEIGHT", "");
            sets = arguments.getString("SET", "");
            number = arguments.getInt("NO", -1);
            tableClicked = arguments.getBoolean("FLG_TABLE_CLICK", false);
            pagerPosition = arguments.getInt("PAGER_POSITION");
            fragmentName = arguments.getString("FRAGMENT_NAME");
        }

        // ②Builderのインスタンスを生成
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        // ③ダイアログの設定
        dialogBuilder.setTitle(exerciseName);
        // Both buttons route to onClick on this fragment, which tells them apart by the which
        // code.
        dialogBuilder.setPositiveButton("次へ", this);
        dialogBuilder.setNegativeButton("キャンセル", this);

        // Inflated with a null parent because the alert dialog supplies the container through
        // setView below.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_dialog_weight_3a_r, null);

        // 日時表示のセット
        if (!TextUtils.isEmpty(timestamp)) {
            ((TextView) view.findViewById(R.id.textView_dialog_title)).setText("現在日時で記録します。\n" +
                    " [日時] " + timestamp + "\n");
        }

        // レコード取得
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        new CalendarUtils();
        // Result rows are Bundles read by key; FOOD4 is shown as the seconds/reps value and FOOD6
        // as the set count, and the same two keys prefill the fields.
        history = db.getRecentRecords(keyId, category, exerciseName, 150); // 履歴リスト

        // 履歴を表示用の文字列Listに変換
        List historyList = new ArrayList();
        for (Object row : history) {
            Bundle data = (Bundle) row;
            historyList.add(String.format("%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s"
                    , data.getString("TIMESTAMP")
                    , data.getString("FOOD3")
                    , data.getString("FOOD4")
                    , data.getString("FOOD6")
            ));
        }
        // Putting the prompt first shifts every record by one place: spinner position 1 shows
        // history element 0.
        historyList.add(0, "履歴から選択");

        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_dialog_history);
        // A size of 1 means the query returned no rows, so only the prompt exists and the spinner
        // is hidden.
        if (historyList.size() == 1) {
            spinner.setVisibility(View.GONE);
        }
        else {
            // スピナーに表示するViewと表示内容(リスト)を設定
            spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, historyList));
            // スピナーに選択リスナを登録
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Position 0 is the prompt; selecting it, including the spinner's initial
                    // selection, leaves the fields alone.
                    if (position != 0) {
                        Spinner spinner = (Spinner) parent;
                        String _item = (String) spinner.getSelectedItem();

                        // For example, position 3 loads history element 2. weightField and
                        // setField are assigned later in onCreateDialog, but this callback only
                        // fires once the dialog is on screen, so they are set by then.
                        Bundle data = (Bundle) history.get(position - 1);
                        weight = data.getString("FOOD4");
                        sets = data.getString("FOOD6");

                        // Empty stored values leave whatever the user already typed.
                        if (!TextUtils.isEmpty(weight)) {
                            weightField.setText(weight);
                        }
                        if (!TextUtils.isEmpty(sets)) {
                            setField.setText(sets);
                        }
                        Log.v("onItemSelected", "[onItemSelected]" + _item);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            }
            );
        }

        weightField = view.findViewById(R.id.editText_bodyweight_4_weight);

        weightField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting defers the keyboard request to a later pass of the view's message queue;
                // getActivity() may be null by then, and the catch swallows the resulting
                // NullPointerException.
                weightField.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(weightField, InputMethodManager.SHOW_IMPLICIT);
                        } catch (NullPointerException e) {
                        }
                    }
                });
            }
        });

        weightField.requestFocus();

        repsField = view.findViewById(R.id.editText_bodyweight_4_reps);

        setField = view.findViewById(R.id.editText_bodyweight_4_set);

        // WEIGHT and SET already in the Bundle are shown; the empty-string defaults read above
        // keep both fields blank when they are absent.
        if (!TextUtils.isEmpty(weight)) {
            weightField.setText(weight);
        }
        if (!TextUtils.isEmpty(sets)) {
            setField.setText(sets);
        }

        // ViewをBuilderにセット
        dialogBuilder.setView(view);

        // Back press and outside taps do not close the dialog; only its two buttons do.
        this.setCancelable(false);

        // ④Builderを元にAlertDialogオブジェクトを生成
        // ⑤生成したAlertDialogインスタンスを返す
        return dialogBuilder.create();
    }
}
