/*
 * Builds a list of recording options and routes each tap to the matching entry screen.
 * onViewCreated fills status_container with one inflated row per fixed label and sets a hint note
 * from the label's wording. It also attaches click and long-click listeners that compare the exact
 * label. Plain labels lead to a date-selection fragment. The "(現在日時で記録)" labels and long presses
 * open the entry form directly, with the current date-time stamped into the shared extras Bundle.
 * Every navigation replaces the content of nav_host_fragment_container through the parent fragment
 * manager without adding a back-stack entry.
 */
package tokyo.yuz.muscle_training.a4_muscle_month.a4_add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_LongTap_koumoku;

public class A4_Add_select extends Fragment {

    private View rootView;
    /**
     * Created fresh in onViewCreated and shared by every row. Each direct-form method writes
     * TIMESTAMP (plus TIME_START for aerobics) into it before handing it to the next fragment, so
     * a later call overwrites the earlier values.
     */
    private Bundle extras;
    /**
     * Saved in onCreateView so that onViewCreated can inflate the row layouts.
     */
    private LayoutInflater layoutInflater;
    private FoodMemoDatabase dbHelper;

    private void openMuscleFormWithTimestamp (Bundle extras) {
        // ここでMUscle_3_...へ...
        CalendarUtils safeCalendarUtils = new CalendarUtils();
        // Taken at the moment of the tap, so the form opens pre-filled with the current date and
        // time instead of a date picked on a date-selection screen.
        String newTimestamp = safeCalendarUtils.getCurrentDateTime();

        extras.putString("TIMESTAMP", newTimestamp);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment muscle_3_fragment1 = new Add_muscle_3_koumoku();
        //fragmentを開くときに渡す
        muscle_3_fragment1.setArguments(extras);
        // replace removes this selection fragment from the container, and with no back-stack entry
        // the back button does not bring it back.
        ft.replace(R.id.nav_host_fragment_container, muscle_3_fragment1);
        ft.commit();
    }

