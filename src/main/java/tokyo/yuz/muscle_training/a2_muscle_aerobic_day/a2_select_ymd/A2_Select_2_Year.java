/*
 * Lists the distinct years that have training records, newest first, and opens the day list for
 * the tapped year. loadYears reads every training day once into records and derives years from
 * them. The adapter and the click handler index that same years list, and the chosen year goes to
 * A2_Select_3_YMD together with all records for filtering there.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_select_ymd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A2_Select_2_Year extends Fragment {

    private View rootView;
    private Bundle args;
    private List<Bundle> records;
    private List<Integer> years;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a2_select_year, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        args = getArguments();
        getActivity().setTitle("選択した年月日の記録を表示する");
        // Must run before the adapter is built, since the adapter wraps the years list created
        // here.
        loadYears();
        ListView listView = (ListView) rootView.findViewById(R.id.year_listview);
        ArrayAdapter<Integer> adapter =
                new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, years);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can index years directly because the adapter is backed by that same
                // list.
                int selectedYear = years.get(position);

                showYmdFragment(selectedYear);
            }
        });
        listView.setAdapter(adapter);
    }

    private void loadYears() {
        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
         records = database.getTrainingDays();

        // Example: records with years 2023, 2024, 2023 become [2024, 2023] once the set drops the
        // repeat and the reverse sort runs. No records give an empty list.
        List<Integer> yearList = new ArrayList<>();
        for (Bundle record : records) {
            // Bundle.getInt returns 0 when KEY_YEAR is absent, so such a record would be listed
            // under the year 0.
            int year = record.getInt("KEY_YEAR");
            yearList.add(year);
        }
        // Remove duplicate years via a set
        years = new ArrayList<>(new HashSet<>(yearList));
        // Sort the years newest first
        Collections.sort(years, Collections.reverseOrder());
    }

    private void showYmdFragment(int selectedYear) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // records go through the constructor rather than arguments, so the fragment does not keep
        // them if the system recreates it.
        Fragment fragment = new A2_Select_3_YMD(selectedYear, records);
        transaction.replace(R.id.container_frame, fragment).commit();
    }

}
