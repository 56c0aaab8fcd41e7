/*
 * Shows a year-tabbed graph screen for bodyweight training records. onCreate colours the action
 * bar, loads the layout and calls setupViewPager. setupViewPager asks FoodMemoDatabase.getYears
 * for one Bundle per year of the menu id held in SettingsStore and hands that list to
 * YearPagerAdapter. Each page is an A13_2_Fragment_BodyWe whose arguments are that year's Bundle
 * plus the menu id. An empty list instead shows A13_2_Empty_Fragment in the empty container. The
 * number of years decides the tab mode and the title, and onPageSelected stores the chosen year in
 * SettingsStore and retitles the screen.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s5_body_2_graphs;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;

/**
 * 自重トレーニング グラフ Activity
 *
 * 指定 menuId の年単位データをタブで切り替えるグラフ画面。
 */
public class A13_1_Activity_Body_graph extends Base2Activity
        implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Kept as a field so onPageSelected can reach the adapter that setupViewPager attached.
     */
    private SmoothScrollViewPager viewPager;
    private SharedPreferences prefs;
    /**
     * Created first in onCreate. setupViewPager, onPageSelected and the adapter's getItem all read
     * the menu id from it, so it must exist before setupViewPager runs.
     */
    private SettingsStore settings;
    private FoodMemoDatabase repository;
    /**
     * Category passed to getYears. The fragment queries with the same literal, so both
     * must stay equal or the tabs and the charts will cover different records.
     */
    private final String trainingName = "自重トレーニング";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new SettingsStore(this);
        applyWindowBackground();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.a13_activity_body_graph);
        setTitle("グラフ 自重トレーニング");
        // Must follow setContentView, since it looks up the pager and tab views by id. It may
        // replace the title set just above with one naming the year or the menu.
        setupViewPager();

        addBannerAd("ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu appear, but no items are added to it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:  //戻るボタンがクリックされたら前の画面に戻る
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //アクションバーの背景色設定 ダークモード対応
    private void applyWindowBackground() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        //--> ライトモードとダークモードの設定
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // UI_MODE_NIGHT_NO has no break, so it continues into the UNDEFINED case, which only
        // breaks. An undefined mode leaves the action bar background as the theme set it.
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_YES:
                //--> 背景:黒色
                actionBar.setBackgroundDrawable(new ColorDrawable(0xFF000000));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                //--> 背景:白色
                actionBar.setBackgroundDrawable(new ColorDrawable( 0xFFffffff));

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
    }



    public void setupViewPager() {
        SettingsStore store = settings;
        // The stored menu id drives both the year query below and the menu name shown in the
        // titles.
        int menuId = store.getId();
        viewPager = findViewById(R.id.a13_pager);
        YearPagerAdapter adapter = new YearPagerAdapter(getSupportFragmentManager());

        repository = new FoodMemoDatabase(this);
        // One Bundle per year with data, read for KEY_YEAR by the tab labels, titles and
        // fragments. The list is empty when this menu has no records in the category.
        List<Bundle> items = repository.getYears(menuId, trainingName);

        // Runs before the adapter is attached, so an empty list shows the empty-state fragment
        // instead of charts.
        toggleEmptyView(items);

        // setItems must come before setAdapter, because the pager calls getCount once it gets the
        // adapter and items is null until set.
        adapter.setItems(items);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        TabLayout tabLayout = findViewById(R.id.a13_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Tab count picks the layout: 1 year hides the tabs and puts that year in the title, 2 or
        // 3 years use fixed equal-width tabs, and 4 or more scroll. For example, four years of
        // data give 4 tabs and MODE_SCROLLABLE.
        int tabCount = items.size();

        if (items.size() != 0) {

            tabLayout.setupWithViewPager(viewPager);

            if (tabCount == 1) {
                // ✅ 1つだけのときはTabLayoutを非表示にする
                tabLayout.setVisibility(View.GONE);

                Bundle b = items.get(0);
                // Falls back to 0 when the Bundle lacks the key, which would put 0年 in the title.
                int year = b.getInt("KEY_YEAR", 0);
                int month = b.getInt("KEY_MONTH", 0);
                setTitle(year + "年" + store.getMenuName(menuId) + " 自重トレーニング");


            } else if (tabCount < 4) {
                // ✅ 2〜3枚 → 固定タブで等間隔に
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);

            } else {
                // ✅ 4枚以上 → スクロールタブ
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // データなしの場合
        if (items.size() == 0) {
            // No page exists to supply a year, so the title names only the category and the menu.
            // The tabs are hidden again here as well.
            setTitle("自重トレーニング " + store.getMenuName(menuId));
            TabLayout tabLayout2 = findViewById(R.id.a13_tabs);
            tabLayout2.setVisibility(View.GONE);

        }
    }

    // データなしの場合は空画面を表示
    private void toggleEmptyView(List<Bundle> items) {
        // With data the container is only hidden; an empty fragment committed earlier is not
        // removed.
        if (items.size() == 0) {
            findViewById(R.id.a13_emptyContainer).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.a13_emptyContainer,
                            new A13_2_Empty_Fragment())
                    .commit();

        } else {
            findViewById(R.id.a13_emptyContainer).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // --> ページがスクロールされている時に呼ばれる
    }

    @Override
    public void onPageSelected(int i) {
        SettingsStore store = settings;

        // --> ページが切り替わった時に呼ばれる
        int position = i;
        // The cast below holds because YearPagerAdapter.getItem only ever creates A13_2_Fragment_BodyWe.
        YearPagerAdapter yApAdapter = (YearPagerAdapter) viewPager.getAdapter();
        //--> 現在表示中のfragment
        int nowPosition = position;
        //--> 現在表示中のpositionのfragment呼び出し
        A13_2_Fragment_BodyWe totalFrag
                = (A13_2_Fragment_BodyWe) yApAdapter.getItem(nowPosition);
        // --> fragment内の値を最初に取得
        Bundle yearBundle = totalFrag.getArguments();
        // getItem builds a new fragment rather than returning the one on screen. Its arguments are
        // the same list Bundle, though, so KEY_YEAR still matches position i. getInt yields 0 if
        // the key is missing.
        int nowYear = yearBundle.getInt("KEY_YEAR");
        //--> 現在表示中のyearを保存
        store.setMYearPager(nowYear);
        // --> タイトルに現在表示中のyearを入れる
        setTitle(nowYear + "年"  + " 自重トレーニング " + store.getMenuName(store.getId()) );
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // --> スクロールの状態が変わった時に呼ばれる
    }


    /**
     * 年ごとにタブを作るAdapter
     */
    class YearPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * One page per Bundle, each carrying KEY_YEAR. setItems must run before the adapter is
         * given to the pager, since items is null until then and getCount() reads its size.
         */
        private List items;

        public YearPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab label is the year plus 年; for example, KEY_YEAR 2024 gives 2024年.
            Bundle bundle = (Bundle) items.get(position);
            return bundle.getInt("KEY_YEAR") + "年";
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new A13_2_Fragment_BodyWe();
            SettingsStore store = settings; int id = store.getId();

            Bundle bundle = (Bundle) items.get(i);
            // Writes ID into the list Bundle itself, so the same Bundle read later in
            // onPageSelected also carries it. The fragment reads it back as userId.
            bundle.putInt("ID",id);
            fragment.setArguments(bundle);

            return fragment;
        }

        public void setItems(List items) {
            this.items = items;
        }
    }

}
