/*
 * Shows one pager page for each year that has records in the "筋トレ" category for the current
 * settings id. onViewCreated opens the database and calls setupPager. setupPager loads the year
 * bundles, shows an empty placeholder when there are none, fills a YearPagerAdapter, opens on the
 * saved year or else the last page, sets the tab mode from the count, and closes the database.
 * When a page is selected, its year is written back to settings, where findYearIndex reads it on
 * the next setup.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import adapter.YearPagerAdapter;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_2_Empty_Fragment;

public class C2_2_top extends Fragment {

    /**
     * Index of the most recently selected page, written by the page-change listener.
     */
    private int selectedPosition;

    private YearPagerAdapter pagerAdapter;
    private FoodMemoDatabase database;

    private View rootView;

    private SettingsStore settings;

    private SmoothScrollViewPager viewPager;

    private List yearBundles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_c2_2, container, false);
        return rootView;
    }

    /**
     * With an empty list, the placeholder container is shown and given an S1_2_Empty_Fragment
     * through the child fragment manager. Otherwise the container is hidden.
     */
    private void updateEmptyState(List yearBundles) {

        if (yearBundles.size() == 0) {

            rootView.findViewById(R.id.container_empty).setVisibility(View.VISIBLE);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_empty, new S1_2_Empty_Fragment()).commit();
        } else {

            rootView.findViewById(R.id.container_empty).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the year last saved with setYearPager, or -1 when it is absent.
     */
    private int findYearIndex(List yearBundles) {

        int pref_year = settings.getYearPager();

        for (int i = 0; i < yearBundles.size(); i++) {

            Bundle bundle = (Bundle) yearBundles.get(i);

            int db_year = bundle.getInt("KEY_YEAR");

            // The first match wins, so if a year appears twice the earlier index is returned.
            if (pref_year == db_year) return i;
        }

        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupPager queries through this field and closes it at its end.
        database = new FoodMemoDatabase(getActivity());

        setupPager();
    }


    public void setupPager() {

        settings = new SettingsStore(getActivity());

        int id = settings.getId();

        if (viewPager != null) viewPager = null;

        viewPager = rootView.findViewById(R.id.vp);

        // When a page is selected, the listener fetches that page's fragment from the adapter and
        // saves its KEY_YEAR argument. The next setupPager then reopens on that year.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                selectedPosition = position;


                YearPagerAdapter adapter =
                        (YearPagerAdapter) viewPager.getAdapter();

                // The cast requires YearPagerAdapter.getItem to return a C2_4_Fragment whose
                // arguments hold KEY_YEAR.
                C2_4_Fragment fragment = (C2_4_Fragment) adapter.getItem(position);

                Bundle bundle = fragment.getArguments();
                int year = bundle.getInt("KEY_YEAR");

                settings.setYearPager(year);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new YearPagerAdapter(getChildFragmentManager());

        yearBundles = database.getYears(id, "筋トレ");

        updateEmptyState(yearBundles);


        // Looked up from the saved year before the adapter is set. The adapter is given the id as
        // a string.
        int index = findYearIndex(yearBundles);

        pagerAdapter.setData(yearBundles, id +"");
        viewPager.setAdapter(pagerAdapter);

        // A result of -1 falls through to the last page, count - 1. With 3 years and no saved
        // match, the pager opens on page 2.
        if (index != -1) {

            viewPager.setCurrentItem(index);

        } else {

            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        }

        TabLayout tabs = rootView.findViewById(R.id.tabs);

        // Tab rule: 0 years hides the tabs, 1 year hides them as well, 2 or 3 years use fixed
        // tabs, and 4 or more use scrollable tabs. For example, 5 years gives scrollable tabs.
        int size = yearBundles.size();

        if (yearBundles.size() != 0) {

            // Binds the tabs to the pager so their titles come from the adapter, before visibility
            // and mode are chosen.
            tabs.setupWithViewPager(viewPager);

            if (size == 1) {

                tabs.setVisibility(View.GONE);

                Bundle bundle = (Bundle)yearBundles.get(0);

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

        // Also hides the tabs when getAllYears(id) returns an empty list, whatever the category.
        int size_year = database.getAllYears(id).size();

        if (size_year== 0) {
            TabLayout tabs_2 = rootView.findViewById(R.id.tabs);
            tabs_2.setVisibility(View.GONE);
        }

        // Closed only after both year queries have run.
        database.close();
    }
}
