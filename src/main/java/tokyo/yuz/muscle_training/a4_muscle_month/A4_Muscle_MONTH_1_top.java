/*
 * Shows training records one month at a time. On view creation it reads currentYear from settings
 * and loads month rows for the two categories. It shows the row whose year and month match the
 * stored pager values, or the last row if none match, as an A4_Muscle_MONTH_3 child fragment
 * inside fragment_calendar_detail. The next and previous buttons and swipes on
 * A4_Swipe_FrameLayout move position by one and store that row's year and month as the new pager
 * values. Each resume reloads the records if another screen set the UPDATE_FRAGMENT flag, and the
 * flag is then cleared.
 */
package tokyo.yuz.muscle_training.a4_muscle_month;

import android.content.Context;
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
import tokyo.yuz.muscle_training.a4_muscle_month.a4_empty.A4_Empty_Fragment;

public class A4_Muscle_MONTH_1_top extends Fragment{

    /**
     * Rows are Bundles carrying KEY_YEAR and KEY_MONTH, in the order getMonthsOfTwoCategories
     * returns them; position indexes into this list.
     */
    private List records;
    private FoodMemoDatabase recordHelper;
    private Bundle selectedRecord; // current selected record
    /**
     * Index of the shown row; after a reload with no rows it becomes -1, and showRecord then takes
     * its empty branch.
     */
    private int position = 0;
    private SettingsStore dataHelper;
    private View rootView;
    private int currentYear;
    /**
     * Used by the add button to load an interstitial ad before the add screen starts.
     */
    A1_1_Top_Activity activity;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a4_month_1_top, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // This runs after onViewCreated, so dataHelper already exists when checkUpdate reads the
        // flag.
        super.onResume();
        // potential destination, may see a selected record from another view
        checkUpdate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // This must come first, because currentYear, findCurrentMonthPosition, the navigation
        // methods and checkUpdate all read through dataHelper.
        dataHelper = new SettingsStore(getActivity());

        //記録している人のIDMemberId
        currentYear = dataHelper.getId();

        // The host must be an A1_1_Top_Activity, because the add button calls its
        // loadInterstitialAd.
        activity = (A1_1_Top_Activity) getActivity();

        //アクティビティのタイトルを変更する
        getActivity().setTitle(TrainingMenu.MUSCLE_1MONTH.getLabel());

