/*
 * Shows the records for one date passed in its arguments. onViewCreated turns the date fields into
 * a yyyy-MM-dd string. refreshViews then builds a RecordListController over the recycler and the
 * error layout and runs LoadRecordsTask for that string through BackgroundExecutor. The select
 * button shows the formatted date and opens A9_Select_1_Activity through the host, which must be
 * an A1_1_Top_Activity.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day;

import android.annotation.SuppressLint;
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
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.diary.BackgroundExecutor;
import app.diary.LoadRecordsTask;
import app.diary.RecordListController;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a9_aerobic_day.select_ymd.A9_Select_1_Activity;

public class A9_Aerobic_Fragment_Day_3 extends Fragment {

    private SettingsStore settings;
    private FoodMemoDatabase exerciseDB;

    private RecordListController recordAdapter;

    private String tag;

    private String dateText;
    private int year;
    private int month;
    private int day;

    private int position;
    private int pagerPosition;

    private int selectedId;

    private CalendarUtils formatYMD;

    private View rootView;

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_day_layout, container, false);
        rootView = view;
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The simple class name is passed to RecordListController as its tag.
        tag = getClass().getSimpleName();

        exerciseDB = new FoodMemoDatabase(this.getActivity());
        settings = new SettingsStore(getActivity());
        selectedId = settings.getId();

        Bundle b = getArguments();

        // With no arguments, year stays 0 and dateText stays null. The select button then gets no
        // listener, while setupRecycler still hands the null string to LoadRecordsTask.
        if (b == null) {
        } else {
            year    = b.getInt("KEY_YEAR");
            month   = b.getInt("KEY_MONTH");
            day     = b.getInt("KEY_DAY");

            // Missing keys read as 0, so POSITION and PAGER_POSITION default to 0.
            position = b.getInt("POSITION");
            pagerPosition = b.getInt("PAGER_POSITION");

            // Zero-padded: year 12, month 4 and day 9 become "0012-04-09".
            dateText = String.format("%04d-%02d-%02d", year, month, day);
        }

        formatYMD = new CalendarUtils();

        // The recycler is set up first, then the button; both read only fields set in
        // onViewCreated.
        refreshViews();

    }

    private void refreshViews() {
        setupRecycler();
        setupSelectButton();
    }

    private void setupSelectButton() {
        Button selectButton = (Button) rootView.findViewById(R.id.button_earth);

        // Year 0 means no date was passed in the arguments
        switch (year) {
            case 0:
                selectButton.setText("");
                break;
            default:
                // The listener is attached only in this branch, so with year 0 tapping the button
                // does nothing.
                String formatted = CalendarUtils.formatYearMonthDay(dateText);

                selectButton.setText(formatted);

                SelectButtonListener selectButtonListener =
                        new SelectButtonListener(selectButton);
                selectButton.setOnClickListener(selectButtonListener);
        }

    }

    private void openSelectActivity() {
        A1_1_Top_Activity parent = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(parent, A9_Select_1_Activity.class);

        parent.startActivity(intent);
    }

    public void setupRecycler() {

        RecyclerView recyclerView =
                rootView.findViewById(R.id.recycler_view_fragment_day_layout);
        // Clears any views left from a previous call before a new controller takes over the
        // recycler.
        recyclerView.removeAllViews();

        LinearLayout errorLinearLayout =
                rootView.findViewById(R.id.layout_error_fragment_day_layout);

        // Nested scrolling is off, so the recycler does not pass scroll deltas to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recordAdapter = new RecordListController((A1_1_Top_Activity) getActivity(),
                pagerPosition, recyclerView, tag, errorLinearLayout);

        LoadRecordsTask loadRecordsTask = new LoadRecordsTask((A1_1_Top_Activity) getActivity(),
                dateText, recordAdapter);

        // The load runs through BackgroundExecutor rather than inline, and the task holds the
        // controller built above.
        BackgroundExecutor.execute(loadRecordsTask);
    }


    /**
     * Hands each tap on the select button to openSelectActivity.
     */
    private class SelectButtonListener implements View.OnClickListener {

        public SelectButtonListener(final View button) {

        }

        @Override
        public void onClick(View view) {

            openSelectActivity();
        }

    }
}