    private void openAerobicsDateSelect() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment_container, new Add_AERO_1_date())
                .commit();
    }

    private void openBodyweightDateSelect() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment_container, new Add_BW_1_date())
                .commit();
    }

    private void openWeightDateSelect() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment_container, new Add_muscle_1_date())
                .commit();
    }

    // 🔶　有酸素ロングタップ呼び出し
    private void openAerobicLongTapForm(Bundle extras)   {
        // ここでAERO_LongTap_koumokuへ...
        // 有酸素「開始時刻」などを自動セットして開く（ロングタップ用）
        CalendarUtils safeCalendarUtils = new CalendarUtils();
        String newTimestamp = safeCalendarUtils.getCurrentDateTime();

        // The time alone is stored as TIME_START beside the full date-time in TIMESTAMP, so the
        // aerobics form opens with its start time already set.
        String now = safeCalendarUtils.getCurrentTime();

        extras.putString("TIMESTAMP", newTimestamp);
        extras.putString("TIME_START", now);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment AERO_LongTap_koumoku_view = new Add_AERO_LongTap_koumoku();
        //fragmentを開くときに渡す
        AERO_LongTap_koumoku_view.setArguments(extras);
        ft.replace(R.id.nav_host_fragment_container, AERO_LongTap_koumoku_view);
        ft.commit();
    }

    private void openBodyweightForm(Bundle extras) {
        // ここでBW_3_koumokuへ...
        CalendarUtils safeCalendarUtils = new CalendarUtils();
        String newTimestamp = safeCalendarUtils.getCurrentDateTime();

        extras.putString("TIMESTAMP", newTimestamp);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment bw_3_fragment1 = new Add_BW_3_koumoku();
        //fragmentを開くときに渡す
        bw_3_fragment1.setArguments(extras);
        ft.replace(R.id.nav_host_fragment_container, bw_3_fragment1);
        ft.commit();
    }

    // ****************************************************************



    // onCreateViewでFragmentが最初に作られるときに呼ばれる
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        // LayoutInflaterを使用して、Fragmentに対応するXMLレイアウトファイルをViewオブジェクト(画面部品の設計図)に変換する
        // R.layout.main_selectは、アプリの「res/layout」フォルダにあるファイルの参照を表す
        return inflater.inflate(R.layout.main_select, container, false);
    }

    // onCreateViewで画面が作られた後に実行される
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        // 以降の処理とview参照

        extras = new Bundle();
        // FoodMemoDatabaseがDBの箱。中身のデーターを読み書きする機能。
        dbHelper = new FoodMemoDatabase(getActivity());

        // Row order on screen follows this insertion order. These strings are also what the click
        // handlers compare against, so any change to the wording must be matched in both places.
        List<String> historyList = new ArrayList<>();

        historyList.add("ウエイトトレーニング");
        historyList.add("自重トレーニング");
        historyList.add("ウエイトトレーニング(現在日時で記録)");
        historyList.add("自重トレーニング(現在日時で記録)");

        // ボタンを追加する出力先を指定する
        LinearLayout container = view.findViewById(R.id.status_container);

        // historyList の件数分、ループ処理を実行する
        for (int i = 0 ; i < historyList.size() ; i++ ){
            // Inflated with a null parent, so the row root's layout_ attributes are not applied;
            // addView later attaches it with the container's default layout parameters.
            View itemLayout = layoutInflater.inflate(R.layout.main_select_koumoku, null);
            final TextView textTitle = itemLayout.findViewById(R.id.itemTitle);

            // **************00↓　配列の受け入れ↓***************
            final String label = historyList.get(i);
            textTitle.setText(label);

            TextView itemNote = itemLayout.findViewById(R.id.itemNote);

            // contains is used rather than equals, so a timed variant shares its base note. For
            // example, "ウエイトトレーニング(現在日時で記録)" contains "ウエイトトレーニング" and gets the weight note. A
            // label matching none of the three keeps the layout's default note text.
            if (label.contains("ウエイトトレーニング")) {
                itemNote.setText("種目/重さ/回数/セット数を記録");
            } else if (label.contains("自重トレーニング")) {
                itemNote.setText("種目/秒数/回数/セット数を記録");
            } else if (label.contains("有酸素運動")) {
                itemNote.setText("種目/開始時刻を記録");
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {             // .setOnClickListenerは、クリックされたときの動作
                @Override
                public void onClick(View v) {
                    // An exact comparison separates the plain label, which opens a date-selection
                    // screen, from its "(現在日時で記録)" variant, which opens the form directly.
                    if ( label.equals("ウエイトトレーニング") ){
                        openWeightDateSelect();
                    } else if (label.equals("自重トレーニング")) {
                        openBodyweightDateSelect();
                    } else if (label.equals("有酸素運動")) {
                        openAerobicsDateSelect();
                    } else if (label.equals("ウエイトトレーニング(現在日時で記録)")) {
                        openMuscleFormWithTimestamp(extras);
                    } else if (label.equals("自重トレーニング(現在日時で記録)")) {
                        openBodyweightForm(extras);
                    } else if ( label.equals("有酸素運動(現在日時で記録)") ){
                        openAerobicLongTapForm( extras );
                    }

                }
            });

            itemLayout.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View view) {
                    // A long press on a plain label skips the date screen and opens the form with
                    // the current date-time, the same as tapping its timed variant. A long press
                    // on a label with no match does nothing.
                    if ( label.equals("ウエイトトレーニング") ){
                        openMuscleFormWithTimestamp(extras);
                    } else if (label.equals("自重トレーニング")) {
                        openBodyweightForm(extras);
                    } else if (label.equals("有酸素運動")) {
                        openAerobicLongTapForm(extras);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire after it.
                    return true;
                }
            });
            container.addView(itemLayout);       // LinearLayout（status_container）に、項目を追加

        }
    }
}
