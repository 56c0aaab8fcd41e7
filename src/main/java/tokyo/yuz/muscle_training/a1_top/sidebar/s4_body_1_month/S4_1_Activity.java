/*
 * Shows one pager page for each year and month that has records in the "自重トレーニング" category for the
 * current settings id. onCreate sets up settings, the layout, the action-bar colour and the title
 * view, then calls setupPager and adds a banner. setupPager queries the months, shows an empty
 * placeholder when there are none, builds a MonthPagerAdapter of S4_2_Fragment pages, opens on the
 * saved year and month, and configures the tabs. The activity is itself the page-change listener:
 * it saves the selected page's year and month, and findMonthIndex reads them on the next setup.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s4_body_1_month;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import app.data.AdUnitIds;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;

public class S4_1_Activity extends Base2Activity implements
        AdapterView.OnItemClickListener
        , ViewPager.OnPageChangeListener {

    /**
     * Same literal as the one passed to getMonthsWithRecords in setupPager. Change both together.
     */
    private final String category = "自重トレーニング";

    private FoodMemoDatabase database;

    private TextView titleView;

    private SmoothScrollViewPager viewPager;

    private SharedPreferences preferences;

    private LineChart[] charts = new LineChart[4];

    private int[] pageIds = new int[]{
            R.id.vp_week_0
            , R.id.vp_week_1

            , R.id.vp_week_2
            , R.id.vp_week_3

            , R.id.vp_week_4
            , R.id.vp_week_5};

    private SettingsStore settings;

    /**
     * Read once, when the class is loaded.
     */
    private static final String V = AdUnitIds.getPrimaryAdUnitId();

    private void applyActionBarTheme() {

        final ActionBar actionBar = getSupportActionBar();

        // Only the night bits of uiMode are kept. Night off gives a white bar, night on gives a
        // black bar, and an undefined night mode leaves the bar unchanged.
        final int uiMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                break;
            case Configuration.UI_MODE_NIGHT_YES:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

                break;
        }
    }

    private void showGassDialog() {

        String title
                = getResources().getString(R.string.dialog_gass);

        int id = settings.getId();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ONCLICK_DIALOG", title);
        bundle.putInt("KEY_ID", id);
    }

    /**
     * Builds a bundle of the title and id from its arguments. onClick_water_supply passes the
     * current settings id.
     */
    private void showDialogWithId(String title, int id) {

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ONCLICK_DIALOG", title);
        bundle.putInt("KEY_ID", id);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Log.v("onPageSelected", "[onPageSelected][Position]" + position);

        // Asks the adapter for a fresh fragment at this position. That fragment's arguments are
        // the month bundle for the position, so KEY_YEAR and KEY_MONTH name the selected page.
        S4_2_Fragment fragment = (S4_2_Fragment) ((MonthPagerAdapter) viewPager.getAdapter())
                .getItem(position);

        Bundle bundle = fragment.getArguments();
        int year = bundle.getInt("KEY_YEAR");
        int month = bundle.getInt("KEY_MONTH");

        settings.setYearPager(year);
        settings.setMonthPager(month);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

        /**
         * Works like the yearly screen but uses the activity's own fragment manager and an
         * S4_2_Empty_Fragment.
         */
        private void updateEmptyState(List yearMonthBundles) {

        if (yearMonthBundles.size() == 0) {

            findViewById(R.id.container_empty).setVisibility(View.VISIBLE);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_empty, new S4_2_Empty_Fragment()).commit();
        } else {

            findViewById(R.id.container_empty).setVisibility(View.GONE);
        }
    }

    /**
     * A match needs both the year and the month. With no match the result is 0, so the pager opens
     * on the first month, not the last. Example: if month 5 is saved but the list holds only
     * months 4 and 6, the result is 0.
     */
    private int findMonthIndex(List yearMonthBundles) {

        int pref_year = settings.getYearPager();

        int pref_month = settings.getMonthPager();

        for (int i = 0; i < yearMonthBundles.size(); i++) {

            Bundle bundle = (Bundle) yearMonthBundles.get(i);

            int db_year = bundle.getInt("KEY_YEAR");

            int db_month = bundle.getInt("KEY_MONTH");


            if (pref_year == db_year) {

                if (pref_month == db_month) {

                    return i;
                }
            }
        }

        return 0;
    }

    public void onClick_3(View view) {

    }

    public void onClick_Rireki(View view) {

    }

    public void onClick_monthly(View view) {

    }

    public void onClick_muscle_year(View view) {

    }


    public void onClick_water_supply(View view) {


        showDialogWithId(getResources().getString(R.string.dialog_water_supply)
                , settings.getId());
    }

    public void onClick_gass(View v) {

        showGassDialog();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


    @Override
    protected void onStart() {

        super.onStart();
    }


    /**
     * Reads settings, so it must run after onCreate has created the store and set the layout.
     */
    public void setupPager() {

        int id = settings.getId();

        if (viewPager != null) viewPager = null;

        viewPager = (SmoothScrollViewPager)findViewById(R.id.vp);

        // The activity itself handles page changes, so onPageSelected stores the year and month of
        // every selection.
        viewPager.addOnPageChangeListener(this);

        MonthPagerAdapter pagerAdapter = new S4_1_Activity.MonthPagerAdapter(getSupportFragmentManager());

        database = new FoodMemoDatabase(this);

        List yearMonthBundles = database.getMonthsWithRecords(id , "自重トレーニング") ;

        updateEmptyState(yearMonthBundles);


        // Computed from the saved year and month before the adapter is attached. With an empty
        // list it stays 0.
        int index = findMonthIndex(yearMonthBundles);

        pagerAdapter.setData(yearMonthBundles);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(index);


        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);


        // Same tab rule as the yearly screen: 0 or 1 entries hide the tabs, 2 or 3 use fixed tabs,
        // and 4 or more use scrollable tabs.
        int size = yearMonthBundles.size();

        if (yearMonthBundles.size() != 0) {

            tabs.setupWithViewPager(viewPager);

            if (size == 1) {

                tabs.setVisibility(View.GONE);

                Bundle bundle = (Bundle)yearMonthBundles.get(0);

                int year = bundle.getInt("KEY_YEAR", 0);
                int month = bundle.getInt("KEY_MONTH", 0);

            } else if (size < 4) {

                tabs.setVisibility(View.VISIBLE);
                tabs.setTabMode(TabLayout.MODE_FIXED);
            } else {

                tabs.setVisibility(View.VISIBLE);
                tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        } else {

            tabs.setVisibility(View.GONE);
        }

        // With no months, the title becomes the category plus the menu name for this id, and the
        // tabs are hidden.
        if (yearMonthBundles.size() == 0) {

            setTitle("自重トレーニング " + settings.getMenuName(id));
            TabLayout tabs_2 = (TabLayout) findViewById(R.id.tabs);
            tabs_2.setVisibility(View.GONE);
        }

    }

    /**
     * Inner class, so getItem can read the activity's settings. setData must be called before the
     * adapter is attached, because getCount reads the list.
     */
    class MonthPagerAdapter extends FragmentStatePagerAdapter {

        private List monthBundles;

        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return monthBundles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            Bundle bundle = (Bundle) monthBundles.get(position);

            int year = bundle.getInt("KEY_YEAR");
            int month = bundle.getInt("KEY_MONTH");

            // The title is the year and month joined by a slash, with the month not padded; for
            // example, month 3 ends in "/3".
            return year + "/" + month;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = new S4_2_Fragment();
            int id = settings.getId();

            Bundle bundle = (Bundle) monthBundles.get(position);

            // Writes ID into the list's own bundle, which is then set as the new fragment's
            // arguments alongside KEY_YEAR and KEY_MONTH.
            bundle.putInt("ID", id);

            fragment.setArguments(bundle);

            return fragment;
        }

        public void setData(List monthBundles) {

            this.monthBundles = monthBundles;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        settings = new SettingsStore(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.activity_s4_1_muscle);


        applyActionBarTheme();

        titleView = (TextView) findViewById(R.id.toolbar_label);

        // Runs after settings exist and the layout is set, both of which it reads. The banner is
        // added afterwards.
        setupPager();

        addBannerAdWithOrientation("ca-app-pub-0000000000000000/0000000000");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without adding any items.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
