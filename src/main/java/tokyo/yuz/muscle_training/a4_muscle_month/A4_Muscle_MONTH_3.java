/*
 * Shows one month's details. Its arguments supply KEY_YEAR and KEY_MONTH, which are formatted into
 * yearMonth, plus POSITION and PAGER_POSITION. It builds two RecyclerView tables, an exercise
 * table and a history list, and each is filled by a task started with yearMonth and its
 * controller. A header button shows the month label and opens the year-month picker activity.
 */
package tokyo.yuz.muscle_training.a4_muscle_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import exercise.ExerciseTable;
import exercise.ExerciseTableLoader;
import exercise.ExerciseTableTask;

import history.BackgroundExecutor;
import history.HistoryListController;
import history.LoadHistoryTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a4_muscle_month.a4_select_ym.A4_Select_1_Activity;

public class A4_Muscle_MONTH_3 extends Fragment {
    private ExerciseTable primaryAdapter;
    private CalendarUtils util;
    private String className;

    private int position;
    private SettingsStore dataHelper;

    private int defaultValue;
    private int pagerPosition;//内部で利用する
    private int year;
    private int month;
    /**
     * A four-digit year, a hyphen and a two-digit month, so month 5 becomes "05". It stays null
     * when no arguments were given.
     */
    private String yearMonth;

    private HistoryListController secondaryAdapter;
    private View rootView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.a4_month_3_middle, container, false);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so its fields survive a
        // recreation of the activity.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        className = getClass().getSimpleName();
        dataHelper = new SettingsStore(getActivity());
        defaultValue = dataHelper.getId();

        // 呼び出し元から渡された年月を受け取る
        Bundle mainActivity = this.getArguments();
        // Without arguments, year stays 0 and yearMonth stays null, so the select button then
        // shows blank text and gets no listener.
        if (mainActivity != null) {
            year = mainActivity.getInt("KEY_YEAR");
            month = mainActivity.getInt("KEY_MONTH");
            yearMonth = (String.format("%04d-%02d", year, month));
            position = mainActivity.getInt("POSITION");
            pagerPosition = mainActivity.getInt("PAGER_POSITION");
        }

        util = new CalendarUtils();
        setupPrimaryList();
        setupSecondaryList();
        bindSelectButton();
    }

    public void setupSecondaryList(){

        RecyclerView rvChild = (RecyclerView) rootView.findViewById(R.id.a4_mExercise_Historys);
        // Old child views are removed before a new controller is attached to the same
        // RecyclerView.
        rvChild.removeAllViews();
        LinearLayout tableTitleContainer = (LinearLayout) rootView.findViewById(R.id.a4_mExercise_table_title_container);
        rvChild.setNestedScrollingEnabled(false);
        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        secondaryAdapter = new HistoryListController(activity,pagerPosition,rvChild,className,tableTitleContainer);

        // BackgroundExecutor runs LoadHistoryTask, which takes yearMonth and the controller that
        // fills the history table.
        BackgroundExecutor.execute(new LoadHistoryTask(activity,yearMonth,secondaryAdapter));

    }

    public void setupPrimaryList(){

        RecyclerView rvChild = (RecyclerView) rootView.findViewById(R.id.a4_mReport_by_Muscles);
        rvChild.removeAllViews();
        LinearLayout tableTitleContainer = (LinearLayout) rootView.findViewById(R.id.a4_mReport_by_Muscles_table_title_container);
        rvChild.setNestedScrollingEnabled(false);
        A1_1_Top_Activity activity = (A1_1_Top_Activity)  getActivity();
        primaryAdapter = new ExerciseTable(activity,pagerPosition,rvChild,className,tableTitleContainer);
        // ExerciseTableLoader runs ExerciseTableTask in the same way to fill the exercise table
        // for yearMonth.
        ExerciseTableLoader.execute(new ExerciseTableTask(activity,yearMonth,primaryAdapter));

    }

    private void openSelectActivity(){

        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        Intent startIntent = new Intent(activity, A4_Select_1_Activity.class);
        // Opens the year-month picker; a chosen month is expected to reach the month screen
        // through the pager settings and update flag.
        activity.startActivity(startIntent);
    }

    private void bindSelectButton() {

        Button select = (Button) rootView.findViewById(R.id.a4_mCal_Header_Select);

        if (year == 0) {
            select.setText("");
        } else {
            // formatMonthYear turns the "yyyy-MM" string into the button label; only this branch
            // makes the button clickable.
            select.setText(CalendarUtils.formatMonthYear(yearMonth));
            // Initialisation and onClick listener of the select button
            select.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openSelectActivity();
                }
            });
        }
    }

}