        reloadRecords();
        final A4_Swipe_FrameLayout fl = (A4_Swipe_FrameLayout) view.findViewById(R.id.fragment_calendar_detail);
        // Gives the swipe layout a back reference, so horizontal swipes call showPrevious and
        // showNext on this fragment.
        fl.setTop(this);
        // 報告ボタンを押すと指定して画面に行く
        bindAddButton();
    }

    public void showPrevious() {
        // Moves back only from positions 1 to size-1. For example, with size 3 and position 2,
        // position becomes 1 and row 1 is shown. Its year and month become the pager values, so a
        // later reload reopens that month.
        if (position > 0 && position < records.size()) {
            position--;
            Bundle row = (Bundle) records.get(position);
            showDetail(row);
            int year = row.getInt("KEY_YEAR");
            int month = row.getInt("KEY_MONTH");
            // ボタンを使って次に行くとき画面に記録した年月にする。
            dataHelper.setMYearPager(year);
            dataHelper.setMMonthPager(month);
        }
    }

    public void showNext() {
        int TRAINING_CHECK_OUT = records.size();
        // Moves forward only while position is below size-1. With 3 rows, positions 0 and 1
        // advance and position 2 stays.
        if (position < TRAINING_CHECK_OUT - 1 && position < records.size()) {
            position++;
            Bundle row = (Bundle) records.get(position);
            showDetail(row);
            int year = row.getInt("KEY_YEAR");
            int month = row.getInt("KEY_MONTH");
            // ボタンを使って次に行くとき画面に記録した年月にする。
            dataHelper.setMYearPager(year);
            dataHelper.setMMonthPager(month);
        }
    }

    public void reloadRecords() {
        recordHelper = new FoodMemoDatabase(getActivity());
        // Every later step in the reload reads this list, so it must be fetched before the empty
        // view, position and buttons are updated.
        records = recordHelper.getMonthsOfTwoCategories(currentYear,"筋トレ","自重トレーニング");


        // check if there are any memos logged for the user
        updateEmptyView();

        // Integer.MAX_VALUE means no row matches the stored pager year and month, so the last row
        // is shown instead.
        int findPosition = findCurrentMonthPosition(records);

        if (findPosition != Integer.MAX_VALUE) {
            this.position = findPosition;
            showRecord(this.position);
        } else {
            position = records.size() - 1;
            showRecord(position);
        }

        // Runs after the position is chosen, so the buttons reflect the freshly loaded row count.
        updateNavVisibility(records);
    }

    private void startAddActivity() {

        // 画面の表示
        Context context = (A1_1_Top_Activity) getActivity();
        Intent startIntent;

        // Opens the add screen; the month list is refreshed later only if that screen sets the
        // update flag.
        startIntent = new Intent(context, A3_Add_1_Activity.class);

        context.startActivity(startIntent);

    }

    private void bindAddButton() {
        ((Button) rootView.findViewById(R.id.a4_A4_add_1_Activity)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The interstitial ad is loaded before the add activity is started.
                activity.loadInterstitialAd();
                startAddActivity();
            }
        });
    }

    private void bindNavButtons() {

        ((Button) rootView.findViewById(R.id.a4_next)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showNext();
            }

        });

        ((Button) rootView.findViewById(R.id.a4_previous)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                showPrevious();

            }

        });

    }

    /**
     * A linear scan that returns the first index whose KEY_YEAR and KEY_MONTH equal the pager
     * values. For example, a pager month of 5 and rows for months 4 and 5 of the same year give 1.
     */
    private int findCurrentMonthPosition(List locations){

        int year = dataHelper.getMYearPager();
        int month = dataHelper.getMMonthPager();

        for (int i = 0; i < locations.size(); i++) {
            Bundle row = (Bundle) locations.get(i);
            int yearRecord = row.getInt("KEY_YEAR");
            int monthRecord = row.getInt("KEY_MONTH");
            if (year == yearRecord && month == monthRecord) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private void updateNavVisibility(List locations){

        int TRAINING_CHECK_OUT = locations.size();

            // With zero or one row both buttons are hidden and get no listener; with two or more
            // they are shown, and their listeners are bound again on each reload.
            if (TRAINING_CHECK_OUT == 0 || TRAINING_CHECK_OUT == 1) {

                (rootView.findViewById(R.id.a4_previous)).setVisibility((View.GONE));

                (rootView.findViewById(R.id.a4_next)).setVisibility((View.GONE));

            } else if (TRAINING_CHECK_OUT >= 2) {


                (rootView.findViewById(R.id.a4_previous)).setVisibility((View.VISIBLE));

                (rootView.findViewById(R.id.a4_next)).setVisibility((View.VISIBLE));

                // ボタンを実装する。
                bindNavButtons();
            }
    }

    // extract a row object for a given position and show its details
    private void showRecord(int index) {
        int numRecords = records.size();
        FrameLayout fl2 = (FrameLayout) rootView.findViewById(R.id.fragment_calendar_detail);

        // Clears the container before either branch, so the empty text from an earlier reload does
        // not stay behind.
        fl2.removeAllViews();
        if (numRecords != 0) {
            // extract the row of interest from the list

            Bundle row = (Bundle) records.get(index);
            selectedRecord = row;
            // showDetail replaces the detail child fragment with a new one whose arguments are
            // this row.
            showDetail(selectedRecord);
        } else if (numRecords == 0) {
            // no records: show an empty TextView
            TextView text = new TextView(getActivity());
            // With no rows the container holds only this blank TextView; the help fragment is
            // placed separately by updateEmptyView.
            text.setPadding(15, 15, 15, 15);
            fl2.addView(text);
        }
    }

    private void checkUpdate(){

        // The flag is cleared only after reloading, so each YES_UPDATE triggers exactly one
        // reload.
        String check = dataHelper.getStringOrEmpty("UPDATE_FRAGMENT");
        if (check.equals("YES_UPDATE")) {
            reloadRecords();  // fetch all records again
            dataHelper.setStringPreference("UPDATE_FRAGMENT", "");
        }

    }

    private void updateEmptyView() {

        if (records.size() == 0) {
            rootView.findViewById(R.id.a4_full_2_a4_empty).setVisibility(View.VISIBLE);

            Fragment fragment = new A4_Empty_Fragment();
            // Puts the help fragment into the a4_full_2_a4_empty container, which was made visible
            // on the line above.
            getChildFragmentManager().beginTransaction().replace(R.id.a4_full_2_a4_empty, fragment).commit();
        } else {
            rootView.findViewById(R.id.a4_full_2_a4_empty).setVisibility(View.GONE);
        }
    }

    void showDetail(Bundle param) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment firstPager = new A4_Muscle_MONTH_3();
        firstPager.setArguments(param);
        // The replace drops the previous month's detail fragment; the tag lets the fragment be
        // found by name.
        transaction.replace(R.id.fragment_calendar_detail, firstPager, "A4_Muscle_MONTH_3");
        transaction.commit();
    }

}
