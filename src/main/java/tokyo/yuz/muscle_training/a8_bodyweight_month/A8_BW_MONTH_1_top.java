/*
 * Shows the user's bodyweight training one month at a time. reloadRecords loads the list of
 * year-month Bundles from FoodMemoDatabase into records. It then picks position from the year and
 * month saved in SettingsStore, or from the last entry, and places an A8_BW_MONTH_3 for that month
 * in the child container. The arrow buttons and the swipe layout move position by one through
 * showPreviousMonth and showNextMonth, and each move saves the new year and month back to
 * settings. On resume, the UPDATE_FRAGMENT flag triggers a reload. The host must be
 * A1_1_Top_Activity, because the fragment casts to it.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import tokyo.yuz.muscle_training.a8_bodyweight_month.a8_add.A8_Add_1_Activity;
import tokyo.yuz.muscle_training.a8_bodyweight_month.a8_empty.A8_Empty_Fragment;

public class A8_BW_MONTH_1_top extends Fragment {

    private View rootView;
    private FoodMemoDatabase store;
    private int currentPosition = 0;
    private SettingsStore prefs;
    private List records;
    private int userId;
    private Bundle selectedRecord;
    private A1_1_Top_Activity activity;
    private int position = 0;
    private void bindAddButton() {
        rootView
                .findViewById(R.id.fragment_bw_month_1_top_add)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // activity is assigned in onViewCreated, which runs before the button can
                        // be tapped.
                        activity.loadInterstitialAd();
                        startAddActivity();
                    }
                });
    }

    private void startAddActivity() {
        A1_1_Top_Activity a = ((A1_1_Top_Activity)getActivity());
        Intent intent = new Intent(a, A8_Add_1_Activity.class);
        a.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bw_month_1_top, container, false);
        rootView = view;
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfUpdated();
    }

    /**
     * Reloads once for each time the add or select activities set the flag, then clears it so
     * later calls skip the reload. It relies on prefs assigned in onViewCreated.
     */
    private void refreshIfUpdated(){
        // getStringOrEmpty lets an unset flag compare as not equal without a null check.
        if(prefs.getStringOrEmpty("UPDATE_FRAGMENT").equals("YES_UPDATE")){
            reloadRecords();
            // Clearing the flag after the reload makes a second onResume without a new flag skip
            // the database query.
            prefs.setStringPreference("UPDATE_FRAGMENT","");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = ((A1_1_Top_Activity)getActivity());
        prefs = new SettingsStore(getActivity());
        userId = prefs.getId();

        getActivity().setTitle(TrainingMenu.BODY_WEIGHT_1MONTH.getLabel());

        // Loads the records before the swipe layout is linked, so a swipe always finds records
        // assigned.
        reloadRecords();
        A8_BW_1_Swipe_Layout swipeView = (A8_BW_1_Swipe_Layout) view.findViewById(R.id.fragment_str_1_Top_Record);
        swipeView.setTop(this);

        bindAddButton();
    }

    public void showPreviousMonth(){

        // Index 0 is the first month, so there is no earlier month to show there and the call does
        // nothing.
        if(position > 0 && position  < records.size()) {
            --position;
            Bundle record = (Bundle) records.get(position);
            showMonthFragment(record);
            int year = record.getInt("KEY_YEAR");
            int month = record.getInt("KEY_MONTH");
            // Saving the shown month means the next reloadRecords, after an add or on return,
            // reopens this month through findCurrentMonthIndex.
            prefs.setMYearPager(year);
            prefs.setMMonthPager(month);
        }
    }

    public void showNextMonth(){
        // Example: with 3 records, maxRow is 2, so from position 1 it moves to 2, and from
        // position 2 it does nothing.
        int maxRow = records.size() -1;
        if(position < maxRow && position < records.size()){
            ++position;
            Bundle record = (Bundle) records.get(position);
            showMonthFragment(record);
            int year = record.getInt("KEY_YEAR");
            int month = record.getInt("KEY_MONTH");
            prefs.setMYearPager(year);
            prefs.setMMonthPager(month);
        }
    }

    public void reloadRecords() {
        store = new FoodMemoDatabase(getActivity());
        String menu = "自重トレーニング";
        records = store.getYearMonths(userId, menu);

        // The empty-state container is shown with A8_Empty_Fragment only when there are no
        // records, and hidden otherwise.
        if (records.size() == 0) {
            rootView.findViewById(R.id.fragment_bw_month_1_top_record_container).setVisibility(View.VISIBLE);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment prevFragment = new A8_Empty_Fragment();
            ft.replace(R.id.fragment_bw_month_1_top_record_container, prevFragment);
            ft.commit();
        }else{
            rootView.findViewById(R.id.fragment_bw_month_1_top_record_container).setVisibility(View.GONE);
        }
        // Falls back to the last index when the saved month is absent. With no records that gives
        // -1, which showRecord does not index because it checks for an empty list first.
        final int myPosition = findCurrentMonthIndex(records);
        if(myPosition != Integer.MAX_VALUE){
            position = myPosition;
        }else{
            position = records.size() - 1;
        }
        showRecord(position);
        updateNavVisibility(records);
    }

    private void bindNavButtons() {
        rootView
                .findViewById(R.id.fragment_bw_month_1_top_next)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showNextMonth();
                    }
                });
        rootView
                .findViewById(R.id.fragment_bw_month_1_top_back)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showPreviousMonth();
                    }
                });
    }

    /**
     * Returns the index of the first record whose KEY_YEAR and KEY_MONTH equal the pager values in
     * settings. It returns Integer.MAX_VALUE as a not-found marker, because any real index is
     * smaller than that.
     */
    private int findCurrentMonthIndex(List records) {
        final int currentYear = prefs.getMYearPager();
        final int currentMonth = prefs.getMMonthPager();
        for (int i = 0; i <records.size(); i++) {
            Bundle record = (Bundle) records.get(i);
            int year = record.getInt("KEY_YEAR");
            int month = record.getInt("KEY_MONTH");
            if(currentYear == year && currentMonth == month){
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private void updateNavVisibility(List records){
        int numEntries = records.size();
        // With zero or one month there is nowhere to step, so both arrows are hidden. Listeners
        // are bound only when the arrows are visible, and setting them again on each reload
        // replaces the previous ones.
        if(numEntries <=1) {
            rootView.findViewById(R.id.fragment_bw_month_1_top_next).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_bw_month_1_top_back).setVisibility(View.GONE);
        }else if(numEntries >= 2){
            rootView.findViewById(R.id.fragment_bw_month_1_top_back).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_bw_month_1_top_next).setVisibility(View.VISIBLE);
            bindNavButtons();
        }
    }

    private void showRecord(int position) {
        int len = records.size();
        int id = R.id.fragment_str_1_Top_Record;
        ViewGroup layout = (FrameLayout) rootView.findViewById(id);
        // Clears leftover views, such as the blank TextView from an earlier empty load, before the
        // month fragment or the placeholder is added.
        layout.removeAllViews();
        if (len != 0) {
            final Bundle record = (Bundle) records.get(position);
            selectedRecord = record;
            showMonthFragment(record);
        } else if (len == 0) {
            TextView textView = new TextView(getActivity());
            textView.setPadding(15, 15, 15, 15);
            layout.addView(textView);
        }
    }

    /**
     * Shared by the arrows, swipes and reloadRecords. The record Bundle, carrying KEY_YEAR and
     * KEY_MONTH, goes to the new A8_BW_MONTH_3 through setArguments.
     */
    void showMonthFragment(Bundle record) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment records = new A8_BW_MONTH_3();
        records.setArguments(record);
        transaction.replace(R.id.fragment_str_1_Top_Record, records,"A8_BodyWeight_Fragment_MONTH_3");
        transaction.commit();
    }
}
