package tokyo.yuz.muscle_training.a3_muslce_day.a3_select_ymd;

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

// YearMonthDay
// lists the recorded dates of the selected year and handles the user's choice
public class A3_Select_3_YMD extends Fragment {

    private View rootView;
    private SettingsStore dataHelper;
    private int year;
    private List records;
    private List filteredRecords;  // filter for this Year only
    private List<String> timestamps;  // extract TIMESTAMP for this Year only
    // The system recreates a shown fragment through this constructor; the activity then
    // shows the year list again.
    public A3_Select_3_YMD() {
        this(0, new ArrayList());
    }

    /**
     * Keeps only the rows whose TIMESTAMP contains "year/". For example, 2024 matches
     * "2024/05/03". filteredRecords and timestamps are filled in step, so the same index always
     * refers to the same row.
     */
    public A3_Select_3_YMD(int year, List records) {
        this.year = year;
        this.records = records;
        this.filteredRecords = new ArrayList();
        this.timestamps = new ArrayList();

        Iterator it = records.iterator();
        while (it.hasNext()) {
            Bundle row = (Bundle) it.next();
            // A row without TIMESTAMP becomes "" and is never matched.
            String ts = row.getString("TIMESTAMP","");
            // pick the years we are interested only
            if (ts.contains(year + "/")) {
                this.filteredRecords.add(row);
                this.timestamps.add(ts);
            }
        }
    }

    private void setupList(View view) {
        ListView listView = (ListView) view.findViewById(R.id.a3_select_near_dates_list);
        dataHelper = new SettingsStore(getActivity());
        listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, timestamps));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // use 'pos' to retrieve a row from filteredRecords
                Bundle row = (Bundle) filteredRecords.get(pos);
                // pos is valid for filteredRecords because the adapter shows timestamps, which
                // were built in the same order.
                int yearSelected = row.getInt("KEY_YEAR");
                int monthSelected = row.getInt("KEY_MONTH");
                int dayOfMonthSelected = row.getInt("KEY_DAY");
                // The month screen later matches these pager values to pick which month to show.
                dataHelper.setMYearPager(yearSelected);
                // セッテイング　月　をあらわす int を　セットする。
                dataHelper.setMMonthPager(monthSelected);
                dataHelper.setMDayPager(dayOfMonthSelected);

                // flag the update so that the calling screen reloads its records
                A3_Select_1_Activity activity = (A3_Select_1_Activity) getActivity();
                // The flag must be set before finish, so the screen underneath sees it when it
                // resumes. The host must be A3_Select_1_Activity or this cast fails.
                activity.setUpdatePending();
                // アクティビティを終了する
                activity.finish();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a3_near_dates, container, false);
    }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        setupList(view);
    }
}
