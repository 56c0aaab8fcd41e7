/*
 * Shows the timestamps of the records from one chosen year. A tap saves that record's year, month
 * and day through the SettingsStore pager setters, flags a pending update and closes the hosting
 * activity. Filtering happens in the constructor, so matchedRecords and matchedTimestamps are
 * ready before the view exists and stay index-aligned for the click handler.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day.select_ymd;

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

public class A9_Select_3_YMD extends Fragment {

    private View rootView;
    private SettingsStore prefs;
    private int year;
    private List records;
    private List matchedRecords;
    private List matchedTimestamps;

    // The system recreates a shown fragment through this constructor; the activity then
    // shows the year list again.
    public A9_Select_3_YMD() {
        this(0, new ArrayList());
    }

    public A9_Select_3_YMD(int year, List records) {
        this.year = year;
        this.records = records;

        // Both lists are filled in the same pass. Row i in the list view therefore maps to
        // matchedRecords.get(i).
        matchedRecords = new ArrayList();
        matchedTimestamps = new ArrayList();
        for( Object o : records ) {
            Bundle m1 = (Bundle) o;
            // A missing TIMESTAMP becomes an empty string, which cannot contain the year pattern,
            // so that record is skipped.
            String timestamp = m1.getString("TIMESTAMP","");
            // Matches when the year followed by a slash appears anywhere in the text. For example,
            // year 2024 matches any timestamp containing 2024/.
            if( timestamp.contains(year + "/") ) {
                matchedRecords.add(m1);
                matchedTimestamps.add(timestamp);
            }
        }
    }

    /**
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupList(rootView);
    }

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ymd, container, false);
        return view;
    }


    private void setupList(View rootView) {
        ListView listView = (ListView) rootView.findViewById(R.id.lv_ymd);
        // Kept in a field so the click listener can use it later.
        prefs = new SettingsStore( getActivity() );
        listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, matchedTimestamps));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle m1 = (Bundle)matchedRecords.get(position);
                int year = m1.getInt("KEY_YEAR");
                int month = m1.getInt("KEY_MONTH");
                int day = m1.getInt("KEY_DAY");
                prefs.setMYearPager( year );
                prefs.setMMonthPager( month );
                prefs.setMDayPager( day );
                // The cast requires the host to be A9_Select_1_Activity, the activity whose
                // container the year list placed this fragment in.
                A9_Select_1_Activity a9 = (A9_Select_1_Activity) getActivity();
                a9.setUpdatePending();
                a9.finish();
            }
        });
    }

}
