/*
 * Lists one month's aerobic records in a RecyclerView, using the year and month from the Bundle
 * the parent fragment supplies. These become a yearMonth text that a background LoadRecordsTask
 * uses with a new RecordListController. A month button opens a month picker, and a sort button
 * flips the stored order and rebuilds the list.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month;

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

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a10_aerobic_month.select_ym.A10_Select_1_Activity;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class A10_Aerobic_MONTH_3 extends Fragment {
    private RecordListController adapter;
    private CalendarUtils dateHelper;
    private String yearMonth;
    private int year;
    private int month;
    private int position;
    private int pagerPosition;
    private View rootView;
    private String tag;
    private int displayMode;
    private SettingsStore prefs;

    public A10_Aerobic_MONTH_3() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup p, Bundle s) {
        rootView = i.inflate(R.layout.fragment_diary, p, false);
        return rootView;
    }

    private void refreshAll() {
        loadRecords();
        setupMonthButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getClass().getSimpleName();
        prefs = new SettingsStore(getActivity());

        Bundle args = getArguments();
        // Without arguments, year stays 0 and yearMonth stays null, and setupMonthButton then
        // leaves the label blank.
        if (args != null) {
            year = args.getInt("KEY_YEAR");
            month = args.getInt("KEY_MONTH");
            // Zero-padded to four and two digits, so year 123 with month 4 becomes 0123-04.
            yearMonth = String.format("%04d-%02d", year, month);
            position = args.getInt("POSITION");
            pagerPosition = args.getInt("PAGER_POSITION");
        }

        displayMode = prefs.getId();

        dateHelper = new CalendarUtils();

//月間有酸素運動のレコードを取得する
        setupSortButton();
        refreshAll();
    }

    private void setupSortButton() {
        Button sort_button = rootView.findViewById(R.id.sort_button);
        sort_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing value counts as DESC, so the first press switches to ASC. Any unknown
                // stored value resets to DESC.
                String SORT = prefs.getStringOrDefault("SORT_AEROBIC", "DESC");
                if (SORT.equals("DESC")) {
                    prefs.setString("SORT_AEROBIC", "ASC");
                }
                else if (SORT.equals("ASC")) {
                    prefs.setString("SORT_AEROBIC", "DESC");
                }
                else prefs.setString("SORT_AEROBIC", "DESC");
                // Rebuilds the list and the month button after the stored order has changed.
                refreshAll();
            }
        });
    }

    public void loadRecords() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_records);
        recyclerView.removeAllViews();

        LinearLayout linearLayout = rootView.findViewById(R.id.empty_view);
        recyclerView.setNestedScrollingEnabled(false);

        // Every load builds a new controller and hands it, together with yearMonth, to a
        // background task. The controller also gets this fragment's own list and empty view.
        adapter = new RecordListController((A1_1_Top_Activity) getActivity(), pagerPosition, recyclerView, tag, linearLayout);
        BackgroundExecutor.execute(new LoadRecordsTask((A1_1_Top_Activity) getActivity(), yearMonth, adapter));
    }

    private void setupMonthButton() {
        Button month_button = rootView.findViewById(R.id.month_button);
        // Year 0, which is what an absent argument leaves, gets a blank label and no click
        // listener.
        if (year == 0) {
            month_button.setText("");
        }
        else {
            month_button.setText(CalendarUtils.formatMonthYear(yearMonth));
            month_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSelectMonth();
                }
            });
        }
    }

    /**
     * Opens the month picker as a separate activity started from the host.
     */
    private void openSelectMonth() {
        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(activity, A10_Select_1_Activity.class);
        activity.startActivity(intent);
    }

}
