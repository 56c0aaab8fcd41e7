package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_select_ymd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A2_Select_3_YMD extends Fragment {

    private View rootView;
    private int year;
    private List<Bundle> records;
    private List<Bundle> matchingRecords; // Store records matching the selected year
    private List<String> timestamps; // Store timestamps for the ListView
    private SettingsStore selectedDateStore; // Store selected date

    // The system recreates a shown fragment through this constructor; the activity then
    // shows the year list again.
    public A2_Select_3_YMD() {
        this(0, new ArrayList<Bundle>());
    }

    // Constructor to receive the selected year and records
    public A2_Select_3_YMD(int year, List<Bundle> records) {
        this.year = year;
        this.records = records;
        this.matchingRecords = new ArrayList<>(); // Initialize the list
        this.timestamps = new ArrayList<>(); // Initialize the timestamp list
        // Loop through records and find those with a TIMESTAMP matching the year
        for (Bundle record : records) {
            String timestamp = record.getString("TIMESTAMP", ""); // Get timestamp or empty string
            // Match records whose TIMESTAMP contains the year followed by "/"
            if (timestamp.contains(year + "/")) {
                matchingRecords.add(record); // Add to list if year matches
                timestamps.add(timestamp); // Add timestamp to its list
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_year_month_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupList(rootView); // Call method to set up the ListView
    }

    // Displays the timestamps of the matching records and handles clicks
    private void setupList(View rootView) {
        ListView listView = rootView.findViewById(R.id.list_view);
        selectedDateStore = new SettingsStore(getActivity());
        // Use an ArrayAdapter to display the timestamps
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, timestamps);
        listView.setAdapter(adapter);

        // Set OnItemClickListener to handle clicks on list items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle selectedRecord = matchingRecords.get(position);
                int keyYear = selectedRecord.getInt("KEY_YEAR");
                int keyMonth = selectedRecord.getInt("KEY_MONTH");
                int keyDaya = selectedRecord.getInt("KEY_DAY");
                // Save the selected date
                selectedDateStore.setMYearPager(keyYear);
                selectedDateStore.setMMonthPager(keyMonth);
                selectedDateStore.setMDayPager(keyDaya);

                A2_Select_1_Activity callingActivity = (A2_Select_1_Activity) getActivity();
                callingActivity.setUpdatePending();
                callingActivity.finish();
            }
        });
    }
}
