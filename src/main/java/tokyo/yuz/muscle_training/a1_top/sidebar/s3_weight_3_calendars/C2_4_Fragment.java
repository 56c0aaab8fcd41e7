/*
 * Renders a single year page. It reads the year, id and position from the fragment arguments,
 * builds twelve month bundles, and lists them vertically in a RecyclerView through a MonthAdapter
 * bound to the hosting activity.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import adapter.MonthAdapter;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class C2_4_Fragment extends Fragment {
    private int year;
    private String id;
        private int position;
        private List extras;

    private FoodMemoDatabase database;

    private View rootView;

    private SettingsStore settings;

    private RecyclerView recyclerView;
        private CalendarUtils calendarUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_c2_4, container, false);
        return rootView;
    }

    /**
     * Produces months 1 to 12 in order, each tagged with the year field. That field must already
     * be read from the arguments, which onViewCreated does before setupRecyclerView runs.
     */
    private List createMonthArgs() {

        List monthBundles = new ArrayList<>();

        for (int i = 1; i < 13; i++) {

            Bundle bundle = new Bundle();
            bundle.putInt("YEAR", year);
            bundle.putInt("MONTH", i);

            monthBundles.add(bundle);
        }

        return monthBundles;
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

       // The cast means this fragment only works inside C2_1_Activity_Weght. Any other host
       // activity throws ClassCastException.
       MonthAdapter adapter = new MonthAdapter(createMonthArgs(), (C2_1_Activity_Weght) getActivity(), extras);

        recyclerView.setAdapter(adapter);

        // The list does not take part in nested scrolling with an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = getArguments();

        database = new FoodMemoDatabase(getActivity());

        calendarUtils = new CalendarUtils();

        settings = new SettingsStore(getActivity());

        // With no arguments, year stays 0, id stays null and position stays 0, so all twelve
        // bundles carry year 0.
        if (bundle != null) {
            year = bundle.getInt("KEY_YEAR");

            id = bundle.getString("ID");

            position = bundle.getInt("POSITION");
        }

        setupRecyclerView();
    }
}
