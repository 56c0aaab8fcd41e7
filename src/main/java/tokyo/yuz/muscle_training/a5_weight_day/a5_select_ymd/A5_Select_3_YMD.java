/*
 * Second selection step. It lists the record timestamps for one year. On a tap it stores that
 * record's year, month and day in settings, raises the update flag through the host activity and
 * closes that activity. Filtering happens once in the constructor, so yearRecords and timestamps
 * share indices and a list row's position selects the matching Bundle.
 */
package tokyo.yuz.muscle_training.a5_weight_day.a5_select_ymd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

// 年が選択されている状態で表示する画面。年と記録リストを引数で渡される。
public class A5_Select_3_YMD extends Fragment {
    private View rootView;
    private int year;
    private List<Bundle> allRecords;
    /**
     * Records whose TIMESTAMP matched the year. Index i here matches index i in timestamps and row
     * i in the list.
     */
    private List<Bundle> yearRecords;
    private List<String> timestamps;
    private SettingsStore preference;

    // The system recreates a shown fragment through this constructor; the activity then
    // shows the year list again.
    public A5_Select_3_YMD() {
        // Year 0 and an empty list leave both filtered lists empty, so the screen shows no rows.
        this(0, new ArrayList<Bundle>());
    }

    public A5_Select_3_YMD(int selectedYear, List<Bundle> records) {
        year = selectedYear;
        allRecords = records;

        //選択された年のものだけ抽出してリストに詰める
        yearRecords = new ArrayList<>();
        timestamps = new ArrayList<>();
        for (Bundle item : records) {
            String timestamp;
            timestamp = item.getString("TIMESTAMP", "");
            // This is a substring test on the year followed by a slash: for 2024, any timestamp
            // containing "2024/" is kept. A record without TIMESTAMP gets "", which never matches.
            if (timestamp.contains(selectedYear + "/")) {
                yearRecords.add(item);
                timestamps.add(timestamp);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a5_select_3_ymd, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupList(view);
    }

    private void setupList(View view) {
        //選択したものをListViewにセットする
        ListView ymdListForYear = view.findViewById(R.id.A5SelectYmdTokyoListView);
        // Created here and captured by the click listener below, so it exists before any tap.
        preference = new SettingsStore(getActivity());
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                timestamps);
        ymdListForYear.setAdapter(adapter);

        ymdListForYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //選択したyのm,d bundleを取得
                Bundle selectedItem;
                selectedItem = yearRecords.get(position);
                int year1 = selectedItem.getInt("KEY_YEAR");
                int month1 = selectedItem.getInt("KEY_MONTH");
                int day1 = selectedItem.getInt("KEY_DAY");
                // The chosen day is written to settings before the flag is set and the activity
                // finishes.
                preference.setMYearPager(year1);
                preference.setMMonthPager(month1);
                preference.setMDayPager(day1);

                // The cast throws ClassCastException unless getActivity() is an A5_Select_1_Activity.
                A5_Select_1_Activity activity = (A5_Select_1_Activity) getActivity();
                // Sets UPDATE_FRAGMENT so the screen returned to reloads. finish then closes the
                // selection activity together with its fragments.
                activity.setUpdatePending();
                activity.finish();
            }
        });
    }

}
