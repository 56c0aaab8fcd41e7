/*
 * Shows one month's training table. It reads year, month and positions from its arguments, builds
 * a year-month key, and hands that key with a new ExerciseTable adapter to an ExerciseTableTask
 * run through ExerciseTableLoader. The title button shows the formatted month and opens the month
 * selection activity; with year 0 it is blank and has no click handler. Several steps cast the
 * host activity to A1_1_Top_Activity, so this fragment only works under that activity.
 */
package tokyo.yuz.muscle_training.a6_weight_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;

import exercise.ExerciseTable;
import exercise.ExerciseTableLoader;
import exercise.ExerciseTableTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a6_weight_month.a6_select_ym.A6_Select_1_Activity;

public class A6_Weight_MONTH_3 extends Fragment {
    private ExerciseTable adapter;
    private CalendarUtils formatter;
    private int recordId;
    private int position;
    private int pagerPosition;
    private int year;
    private int month;
    private String yearMonth;
    private String tagName;
    private View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so its fields survive while
        // onViewCreated rebuilds the view from the same arguments.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a6_month_1, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The simple class name, passed to the adapter.
        tagName = this.getClass().getSimpleName();
        Bundle b = getArguments();
        // Without arguments, year stays 0, which makes the title button show nothing.
        if (b != null) {
            year = b.getInt("KEY_YEAR");
            month = b.getInt("KEY_MONTH");
            // Example: year 2024 and month 3 give "2024-03", the form passed to formatMonthYear
            // and to the task.
            yearMonth = String.format("%04d-%02d", year, month);
            recordId = b.getInt("ID");
            position = b.getInt("POSITION");
            pagerPosition = b.getInt("PAGER_POSITION");
        }
        formatter = new CalendarUtils();
        setupRecyclerView();
        setupTitleButton();
    }

    private void setupTitleButton() {
        Button titleButton = rootView.findViewById(R.id.a6_month_title_bt);
        // Year 0 means no year was given, for example a Bundle with no KEY_YEAR, since getInt
        // returns 0 for a missing key.
        if (year == 0) {
            titleButton.setText("");
        } else {
            titleButton.setText(CalendarUtils.formatMonthYear(yearMonth));
            titleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelectMonth();
                }
            });
        }
    }

    private void openSelectMonth() {
        // The cast requires getActivity() to be an A1_1_Top_Activity.
        A1_1_Top_Activity root = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(root, A6_Select_1_Activity.class);
        root.startActivity(intent);
    }

    public void setupRecyclerView() {
        RecyclerView rv = rootView.findViewById(R.id.training_detail_rv);
        // Removes child views left in the RecyclerView before a new adapter is made.
        rv.removeAllViews();
        LinearLayout fl = rootView.findViewById(R.id.sticky_ll);
        // Turns off nested scrolling, so the RecyclerView does not pass its scrolling to a parent
        // that scrolls.
        rv.setNestedScrollingEnabled(false);
        adapter = new ExerciseTable((A1_1_Top_Activity) getActivity(), pagerPosition, rv, tagName, fl);
        ExerciseTableTask task;
        task = new ExerciseTableTask((A1_1_Top_Activity) getActivity(), yearMonth, adapter);
        // The same adapter made above is given to the task along with yearMonth.
        ExerciseTableLoader.execute(task);
    }

}
