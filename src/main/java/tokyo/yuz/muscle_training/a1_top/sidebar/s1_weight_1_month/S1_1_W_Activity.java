/*
 * Shows one swipeable page per year-month in which the id stored in SettingsStore has records in
 * the two categories passed to getMonthsOfTwoCategories, with a tab strip above the pages.
 * setupPages loads the month list and shows an empty-state fragment when the list is empty. It
 * then gives the list to a MonthPagerAdapter, which hands each month's Bundle, with the id added,
 * to an S1_2_W_Fragment, and opens on the month last saved in settings. onPageSelected writes the
 * chosen year and month back to settings, so the next setupPages opens on that month. How many
 * months there are decides whether the tab strip is hidden, fixed or scrollable.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

// このアクティビティはデータベースから年月リストを取得して
// SmoothScrollViewPagerで横スクロール可能なページャを表示する
public class S1_1_W_Activity extends Base2Activity implements ViewPager.OnPageChangeListener {
    private SmoothScrollViewPager viewPager;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
     * older instance being destroyed cannot wipe a newer one's reference.
     */
    private static S1_1_W_Activity instance;
    private FoodMemoDatabase dbHelper;
    private int[] tabIds = {R.id.word_tab_1_0, R.id.word_tab_1_1,
            R.id.word_tab_1_2, R.id.word_tab_1_3,
            R.id.word_tab_1_4, R.id.word_tab_1_5,
    };


    /**
     * The list must not be null. When it is empty, the container is shown and filled with a new
     * S1_2_Empty_Fragment through replace, so repeated calls leave one fragment in it rather than
     * stacking them; otherwise the container is hidden.
     */
    private void updateEmptyView(List<Bundle> bundleList){
        View emptyView = findViewById(R.id.activity_word_1_empty);

        if(bundleList.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            S1_2_Empty_Fragment fragment = new S1_2_Empty_Fragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_word_1_empty, fragment)
                    .commit();

        }else{
            emptyView.setVisibility(View.GONE);
        }

    }



    private SharedPreferences preferences;
    private SettingsStore settings;
    /**
     * Linear scan for the first Bundle whose KEY_YEAR and KEY_MONTH both equal the saved pager
     * position. For example, a saved month 5 with list months 3 and 5 of that same year returns 1.
     * With no match, or an empty list, it returns 0 so the pager opens on its first page.
     */
    private int findCurrentIndex(List<Bundle> bundleList) {
        int yearOf_pager = settings.getYearPager();
        int monthOf_pager = settings.getMonthPager();

        for (int i = 0; i < bundleList.size(); i++) {
            Bundle bundle = bundleList.get(i);
            int year = bundle.getInt("KEY_YEAR");
            int month = bundle.getInt("KEY_MONTH");
            if (yearOf_pager == year && monthOf_pager == month) {
                // 一致した場合にカレントアイテム位置を更新
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // settings must exist before setupPages, which reads the id and the saved pager position
        // from it.
        settings = new SettingsStore(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The layout must be set before setupPages, because setupPages finds the pager, tabs and
        // card views inside it.
        setContentView(R.layout.activity_word_1);

        applyThemeBackground();

        instance = this;

        // 各TAB ページを設定
        setupPages();
        addBannerAdWithOrientation("ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    // PagerAdapter for ViewPager
    class MonthPagerAdapter extends FragmentStatePagerAdapter {
        private List<Bundle> bundles;

        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setBundles(List<Bundle> bundles) {
            this.bundles = bundles;
        }

        @Override
        public int getCount() {
            return bundles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Bundle bundle = bundles.get(position);
            int year = bundle.getInt("KEY_YEAR");
            int month = bundle.getInt("KEY_MONTH");
            // Month is not zero-padded, so month 5 of year Y is titled "Y/5".
            return year + "/" + month;
        }

        /**
         * Builds a new fragment on every call. It puts "ID" into the Bundle held in the list
         * itself, so that list entry carries the id from then on.
         */
        @Override
        public Fragment getItem(int position) {
            // 日付データを Fragment に渡す
            S1_2_W_Fragment fragment = new S1_2_W_Fragment();
            int id = settings.getId();

            Bundle bundle = bundles.get(position);
            bundle.putInt("ID", id);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private void applyThemeBackground() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The mask keeps only the night-mode bits. An undefined night mode matches neither case
        // and leaves the action bar background unchanged.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                break;
        }
    }

    // ViewPagerとTabLayoutを紐づけ、年月ごとのページを表示する
    public void setupPages() {
        int id = settings.getId();
        if (viewPager != null) {
            viewPager = null;
        }
        viewPager = findViewById(R.id.viewPager_word_1);
        viewPager.addOnPageChangeListener(this);
        MonthPagerAdapter adapter = new MonthPagerAdapter(getSupportFragmentManager());
        dbHelper = new FoodMemoDatabase(this);
        // Each Bundle carries KEY_YEAR and KEY_MONTH, and the pages follow the order in which the
        // list comes back.
        List<Bundle> bundleList = dbHelper.getMonthsOfTwoCategories(id, "筋トレ", "有酸素運動");

        updateEmptyView(bundleList);

        // The index is found before the adapter is attached, and the current item is set only
        // after setAdapter, once the pager knows how many pages exist.
        int currentIndex = findCurrentIndex(bundleList);
        adapter.setBundles(bundleList);
        viewPager.setAdapter(adapter);

        // 条件が一致した場合はページを指定
        viewPager.setCurrentItem(currentIndex);

        // 現在のTab要素を取得するtabLayoutを初期化
        TabLayout tabLayout = findViewById(R.id.activity_word_1_TabLayout);
        tabLayout.setupWithViewPager(viewPager);


        View activity_word_1_CardView_TabMargins = findViewById(R.id.activity_word_1_CardView_TabMargins);
        int bundleListSize = bundleList.size();
        // One month hides the tabs and shows the card labelled "Y年M月" instead. Two or three months
        // use fixed tabs, and four or more use scrollable tabs; for example, three months give
        // MODE_FIXED and four give MODE_SCROLLABLE.
        if(bundleList.size() != 0){
            tabLayout.setupWithViewPager(viewPager);
            if (bundleListSize == 1) {
                tabLayout.setVisibility(View.GONE);
                Bundle bundle = bundleList.get(0);
                // The default of 0 applies only when a key is missing from the Bundle.
                int targetYear = bundle.getInt("KEY_YEAR", 0);
                int targetMonth = bundle.getInt("KEY_MONTH", 0);
                activity_word_1_CardView_TabMargins.setVisibility(View.VISIBLE);
                TextView activity_word_1_TextView = findViewById(R.id.activity_word_1_TextView);
                activity_word_1_TextView.setText(targetYear + "年" + targetMonth + "月");
            } else if (bundleListSize < 4) {
                activity_word_1_CardView_TabMargins.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                Log.v("bundleList.size", "[bundleList_size]" + bundleListSize + "[MODE_FIXED]");
            } else {
                activity_word_1_CardView_TabMargins.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                Log.v("bundleList.size", "[bundleList_size]" + bundleListSize + "[MODE_SCROLLABLE]");
            }
        }else{
            tabLayout.setVisibility(View.GONE);
        }


        // With no months, the title comes from the menu name of the stored id, and both the
        // single-month card and the tab strip are hidden.
        if (bundleList.size() == 0) {
            // 記録がない場合はタイトルを設定し、タブ関連を非表示にする
            setTitle("筋トレ " + settings.getMenuName(id));
            CardView activity_word_1_CardView = findViewById(
                    R.id.activity_word_1_CardView_TabMargins);
            activity_word_1_CardView.setVisibility(View.GONE);

            TabLayout activity_word_1_TabLayout = findViewById(
                    R.id.activity_word_1_TabLayout);
            activity_word_1_TabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Gets the page's Bundle by building a fragment through getItem, whose arguments are the list
     * Bundle at that position. It saves that Bundle's year and month as the pager position that
     * findCurrentIndex reads on the next setupPages.
     */
    @Override
    public void onPageSelected(int position) {
        Log.v("onPageSelected", "[onPageSelected][Position]" + position);
        MonthPagerAdapter adapter = (MonthPagerAdapter) viewPager.getAdapter();
        S1_2_W_Fragment fragment = (S1_2_W_Fragment) adapter.getItem(position);
        Bundle bundle = fragment.getArguments();
        int targetYear = bundle.getInt("KEY_YEAR");
        int targetMonth = bundle.getInt("KEY_MONTH");
        settings.setYearPager(targetYear);
        settings.setMonthPager(targetMonth);

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
