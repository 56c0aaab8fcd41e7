/*
 * Shows the training records of one day, given as a Bundle argument holding KEY_YEAR, KEY_MONTH
 * and KEY_DAY. onCreateView turns that date into zero-padded text, then builds two lists for it.
 * On the left is an ExerciseTable filled by an ExerciseTableTask run through ExerciseTableLoader.
 * On the right is a HistoryListController filled by a LoadHistoryTask run through
 * BackgroundExecutor. A date button opens the date selection screen.
 */
package tokyo.yuz.muscle_training.a3_muslce_day;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import exercise.ExerciseTable;
import exercise.ExerciseTableLoader;
import exercise.ExerciseTableTask;

import history.BackgroundExecutor;
import history.HistoryListController;
import history.LoadHistoryTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a3_muslce_day.a3_select_ymd.A3_Select_1_Activity;

public class A3_MusclePager_Day_3 extends Fragment {
    // # データベースはここから取得
    private FoodMemoDatabase db;
    // リストを表示するコントローラ(左)
    private ExerciseTable exerciseList;
    // リストを表示するコントローラ(右)
    private HistoryListController setList;
    //タグ（クラス名）
    private String tag;
    //渡された日付の詳細
    private int year;
    private int month;
    private int day;

    // 画面関連
    private View rootView;
    private int position;
    /**
     * Read from PAGER_POSITION and handed to both list controllers.
     */
    private int pagerPosition;
    //現在の日付（文字列）
    private String dateText;
    private int sessionCount;
    //時間ユーティリティ
    private CalendarUtils timeUtil;
    //設定ストア
    private SettingsStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new FoodMemoDatabase(getActivity());
        // Keeps this fragment object and its fields when the host activity is re-created for a
        // configuration change.
        setRetainInstance(true);

        setHasOptionsMenu(true);

        prefs = new SettingsStore(getActivity());

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The simple class name is passed to both list controllers as their tag.
        tag = this.getClass().getSimpleName();
        prefs = new SettingsStore(getActivity());

        //渡された日付を受け取れ
        Bundle arg = getArguments();
        // Without arguments, year, month and day stay 0 and dateText stays null; updateAddButton
        // then leaves the date button blank and without a click listener.
        if (arg != null) {
            year = arg.getInt("KEY_YEAR");//int値
            month = arg.getInt("KEY_MONTH");//int値
            // The format pads year to four digits and month and day to two, so a month of 5
            // appears as 05 in dateText; getInt reads an absent key as 0.
            day = arg.getInt("KEY_DAY");//int値


            //日付の文字列を作成
            dateText = String.format("%04d-%02d-%02d", year, month, day);

            //ポジション
            position = arg.getInt("POSITION");//int値

            //ページャーのポジション
            pagerPosition = arg.getInt("PAGER_POSITION");

        }

        sessionCount = prefs.getId();

        //時間ヘルパー
        timeUtil = new CalendarUtils();

        //ルートビュー
        rootView = inflater.inflate(R.layout.a3_muscle_master_ratta_violet_hippo, container, false);

        //左,右
        setupLeftList();
        // Both lists are built after inflation and argument parsing because they need rootView and
        // dateText. Each clears its RecyclerView's children, builds its controller, then hands
        // loading to a task given the same date text.
        setupRightList();

        // 日付ボタン制御
        updateAddButton();

        return rootView;
    }

    //日付ボタン作成 日付選択画面へ
    private void updateAddButton() {
        Button addBtn = rootView.findViewById(R.id.A3_wp_note_summer_quill_woodpecker);
        // Year 0 marks a day with no date, as left by missing arguments; only a real date gets
        // button text and a click listener.
        if (year == 0) {
            addBtn.setText("");
        } else {
            // The button shows dateText reformatted by CalendarUtils.formatYearMonthDay.
            addBtn.setText(CalendarUtils.formatYearMonthDay(dateText));
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelect();
                }
            });
        }
    }


    /**
     * Starts A3_Select_1_Activity with no extras.
     */
    private void openSelect() {
        Intent intent = new Intent(
                (A1_1_Top_Activity) getActivity(),
                A3_Select_1_Activity.class);
        ((A1_1_Top_Activity) getActivity()).startActivity(intent);
    }

    //左のリスト
    public void setupLeftList() {
        // 自作のリストビュークラスを紐づけ
        RecyclerView recyclerView = rootView.findViewById(R.id.A3_summer_worm);
        //消えろ
        recyclerView.removeAllViews();

        //イベントにかかわるレイアウト
        LinearLayout rootLayout = rootView.findViewById(R.id.A3_note_copper_tigress_nightingale);

        //一覧リスト表示
        exerciseList =
                new ExerciseTable(
                        (A1_1_Top_Activity) getActivity(),
                        pagerPosition,
                        recyclerView,
                        tag,
                        rootLayout
                );

        //リストをロードし、recyclerViewにセットしてください
        ExerciseTableLoader.execute(
                new ExerciseTableTask(
                        (A1_1_Top_Activity) getActivity(),
                        dateText,
                        exerciseList
                )
        );

    }

    //右のリスト
    public void setupRightList() {
        // 自作のリストビュークラスを紐づけ
        RecyclerView recyclerView = rootView.findViewById(R.id.A3_note_fenrir_bison);
        //消えろ
        recyclerView.removeAllViews();

        //イベントにかかわるレイアウト
        LinearLayout rootLayout = rootView.findViewById(R.id.A3_argentavis_hot_frost_racoon);

        // Turns off nested scrolling for the right-hand list only; the left list keeps the
        // RecyclerView default.
        recyclerView.setNestedScrollingEnabled(false);

        //一覧リスト表示
        setList =
                new HistoryListController(
                        (A1_1_Top_Activity) getActivity(),
                        pagerPosition,
                        recyclerView,
                        tag,
                        rootLayout
                );

        //リストをロードし、recyclerViewにセットしてください
        BackgroundExecutor.execute(
                new LoadHistoryTask(
                        (A1_1_Top_Activity) getActivity(),
                        dateText,
                        setList
                )
        );


    }
}
