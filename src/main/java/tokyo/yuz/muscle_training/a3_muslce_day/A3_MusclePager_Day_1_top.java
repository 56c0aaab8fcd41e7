/*
 * Shows one day of training records at a time and lets the user step between days by swiping or
 * with the arrow buttons. reloadData reads the day list from FoodMemoDatabase and reopens the day
 * whose date was last saved in SettingsStore, falling back to the last day. It hands that day's
 * record Bundle to a child A3_MusclePager_Day_3. nextDay and previousDay move currentIndex, show
 * the new record and save its date back, so the same day returns after a reload.
 */
package tokyo.yuz.muscle_training.a3_muslce_day;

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
import app.data.TrainingMenu;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a3_muslce_day.a3_add.A3_Add_1_Activity;
import tokyo.yuz.muscle_training.a3_muslce_day.a3_empty.A3_Empty_Fragment;

public class A3_MusclePager_Day_1_top extends Fragment {
    // フラグメント間に保存するデータ(年月日)
    private SettingsStore prefs;
    //db
    private FoodMemoDatabase db;
    //親Activity
    private A1_1_Top_Activity activity;

    // 日別
    private int pendingIndex     = 0;
    // 現在の日(index) 画面に表示されている日付のインデックス（画面全体用）
    private int currentIndex     = 0;
    // 日一覧
    private List days;
    // 選択中の日レコード（画面全体用）
    private Bundle selectedRecord;
    private int totalSessions;
    //ルートビュー
    private View rootView;
    //=====================================
    // 次の日の内容を表示して下さい
    //=====================================
    public void nextDay() {
        //DBから取得したすべての日一覧を
        int count = days.size();
        //現在の日付その次の日付が、最後の日付でないないならば
        //押したらさらに次がある＝次の日付データがある＝次の日付データを表示／の条件
        if (currentIndex < count - 1 &&
                // currentIndexが currentDays の範囲内であることを確認
                currentIndex < days.size()) {
            //次の日にした
            currentIndex = currentIndex + 1;
            //currentIndexから日付の値データを取得
            Bundle record = (Bundle) days.get(currentIndex);
            //日
            showDayFragment(record);
            //すべて取得したので年月日それぞれを保存
            int year = record.getInt(
                    "KEY_YEAR");
            // This branch runs only when a later day exists. With 3 days, index 1 becomes 2 and
            // the third record is shown. At index 2 the test 2 < 2 fails and the call does
            // nothing.
            int month = record.getInt(
                    "KEY_MONTH");
            int day = record.getInt(
                    "KEY_DAY");
            //次の日の日付を保存
            prefs.setMYearPager(year);
            // Writing the shown date lets findTodayIndex match this day on the next reloadData,
            // for example after returning from the add screen.
            prefs.setMMonthPager(month);
            prefs.setMDayPager(day);
        }
    }

