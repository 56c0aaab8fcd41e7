/*
 * Shows a pager of yearly weight-training graphs for the user whose id SettingsStore.getId
 * returns. loadGraphs asks FoodMemoDatabase.getAllYears for a list of Bundles, shows an
 * empty-state fragment when that list is empty, and hands the same list to MonthPagerAdapter. The
 * adapter builds one S2_2_Fragment per bundle and titles each tab with the bundle's KEY_YEAR. The
 * number of years decides whether a tab strip or a single-year card is shown. onClick_electric
 * opens the date dialog for the same user id.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s2_weight_2_graphs;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_1_date;

public class S2_1_Activity extends Base2Activity{
    private FoodMemoDatabase recordSource;
    private SmoothScrollViewPager viewPager;
    private SharedPreferences prefs;
    private SettingsStore dbHelper;

    /**
     * Uses replace rather than add, so a second call swaps the empty fragment instead of stacking
     * another copy in the container; a non-empty list only hides the container.
     */
    private void showEmptyState(List recordContent) {
        if (recordContent.size() == 0) {
            findViewById(R.id.s2_1_empty_fragment).setVisibility(View.VISIBLE);
            FragmentManager fragApp = getSupportFragmentManager();
            fragApp.beginTransaction().replace(R.id.s2_1_empty_fragment, new S2_2_Empty_Fragment()).commit();
        } else {
            findViewById(R.id.s2_1_empty_fragment).setVisibility(View.GONE);
        }
    }

    private void applyActionBarBackground() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Keeps only the night-mode bits of uiMode; when the mode is undefined neither branch runs
        // and the theme's own action bar background stays.
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_YES:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        dbHelper = new SettingsStore(this);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // The layout must be set before loadGraphs, which looks up the pager, tabs and card by id.
        setContentView(R.layout.s2_1_activity);

        applyActionBarBackground();

        // Default title; loadGraphs replaces it with the menu-name title when the user has no
        // years recorded.
        String yearMonthText = "年間グラフ ウエイトトレーニング";
        setTitle(yearMonthText);

        String adId = "ca-app-pub-0000000000000000/0000000000";
        this.addBannerAdWithOrientation(adId);

        loadGraphs();
    }

    public void loadGraphs() {
        // Every query and page in this method is scoped to this user id.
        int userNum = dbHelper.getId();

        viewPager = findViewById(R.id.pager);
        MonthPagerAdapter pagerAdapter = new MonthPagerAdapter(getSupportFragmentManager());

        recordSource = new FoodMemoDatabase(this);
        List yearList = recordSource.getAllYears(userNum);

        showEmptyState(yearList);

        // The bundles must be set before setAdapter, because the pager then calls getCount, which
        // reads the list.
        pagerAdapter.setBundles(yearList);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        androidx.cardview.widget.CardView cardView = findViewById(R.id.cardView);
        int yearSize = yearList.size();
        if (yearList.size() != 0) {
            tabLayout.setupWithViewPager(viewPager);

            // One year: the tab strip is hidden and the card shows that year instead; a bundle
            // without KEY_YEAR would show "0年".
            if (yearSize == 1) {
                tabLayout.setVisibility(View.GONE);

                Bundle bundle = (Bundle) yearList.get(0);
                int descYear = bundle.getInt("KEY_YEAR", 0);
                int descMonth = bundle.getInt("KEY_MONTH", 0);

                cardView.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.title_year)).setText(descYear + "年");

            } else if (yearSize < 4) {
                // Two or three years use fixed tabs that share the width; four or more switch to
                // scrollable tabs in the branch below.
                cardView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);

                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                cardView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);

                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // With no years the title becomes 筋トレ followed by the user's menu name from SettingsStore,
        // and both the card and the tabs are hidden.
        List yearDbList = recordSource.getAllYears(userNum);
        if (yearDbList.size() == 0) {
            String menuName = dbHelper.getMenuName(userNum);
            String yearMonthText = "筋トレ " + menuName;
            setTitle(yearMonthText);

            ((androidx.cardview.widget.CardView) findViewById(R.id.cardView)).setVisibility(View.GONE);
            ((com.google.android.material.tabs.TabLayout) findViewById(R.id.tabLayout)).setVisibility(View.GONE);
        }
    }






    /**
     * Opens the date dialog with the dialogDateMonth string under KEY_ONCLICK_DIALOG and the
     * current user id under KEY_ID, shown with the tag "date"; the (View) signature fits a layout
     * onClick attribute.
     */
    public void onClick_electric(View view) {
        String onClickDialog = this.getResources().getString(R.string.dialogDateMonth);
        int userNum = dbHelper.getId();

        Bundle bundle = new Bundle();

        bundle.putString("KEY_ONCLICK_DIALOG", onClickDialog);
        bundle.putInt("KEY_ID", userNum);

        Dialog_muscle_1_date dateFragment;
        dateFragment = Dialog_muscle_1_date.newInstance();
        dateFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        dateFragment.show(fragmentManager, "date");
    }

    /**
     * One page per Bundle in the year list; as an inner class it reads the activity's dbHelper in
     * getItem.
     */
    class MonthPagerAdapter extends FragmentStatePagerAdapter {
        private List bundles;

        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setBundles(List yearRecord) {
            bundles = yearRecord;
        }

        @Override
        public int getCount() {
            // setBundles must have run first; the list is held by reference, as assigned in
            // setBundles.
            return bundles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Bundle bundle = (Bundle) bundles.get(position);

            // A bundle without KEY_YEAR titles its page "0年".
            int year = bundle.getInt("KEY_YEAR");
            return year + "年";
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new S2_2_Fragment();

            int userNum = dbHelper.getId();

            Bundle bundle = (Bundle) bundles.get(position);


            // Writes ID into the list's own bundle, which then becomes the fragment's arguments,
            // so the page reads KEY_YEAR, KEY_MONTH and ID from that one object.
            bundle.putInt("ID", userNum);

            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
