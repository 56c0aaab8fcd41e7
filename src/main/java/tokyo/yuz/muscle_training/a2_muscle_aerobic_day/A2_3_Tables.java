/*
 * Shows one day's records as three lists. onViewCreated reads the date and position arguments and
 * builds a zero-padded date string. It then creates an ExerciseTable, a HistoryListController and
 * a RecordListController over three RecyclerViews. Each is handed to its own background task
 * together with the date string. The date button shows the formatted date and opens
 * A2_Select_1_Activity, or is left blank when year is 0. Several methods cast the host to
 * A1_1_Top_Activity, so only that activity can host this fragment.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day;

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

import app.diary.BackgroundExecutor;
import app.diary.LoadRecordsTask;
import app.diary.RecordListController;

import history.HistoryListController;
import history.LoadHistoryTask;

import exercise.ExerciseTable;
import exercise.ExerciseTableLoader;
import exercise.ExerciseTableTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_select_ymd.A2_Select_1_Activity;

public class A2_3_Tables extends Fragment {

    private View rootView;
    private HistoryListController muscleTable;
    private RecordListController aerobicTable;

    private SettingsStore datePreferences;
    private CalendarUtils dateFormatter;
    private String simpleName;
    private String dateString;
    private int position;
    ExerciseTable exerciseTable;

    private int year;
    private int month;
    private int day;

    private int id;

    private int pagerPosition;
    private A1_1_Top_Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes. Its fields survive while the
        // view is rebuilt and onViewCreated runs again.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        datePreferences = new SettingsStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.a2_2_tables, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passed to each list controller below.
        simpleName = this.getClass().getSimpleName();
        activity = (A1_1_Top_Activity)getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            year = arguments.getInt("KEY_YEAR"); // カレンダーページ
            month = arguments.getInt("KEY_MONTH");
            day = arguments.getInt("KEY_DAY");
            id = arguments.getInt("ID");
            position = arguments.getInt("POSITION");
            pagerPosition = arguments.getInt("PAGER_POSITION");

            // For example, year 7, month 3 and day 9 give "0007-03-09". Without arguments, the
            // date fields stay 0 and dateString stays null.
            dateString = String.format("%04d-%02d-%02d", year, month, day);
        }
        dateFormatter = new CalendarUtils();

        // The tables are set up before the button, and each setup starts its own load without
        // waiting for the others.
        setupExerciseTable();
        setupMuscleTable();
        setupAerobicTable();


        setupSelectButton();

    }


    private void setupSelectButton() {

        Button button = rootView.findViewById(R.id.a2_a2_datebutton);

        // Year 0 means no date was supplied, so the button stays blank and gets no click listener.
        if (year == 0) {
            button.setText("");
        } else {
            // formatYearMonthDay receives the padded string built in onViewCreated.
            String yYearData = CalendarUtils.formatYearMonthDay(dateString);
            button.setText(yYearData);
            // A size given without a unit is taken as scaled pixels.
            button.setTextSize(20);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openSelectActivity();
                }
            });
        }
    }

    private void openSelectActivity() {

        Intent intent = new Intent(activity, A2_Select_1_Activity.class);
        activity.startActivity(intent);
    }

    public void setupAerobicTable() {

        RecyclerView recyclerView = (RecyclerView) rootView
                .findViewById(R.id.a2_a2_aerobic_table);

        // Removes any leftover child views before a new controller is attached.
        recyclerView.removeAllViews();
        LinearLayout headerLayout = rootView.findViewById(R.id.a2_a2_aerobic_h);

        // Turned off so the list scrolls with the enclosing layout rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        aerobicTable = new RecordListController((A1_1_Top_Activity) getActivity(), pagerPosition, recyclerView, simpleName, headerLayout);
        // Uses BackgroundExecutor from app.diary. The muscle table below uses the separate
        // history.BackgroundExecutor.
        BackgroundExecutor.execute(
                new LoadRecordsTask((A1_1_Top_Activity) getActivity(), dateString, aerobicTable));

    }

    public void setupMuscleTable() {

        RecyclerView recyclerView = (RecyclerView) rootView
                .findViewById(R.id.a2_a2_muscle_table);

        recyclerView.removeAllViews();
        LinearLayout headerLayout = rootView.findViewById(R.id.a2_a2_muscle_h);

        recyclerView.setNestedScrollingEnabled(false);
        muscleTable = new HistoryListController((A1_1_Top_Activity) getActivity(), pagerPosition, recyclerView, simpleName, headerLayout);
        history.BackgroundExecutor.execute(
                new LoadHistoryTask((A1_1_Top_Activity) getActivity(), dateString, muscleTable));

    }

    public void setupExerciseTable() {

        RecyclerView exercise_applied_recyclerView = (RecyclerView) rootView
                .findViewById(R.id.a2_exercise_applied_select_table);

        exercise_applied_recyclerView.removeAllViews();
        LinearLayout headerLayout = rootView.findViewById(R.id.a2_a2_muscle_exercise_h);

        // Gets the same pagerPosition, simpleName and header-layout arguments as the other two
        // controllers.
        exerciseTable = new ExerciseTable((A1_1_Top_Activity) getActivity(), pagerPosition,
                exercise_applied_recyclerView, simpleName, headerLayout);


        // Loads the exercise rows for dateString through ExerciseTableLoader.
        ExerciseTableLoader.execute(new ExerciseTableTask((A1_1_Top_Activity) getActivity(),
                dateString, exerciseTable));

    }
}
