/*
 * Pages through the days with aerobic records for the selected id, one day at a time.
 * reloadRecords fetches the days, picks the one matching the stored pager date (or else the last)
 * and shows it as a child A9_Aerobic_Fragment_Day_3. showNext and showPrevious, reached from the
 * arrow buttons and from A9_1_Swipe_FrameLayout, move currentPosition and save the new date to the
 * pager settings. onResume reloads only while the UPDATE_FRAGMENT flag is set, then clears it. The
 * host must be an A1_1_Top_Activity.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import app.data.TrainingMenu;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_0_Activity;
import tokyo.yuz.muscle_training.a9_aerobic_day.a9_empty.A9_Empty_Fragment;

public class A9_Aerobic_Fragment_Day_1_top extends Fragment {

    private SettingsStore settings;
    private FoodMemoDatabase db;


    /**
     * Day records in the order getDaysWithRecords returns them; each is a Bundle read for
     * KEY_YEAR, KEY_MONTH and KEY_DAY.
     */
    private List records;
    private int selectId;

    private Bundle currentRecord;

    private A1_1_Top_Activity parent;

    /**
     * Index into records of the day on screen. reloadRecords sets it to -1 when records is empty,
     * and the paging guards treat that as no move.
     */
    private int currentPosition = 0;

    private int currentIndex = 0;

    private View rootView;

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_day_main, container, false);
        rootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onViewCreated, so settings is already set when the flag is checked.
        refreshIfUpdated();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException under any other host. The add button later calls
        // loadInterstitialAd on it.
        parent = (A1_1_Top_Activity) getActivity();
        settings = new SettingsStore(getActivity());
        selectId = settings.getId();

        getActivity().setTitle(TrainingMenu.AEROBIC_1DAY.getLabel());

        // Must follow the two lines above, because reloadRecords and findTodayIndex use selectId
        // and settings.
        reloadRecords();

        A9_1_Swipe_FrameLayout swipeLayout =
                view.findViewById(R.id.frameLayout_fragment_day_main);
        swipeLayout.setTop(this);

        setupAddButtons();

    }



    private void startAddActivity(String mode) {
        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(activity, Add_AERO_0_Activity.class);
        Bundle b = new Bundle();

        // MODE is TAP or LONG_TAP, depending on which listener in setupAddButtons started the
        // activity.
        b.putString("MODE", mode);

        intent.putExtras(b);
        activity.startActivity(intent);
    }


    private void refreshIfUpdated() {
        // Set by setUpdatePending in the add and select activities. Clearing it after the reload
        // means later resumes skip reloading until it is set again.
        if (settings.getStringOrEmpty("UPDATE_FRAGMENT").equals("YES_UPDATE")) {
            reloadRecords();
            settings.setStringPreference("UPDATE_FRAGMENT", "");
        }
    }

    private void updateEmptyView() {
        if (records.size() == 0) {
            View view = rootView.findViewById(R.id.gray_empty_fragment);
            view.setVisibility(View.VISIBLE);

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Uses replace rather than add, so repeated empty reloads leave a single empty
            // fragment in the container.
            ft.replace(R.id.gray_empty_fragment, new A9_Empty_Fragment());
            ft.commit();
        } else {
            rootView.findViewById(R.id.gray_empty_fragment).setVisibility(View.GONE);
        }
    }

    // Returns Integer.MAX_VALUE when no record matches the stored date
    private int findTodayIndex(List records) {
        int targetYear = settings.getMYearPager();
        int targetMonth = settings.getMMonthPager();
        int targetDay = settings.getMDayPager();

        // A linear scan compares all three fields with the stored pager date. The first match
        // wins, so a duplicated date resolves to its earliest index.
        for (int index = 0; index < records.size(); index++) {
            Bundle recordI = (Bundle) records.get(index);

            int mYear = recordI.getInt("KEY_YEAR");
            int mMonth = recordI.getInt("KEY_MONTH");
            int mDay = recordI.getInt("KEY_DAY");

            if ((targetYear == mYear) && (targetMonth == mMonth) && (targetDay == mDay)) {
                return index;
            }

        }
        return Integer.MAX_VALUE;
    }

    private void setupNavButtons() {
        Button rightButton = rootView.findViewById(R.id.button_right);
        // setOnClickListener replaces any earlier listener, so calling this on each reload does
        // not stack handlers.
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showNext();
            }
        });
        Button leftButton = rootView.findViewById(R.id.button_left);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPrevious();
            }

        });
    }

    private void showRecord(int index) {
        int size = records.size();

        FrameLayout dayMainFrag = rootView.findViewById(R.id.frameLayout_fragment_day_main);
        // Clears the container before the next record is shown. With no records, a padded empty
        // TextView is left in it.
        dayMainFrag.removeAllViews();

        switch (size) {
            case 0:
                TextView textView = new TextView(getActivity());
                final int margin = 15;
                textView.setPadding(margin, margin, margin, margin);


                dayMainFrag.addView(textView);
                break;
            default:
                // index is in range here because reloadRecords passes either a matched index or
                // size minus one.
                currentRecord = (Bundle) records.get(index);
                showRecordFragment(currentRecord);
                break;

        }
    }

    private void setupAddButtons() {
        Button addButton = (Button) rootView.findViewById(R.id.button_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                parent.loadInterstitialAd();
                startAddActivity("TAP");
            }
        });

        addButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                parent.loadInterstitialAd();
                startAddActivity("LONG_TAP");

                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });


    }

    private void updateNavVisibility(List records) {
        int size = records.size();
        switch (size) {
            case 0:
            // With zero or one day there is nowhere to page, so both arrows are hidden and no
            // listeners are set.
            case 1:
                rootView.findViewById(R.id.button_left).setVisibility(View.GONE);
                rootView.findViewById(R.id.button_right).setVisibility(View.GONE);
                break;
            default:
                rootView.findViewById(R.id.button_left).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.button_right).setVisibility(View.VISIBLE);

                setupNavButtons();
                break;
        }
    }

    public void showPrevious() {
        int size = records.size();
        // Moves only from positions 1 through size minus one; at 0, or with an empty list
        // (position -1), it does nothing. For example, with 3 days and position 2 it shows index
        // 1.
        if (currentPosition <= 0 || currentPosition >= size) {
        } else {
            final int newPosition = --currentPosition;

            final Bundle newRecord = (Bundle) records.get(newPosition);
            showRecordFragment(newRecord);

            final int newYear   = newRecord.getInt("KEY_YEAR");
            final int newMonth  = newRecord.getInt("KEY_MONTH");
            final int newDay    = newRecord.getInt("KEY_DAY");

            // Saving the date lets the next reloadRecords find this same day through
            // findTodayIndex.
            settings.setMYearPager(newYear);
            settings.setMMonthPager(newMonth);
            settings.setMDayPager(newDay);
        }
    }

    public void showNext() {

        int size = records.size();
        // For example, with 3 days, position 1 moves to 2 and position 2 stays put. An empty list
        // gives -1 < -1, so nothing happens.
        if (currentPosition < size - 1 && currentPosition < records.size()) {
            final int newPosition = ++currentPosition;

            final Bundle newRecord = (Bundle) records.get(newPosition);
            showRecordFragment(newRecord);

            final int newYear   = newRecord.getInt("KEY_YEAR");
            final int newMonth  = newRecord.getInt("KEY_MONTH");
            final int newDay    = newRecord.getInt("KEY_DAY");

            settings.setMYearPager(newYear);
            settings.setMMonthPager(newMonth);
            settings.setMDayPager(newDay);
        }
    }

    public void reloadRecords() {
        db = new FoodMemoDatabase(getActivity());

        // The category is a fixed string literal, and the result replaces records entirely.
        records = db.getDaysWithRecords(selectId, "\u6709\u9178\u7d20\u904b\u52d5");

        updateEmptyView();


        final int todayIndex = findTodayIndex(records);
        if (todayIndex != Integer.MAX_VALUE) {
            currentPosition = todayIndex;
            showRecord(currentPosition);

        } else {
            // No stored date matched, so the last day is shown. With no records this gives -1, and
            // showRecord takes its empty branch without reading the list.
            currentPosition = records.size() - 1;
            showRecord(currentPosition);
        }

        updateNavVisibility(records);

    }

    void showRecordFragment(Bundle record) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment recordFragment = new A9_Aerobic_Fragment_Day_3();

        // The record Bundle itself becomes the arguments, and the child reads KEY_YEAR, KEY_MONTH
        // and KEY_DAY from it.
        recordFragment.setArguments(record);

        // Replaces whatever child is in the container, so only one day fragment is attached at a
        // time.
        ft.replace(R.id.frameLayout_fragment_day_main, recordFragment, "A9_Aerobic_Fragment_Day_3");
        ft.commit();
    }
}
