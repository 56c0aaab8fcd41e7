/*
 * Lists the recorded days of one year and hands the chosen date back through settings. The
 * constructor filters the full record list into two parallel lists: timestamps, shown as row
 * labels, and matchingRecords, the matching Bundles. A tap stores that record's year, month and
 * day in SettingsStore. It then flags an update and finishes the hosting A7_Select_1_Activity.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day.a7_select_ymd;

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
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A7_Select_3_YMD extends Fragment {

    private View rootView;
    private List allRecords;
    private List matchingRecords;
    private List timestamps;
    private SettingsStore prefs;

    // The system recreates a shown fragment through this constructor; the activity then
    // shows the year list again.
    public A7_Select_3_YMD() {
        this(0, new ArrayList());
    }

    /**
     * A record matches when its TIMESTAMP contains the year followed by a slash. For example, year
     * 7 matches any timestamp containing "7/". A record with no TIMESTAMP defaults to the empty
     * string and is never kept. Both lists are appended together, so each index refers to the same
     * record in both.
     */
    public A7_Select_3_YMD(int year, List records) {
        this.year = year;
        this.allRecords = records;
        this.matchingRecords = new ArrayList();
        this.timestamps = new ArrayList();
        Iterator iter = records.iterator();
        while(iter.hasNext()){
            Bundle record = (Bundle)iter.next();
            String timestamp = record.getString("TIMESTAMP","");
            if(timestamp.contains(year + "/")){
                timestamps.add(timestamp);
                matchingRecords.add(record);
            }
        }
    }
    private int year;

    private void setupDayList(View view) {

        ListView listView = (ListView) view.findViewById(R.id.fragment_bw_day_select_ymd_ListView);
        prefs = new SettingsStore(getActivity());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, timestamps);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The adapter shows timestamps, and matchingRecords shares its indexes, so
                // position selects the Bundle for the tapped row.
                Bundle record = (Bundle) matchingRecords.get(position);
                int year = record.getInt("KEY_YEAR");
                int month = record.getInt("KEY_MONTH");
                int day = record.getInt("KEY_DAY");

                prefs.setMYearPager(year);
                prefs.setMMonthPager(month);
                prefs.setMDayPager(day);

                // The cast requires this fragment to be hosted by A7_Select_1_Activity; any other
                // host throws ClassCastException here.
                A7_Select_1_Activity activity = ((A7_Select_1_Activity)getActivity());
                activity.setUpdatePending();
                activity.finish();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bw_day_select_ymd, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupDayList(view);
    }
}
