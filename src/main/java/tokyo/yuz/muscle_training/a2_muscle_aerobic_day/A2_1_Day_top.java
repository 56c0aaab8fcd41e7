/*
 * Steps through training days one at a time. reloadDays loads the days from FoodMemoDatabase and
 * shows an empty-state fragment when there are none. It then finds the day saved in SettingsStore,
 * or falls back to the last one, and puts an A2_3_Tables fragment for that day in the swipe
 * container. The next and previous buttons, and swipes forwarded by A2_2_Swipe_Layout, move the
 * index field through the list and save the year, month and day now shown, so a later reload
 * returns there. onResume reloads only when the UPDATE_FRAGMENT preference holds YES_UPDATE.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.select_mode.A1_SelectMode_2_fragment;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_add.A2_Add_1_Activity;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_empty.Empty_Fragment_a2;

public class A2_1_Day_top extends Fragment {

    /**
     * Position in days of the day on screen. moveToNext and moveToPrevious keep it between 0 and
     * size-1.
     */
    private int index = 0;
    private int startIndex = 0;
    private View rootView;
    private A1_1_Top_Activity activity;
    private FoodMemoDatabase database;
    private SettingsStore datePreferences;
    private List days;							// データベースに存在する日付のリスト

    /**
     * Last Bundle handed to showTablesFragment by showDay.
     */
    private Bundle currentDay;

    private void launchAddActivity() {
        Intent intent = new Intent(activity, A2_Add_1_Activity.class);
        activity.startActivity(intent);
    }


    /**
     * Activityから「画面を更新して」と言われたらデータベースを再読み込みします。
     */
    private void refreshIfUpdated() {

        // Activityから呼ばれたとき
        String update_flag = datePreferences
                .getStringOrEmpty("UPDATE_FRAGMENT");

        // Activityから、アイテム追加などで更新再読み込みが呼ばれたとき・YES_UPDATE
        if (update_flag.equals("YES_UPDATE")) {
            // すべてのカレンダーページの日付を読み込み
            reloadDays();
            // Clearing the flag after the reload means later resumes skip reloading until
            // something sets YES_UPDATE again.
            datePreferences.setStringPreference("UPDATE_FRAGMENT", "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshIfUpdated();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.a2_1_days_top, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast means this fragment must be hosted by A1_1_Top_Activity.
        activity = (A1_1_Top_Activity) getActivity();
        datePreferences = new SettingsStore(activity);
        getActivity().setTitle(A1_SelectMode_2_fragment.modeNames[0]);
        // Must come after datePreferences is created, since findDayIndex reads saved values from
        // it.
        reloadDays();
        A2_2_Swipe_Layout swipe_layout = (A2_2_Swipe_Layout) view
                .findViewById(R.id.a2_middle_top_container);
        // Gives the swipe layout this fragment, so drags in the day area call moveToNext and
        // moveToPrevious.
        swipe_layout.setTop(this);

        /**
         * 記録の追加
         */
        Button add_button = (Button) rootView.findViewById(R.id.button_a2_main_add);
        add_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // loadInterstitialAd runs before the add screen is started.
                activity.loadInterstitialAd();
                launchAddActivity();
            }
        });
    }

    /**
     * リストを読み込み
     * リストを読み込んだら、記録の日付ページのインデックスを取得し、そのページを表示します
     */
    public void reloadDays() {
        database = new FoodMemoDatabase(getActivity());
        // Each entry is a Bundle with KEY_YEAR, KEY_MONTH and KEY_DAY ints, as findDayIndex and
        // the move methods read them.
        days = database.getTrainingDays();

        updateEmptyState();
        // Integer.MAX_VALUE is the no-match value returned by findDayIndex.
        int currentIndex = findDayIndex(days);

        // ページが存在する場合・それを表示する。
        if (currentIndex != Integer.MAX_VALUE) {
            index = currentIndex;
            showDay(currentIndex);
        } else { // 存在しない場合は、最後のページ
            // With an empty list the index becomes -1. This is harmless, because showDay reads the
            // list only when its size is not 0.
            index = days.size() - 1;
            showDay(index);
        }
        // Buttons get their listeners only when two or more days exist.
        updateNavVisibility(days);
    }

    /**
     * データベースの日付データに応じて表示をコントロールします
     * データがない場合には、空ページの表示をします。
     */
    private void updateEmptyState() {

        if (days.size() == 0) {

            //テーブルを透明化する
            rootView.findViewById(R.id.top_history_div).setVisibility(View.VISIBLE);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.top_history_div, new Empty_Fragment_a2())
                    .commit();
        } else {
            //テーブルを表示します
            rootView.findViewById(R.id.top_history_div).setVisibility(View.GONE);
        }
    }

    /**
     * 保存されている日付に一致するページのインデックスを検索
     *
     * @param allRecordDates 内部データベースのすべての日付リスト
     * @return 現在表示しているインデックス
     */
    private int findDayIndex(List allRecordDates) {

        int currentPageIndexYear = datePreferences.getMYearPager();
        int currentPageIndexMonth = datePreferences.getMMonthPager();
        int currentPageIndexDay = datePreferences.getMDayPager();
        for (int i = 0; i < allRecordDates.size(); i++) {

            Bundle date = (Bundle) allRecordDates.get(i);
            int year = date.getInt("KEY_YEAR");
            int Month = date.getInt("KEY_MONTH");
            int Day = date.getInt("KEY_DAY");


            // All three saved parts must match, and the first match wins. For example, saved
            // values equal to entry 2's year, month and day return 2.
            if (currentPageIndexYear == year && currentPageIndexMonth == Month && currentPageIndexDay == Day) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * ボタン・ネクストとバックの設定
     */
    private void setupNavButtons() {

        Button buttonNext = (Button) rootView.findViewById(R.id.button_a2_main_next);
        buttonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToNext();
            }
        });

        Button buttonPrevious = (Button) rootView.findViewById(R.id.button_a2_main_pre);
        buttonPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToPrevious();
            }
        });
    }

    /**
     * ページの表示・フラグメントに日付データを渡す
     *
     * @param index 表示したいページのインデックス
     */
    private void showDay(int index) {

        // 利用可能な日付が存在するか判定する
        int recordDays = days.size();

        // ページをコンテナレイアウトにセットする
        FrameLayout container = (FrameLayout) rootView
                .findViewById(R.id.a2_middle_top_container);
        // Clears the container before the new fragment or message is placed in it.
        container.removeAllViews();


        // フラグメント・テーブルをセットします　結果画面をフラグメントとして表示する
        if (recordDays != 0) {
            // Index is in range here, because reloadDays sets it to a found position or to size-1.
            currentDay = (Bundle) days.get(index);
            showTablesFragment(currentDay);
        } else if (recordDays == 0) {
            TextView message = new TextView(getActivity());
            message.setPadding(15, 15, 15, 15);
            container.addView(message);
        }
    }

    /**
     * 前のページに移動
     */
    public void moveToPrevious() {
        // Index 0 is the first page, so nothing happens there. For example, with 3 days, index 2
        // becomes 1 and that day is shown.
        if (index > 0 && index < days.size()) {
            index--;
            Bundle date = (Bundle) days.get(index);

            // The date is shown before it is saved, so the saved values always describe the page
            // on screen.
            showTablesFragment(date);

            // 表示しているカレンダーページを記録する
            int currentPageIndexYear = date.getInt("KEY_YEAR");
            int currentPageIndexMonth = date.getInt("KEY_MONTH");
            int currentPageIndexDay = date.getInt("KEY_DAY");
            datePreferences.setMYearPager(currentPageIndexYear);
            datePreferences.setMMonthPager(currentPageIndexMonth);
            datePreferences.setMDayPager(currentPageIndexDay);

        }
    }


    /**
     * 次のページに移動します
     */
    public void moveToNext() {
        // For example, with 3 days, index 1 becomes 2, and at index 2 nothing happens.
        if (index < days.size() - 1 && index < days.size()) {
            index++;
            Bundle date = (Bundle) days.get(index);
            showTablesFragment(date);

            //現在表示しているカレンダーページを記録する
            int currentPageIndexYearNext = date.getInt("KEY_YEAR");
            int currentPageIndexMonthNext = date.getInt("KEY_MONTH");
            int currentPageIndexDayNext = date.getInt("KEY_DAY");

            datePreferences.setMYearPager(currentPageIndexYearNext);
            datePreferences.setMMonthPager(currentPageIndexMonthNext);
            datePreferences.setMDayPager(currentPageIndexDayNext);

        }
    }

    /**
     * ネクストとバックのボタン表示・非表示を設定する
     *
     * @param days データベースから取得した日付データのリスト
     */
    private void updateNavVisibility(List days) {
        int numberOfDays = days.size();
        // Zero or one day hides both buttons, since there is nowhere to move.
        if (numberOfDays <= 1) {

            // ネクストとバックの表示非表示化
            Button back = (Button) rootView.findViewById(R.id.button_a2_main_pre);
            back.setVisibility(View.GONE);
            Button next = (Button) rootView.findViewById(R.id.button_a2_main_next);
            next.setVisibility(View.GONE);

        } else if (numberOfDays >= 2) {

            // ネクストとバックの表示非表示化
            Button back = (Button) rootView.findViewById(R.id.button_a2_main_pre);
            back.setVisibility(View.VISIBLE);
            Button next = (Button) rootView.findViewById(R.id.button_a2_main_next);
            next.setVisibility(View.VISIBLE);

            // Runs on every reload with two or more days. setOnClickListener replaces the earlier
            // listener, so clicks are not doubled.
            setupNavButtons();
        }
    }

    /**
     *  テーブルのフラグメントを表示します
     * @param indexBundle 表示する日付データ
     */
    public void showTablesFragment(Bundle indexBundle) {

        //フラグメントの入れ替え
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        A2_3_Tables topFrag = new A2_3_Tables();
        topFrag.setArguments(indexBundle);
        // Replaces the content of a2_middle_top_container, the swipe layout itself, always under
        // the same tag.
        transaction.replace(R.id.a2_middle_top_container, topFrag,
                "A2_MuscleAndAirobic_Day_3");
        transaction.commit();
    }

}
