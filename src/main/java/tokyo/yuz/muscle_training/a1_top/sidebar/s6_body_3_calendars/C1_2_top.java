/*
 * Builds the yearly calendar pager. setupPager reads an id from SettingsStore and loads the years
 * recorded for that id under a fixed category string. It gives them to a YearPagerAdapter and
 * opens the page whose year equals the saved year, or the last page when none does. Each page
 * change writes that page's year back through setYearPager, so the next setup reopens it. The year
 * count decides whether the tabs are shown and in which mode, and the empty-state fragment covers
 * the list when no years exist.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import calendar.view.YearPagerAdapter;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_2_Empty_Fragment;

public class C1_2_top extends Fragment {

    private View rootView;
    /**
     * Each entry is a Bundle holding an int under KEY_YEAR, as findCurrentYearIndex reads it.
     */
    private List days;
    private FoodMemoDatabase database;
    private SettingsStore datePreferences;
    private SmoothScrollViewPager pager;
    private YearPagerAdapter pagerAdapter;

    private int selectedIndex = 0;
    /**
     * データベースの日付データに応じて表示をコントロールします
     *
     * @param allRecordDates データベースに登録されているすべての日付リスト
     */
    private void updateEmptyState(List allRecordDates) {
        // On an empty list the top_history_div container is made visible and filled with
        // S1_2_Empty_Fragment from the weight-month package. Otherwise the container is hidden.
        if (allRecordDates.size() == 0) {
            //テーブルを透明化する
            rootView.findViewById(R.id.top_history_div).setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.top_history_div, new S1_2_Empty_Fragment())
                    .commit();
        } else {
            rootView.findViewById(R.id.top_history_div).setVisibility(View.GONE);
        }
    }
    /**
     * 現在のページインデックスを取得します
     *
     * @param allRecordDates データベースに登録されているすべての日付リスト
     * @return 前回保存されたページのインデックス番号
     */
    private int findCurrentYearIndex(List allRecordDates) {

        // This holds a year value stored by onPageSelected, not a page index. For example, a saved
        // value of 2022 with years [2021, 2022, 2023] returns 1.
        int currentPageIndex = datePreferences.getYearPager();

        for (int i = 0; i < allRecordDates.size(); i++) {
            Bundle allDate = (Bundle) allRecordDates.get(i);
            int yearInt = allDate.getInt("KEY_YEAR");

            if (currentPageIndex == yearInt) {
                return i;
            }
        }
        // No match returns -1.
        return -1;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.a1_sidebar_c1_2_pager, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opened here and closed at the end of setupPager, after both year queries have run.
        database = new FoodMemoDatabase(getActivity());

        setupPager();
    }

    /**
     * ページャーとタブ設定をします
     */
    public void setupPager() {


        //ページャー情報を読み込みます。
        datePreferences = new SettingsStore(getActivity());
        int id = datePreferences.getId();


        // ページャーの初期化
        if (pager != null) {
            pager = null;
        }
            // カスタムビューページャー
            pager = (SmoothScrollViewPager) rootView.findViewById(R.id.pager);

        // Registered before the adapter and current item are set. A setCurrentItem call below that
        // changes the page therefore also reaches onPageSelected and saves that year.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * ページ選択のリスナー
             * 選択すると現在のページを記録する
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;

                datePreferences.getId();
                YearPagerAdapter currentPagerAdapter = (YearPagerAdapter) pager.getAdapter();
                // The cast requires every page the adapter returns to be a C1_4_Fragment whose
                // arguments hold KEY_YEAR.
                C1_4_Fragment cm = (C1_4_Fragment) currentPagerAdapter.getItem(position);
                Bundle bundle = cm.getArguments();
                int year = bundle.getInt("KEY_YEAR");
                // This saved year is what findCurrentYearIndex matches the next time setupPager
                // runs.
                datePreferences.setYearPager(year);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new YearPagerAdapter(getChildFragmentManager());

        //すべての日付
        days = database.getYears(id, "自重トレーニング");
        //日付がない場合は空ページを表示する
        updateEmptyState(days);

        // 現在のカレンダーページのインデックス
        int currentIndex = findCurrentYearIndex(days);

        //カレンダーを作成して、タブ名を設定する
        pagerAdapter.setData(days, id +"");
        // アダプタをセットする
        pager.setAdapter(pagerAdapter);

        // Index -1 means no match at all. In that case the pager
        // goes to the page at getCount() minus one.
        if ( currentIndex != -1)
            pager.setCurrentItem(currentIndex);
        else {
            // For example, three years and no saved match open index 2.
            pager.setCurrentItem(pagerAdapter.getCount() - 1);

        }

        //タブレイアウト
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        int numberOfYears = days.size();

        // データがある場合はタブレイアウトを表示する。ない場合は非表示
        if (days.size() == 0) { // ないなら非表示
                tabLayout.setVisibility(View.GONE);
        } else { // データがありますなら、ページャーを設定します。


            // Tabs take their titles from the adapter's page titles once they are linked to the
            // pager.
            tabLayout.setupWithViewPager(pager);
            // タブ数を設定する
            if (numberOfYears == 1) {
                tabLayout.setVisibility(View.GONE);

                Bundle args = (Bundle) days.get(0);
            } else if (numberOfYears < 4) { // データ数がスクリーン幅以下の場合
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

        // 日付がない場合は、タブレイアウトは非表示。

        List list = database.getAllYears(id);
        // Tabs are also hidden when getAllYears finds nothing for this id, whatever the category
        // query returned.
        if (list.size() == 0) {
            // This runs after the branches above, so it can hide tabs that they made visible.
            TabLayout tabLayout_hide = (TabLayout) rootView
                    .findViewById(R.id.tabs);
            tabLayout_hide.setVisibility(View.GONE);
        }

        database.close();
    }
}