    //=====================================
    // 前の日の内容を表示して下さい
    //=====================================
    public void previousDay() {

        // Steps back only while an earlier day exists. At index 0, or with an empty list where
        // reloadData leaves currentIndex at -1, nothing changes; nextDay likewise skips an empty
        // list, since -1 < -1 is false.
        if (currentIndex > 0 && currentIndex < days.size()) {
            //前の日にした
            currentIndex = currentIndex - 1;
            //currentIndexから日付の値データを取得
            Bundle record = (Bundle) days.get(currentIndex);
            //日
            showDayFragment(record);
            //すべて取得したので年月日それぞれを保存
            int year = record.getInt(
                    "KEY_YEAR");
            int month = record.getInt(
                    "KEY_MONTH");
            int day = record.getInt(
                    "KEY_DAY");
            //前の日の日付を保存
            prefs.setMYearPager(year);
            prefs.setMMonthPager(month);
            prefs.setMDayPager(day);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView because the button and empty-state helpers look their views
        // up from it later; attachToRoot is false since the fragment manager attaches it.
        rootView=inflater.inflate(R.layout.a3_muscle_master_lost_blue_balloon,container,false);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        //アップデートフラグをチェック
        checkUpdateFlag();
    }
    /**
     * Reloads only when the add screen's setUpdatePending has stored YES_UPDATE, then clears the
     * flag so later resumes skip the reload. prefs exists here because onViewCreated calls
     * reloadData before the fragment resumes.
     */
    private void checkUpdateFlag() {
        if (prefs.getStringOrEmpty("UPDATE_FRAGMENT").equals("YES_UPDATE")) {
            reloadData();
            prefs.setStringPreference("UPDATE_FRAGMENT", "");
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //activity
        activity           = (A1_1_Top_Activity) getActivity();
        // Must run before the swipe layout and buttons are wired, since it creates prefs and days,
        // which nextDay and previousDay read when a fling or click arrives.
        reloadData();
        //タイトル
        getActivity().setTitle(TrainingMenu.MUSCLE_1DAY.getLabel());
        //スワイプ
        A3_Swipe_FrameLayout inner = view.findViewById(R.id.frame_day_pager);
        //スワイプ
        inner.setTop(this);
        //＋ボタン
        // Add ボタンの処理
        setupAddButton();
    }

    //rootViewから＋ボタンを探す
    private void setupAddButton() {
        Button addBtn = rootView.findViewById(R.id.A3_nippo_syoukai_muscle_password_angel);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadInterstitialAd();
                openAddScreen();
            }
        });
    }

    /**
     * Starts A3_Add_1_Activity without extras; that activity's setUpdatePending writes the flag
     * that checkUpdateFlag reads when this fragment resumes.
     */
    private void openAddScreen() {
        Intent intent = new Intent(
                (A1_1_Top_Activity) getActivity(),
                A3_Add_1_Activity.class);
        ((A1_1_Top_Activity) getActivity()).startActivity(intent);
    }

    //-----------------------------------------------------------------------
    // 　A3_Empty_Fragment を追加
    //------------------------------------------------------------------------
    private void updateEmptyState() {
        // An empty list puts A3_Empty_Fragment in its own frame and shows it; replace keeps one
        // such fragment there across reloads. With any day present the frame is only hidden.
        if (days.size() == 0) {
            rootView.findViewById(R.id.frame_day_pager_empty).setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.frame_day_pager_empty, new A3_Empty_Fragment()).commit();
        } else {
            rootView.findViewById(R.id.frame_day_pager_empty).setVisibility(View.GONE);
        }
    }
    //-----------------------------------------------------------------------
    // 保存された年月日に一致する日のインデックスを探す（なければ Integer.MAX_VALUE）
    //------------------------------------------------------------------------
    private int findTodayIndex(List days) {
        int y = prefs.getMYearPager();
        int mo = prefs.getMMonthPager();
        int d = prefs.getMDayPager();

        for (int i = 0; i < days.size(); i++) {
            Bundle record = (Bundle) days.get(i);
            int rYear = record.getInt("KEY_YEAR");
            int rMonth = record.getInt("KEY_MONTH");
            int rDay = record.getInt("KEY_DAY");

            // The first record whose year, month and day all equal the saved pager date wins: if
            // the saved values match the record at index 2, 2 is returned.
            if (y == rYear && mo == rMonth && d == rDay) return i;
        }
        // MAX_VALUE is the not-found marker that reloadData tests; no list index can reach it.
        return Integer.MAX_VALUE;
    }
    //-----------------------------------------------------------------------
    // 次へ・前へボタンの設定
    //------------------------------------------------------------------------
    private void setupNavButtons() {
        // Runs on every reload with two or more days; setOnClickListener replaces the previous
        // listener, so clicks do not stack.
        Button btnNext = rootView.findViewById(R.id.A3_sand_pager_wind_pink_ferret);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { nextDay(); }
        });

        Button btnPrev = rootView.findViewById(R.id.A3_sand_pager_income_aqua_sun);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { previousDay(); }
        });
    }
    //-----------------------------------------------------------------------
    // 指定インデックスの日を表示
    //------------------------------------------------------------------------
    private void showPage(int i) {
        // Clears the pager frame, then either shows the record at i through a child fragment or,
        // with no days, adds a blank padded TextView. With an empty list i is -1 and the count
        // check keeps days.get from being reached.
        int count = days.size();
        //ベース
        FrameLayout scroll = rootView.findViewById(R.id.frame_day_pager);

        //新しく開始
        scroll.removeAllViews();
        //リストが1件以上ある場合、セッション選択し、ビューページャーの中身を表示する
        if (count != 0) {
            android.os.Bundle record = (android.os.Bundle) days.get(i);
            //選択中の日レコード更新
            selectedRecord = record;
            showDayFragment(record);

        } else if (count == 0) {
            //リストが0件の場合、セッションなし
            TextView tv = new TextView(getActivity());
            tv.setPadding(15, 15, 15, 15);
            scroll.addView(tv);

        }
    }
    //-----------------------------------------------------------------------
    // 日が2件以上なら次へ・前へボタンを表示
    //------------------------------------------------------------------------
    private void updateNavVisibility(List days) {
        //ボタン更新
        int count = days.size();

        // With zero or one day there is nowhere to step, so both arrows are hidden; with two or
        // more they are shown and their listeners attached.
        if (count <= 1) {
            rootView.findViewById(R.id.A3_sand_pager_income_aqua_sun).setVisibility(View.GONE);
            rootView.findViewById(R.id.A3_sand_pager_wind_pink_ferret).setVisibility(View.GONE);
        } else if (count >= 2 ) {
            rootView.findViewById(R.id.A3_sand_pager_income_aqua_sun).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.A3_sand_pager_wind_pink_ferret).setVisibility(View.VISIBLE);
            setupNavButtons();
        }
    }
    //-----------------------------------------------------------------------
    // データを読み込み直して表示を更新
    //------------------------------------------------------------------------
    public void reloadData() {
        //セッションデータ
        prefs = new SettingsStore(getActivity());
        totalSessions = prefs.getId();

        //日レコードデータ
        db = new FoodMemoDatabase(getActivity());
        // Fetches the day records for the two category strings; every element is later cast to
        // Bundle and read for KEY_YEAR, KEY_MONTH and KEY_DAY.
        days = db.getGraphViewOfCategories(
                "筋トレ",
                "自重トレーニング");

        //ページャー空のフラグメント
        updateEmptyState();

        //ページャー
        int todayIndex = findTodayIndex(days);
        // A saved date found in the list reopens that day. Otherwise the last record is chosen: 5
        // days with no match give index 4, and an empty list gives -1, which showPage handles by
        // its count check.
        if (todayIndex != Integer.MAX_VALUE) {
            currentIndex = todayIndex;
            showPage(currentIndex);
        } else {
            currentIndex = days.size() - 1;
            showPage(currentIndex);
        }

        //ボタン
        updateNavVisibility(days);

    }
    //-----------------------------------------------------------------------
    // 日レコードを1件受け取り、A3_MusclePager_Day_3を表示
    //------------------------------------------------------------------------
    void showDayFragment(Bundle record) {
        // Each call builds a new A3_MusclePager_Day_3 and replaces whatever occupies
        // frame_day_pager; the record Bundle itself becomes its arguments. commit schedules the
        // change rather than running it at once.
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        A3_MusclePager_Day_3 f =new A3_MusclePager_Day_3();
        f.setArguments(record);
        fm.replace(R.id.frame_day_pager,f, "A3_MusclePager_Day_3");
        fm.commit();
    }

}
