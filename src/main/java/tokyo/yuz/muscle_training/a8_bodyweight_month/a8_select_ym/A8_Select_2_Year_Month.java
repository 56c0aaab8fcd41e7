/*
 * setupList loads the months, binds their TIMESTAMP strings to a plain list view and handles taps.
 * loadRecords fills two parallel lists in one loop, so a tapped row's position indexes the
 * matching record Bundle. On a tap, the year and month are written first, then the update flag,
 * and only then is the host finished, so everything is stored before the previous screen resumes.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month.a8_select_ym;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * Lists the months that getMonthsWithRecords returns for the selected id and a fixed category, newest
 * first. Tapping one stores it as the pager year and month and closes the host activity.
 */
public class A8_Select_2_Year_Month extends Fragment {

    private SettingsStore settings;

    /**
     * Parallel to timestamps: index i of both lists comes from the same record, which lets the
     * click handler map a row position back to its Bundle.
     */
    private List recordBundles;
    private List timestamps;

    private List records;

    private Bundle arguments;
    private View rootView;


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_s_my, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();
        rootView = view;

        setupList(rootView);

    }

    private void loadRecords() {
        SettingsStore settings = new SettingsStore(getActivity());
        int selectId = settings.getId();
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // The category is a fixed string literal, and the id comes from the stored selection.
        List records = db.getMonthsWithRecords(selectId, "\u81ea\u91cd\u30c8\u30ec\u30fc\u30cb\u30f3\u30b0");

        // Newest month first
        Collections.reverse(records);

        this.records = records;

        // New lists are made on every load, so calling loadRecords again replaces the rows rather
        // than appending to them.
        recordBundles = new ArrayList();
        timestamps = new ArrayList();

        for (Iterator i = records.iterator(); i.hasNext(); ) {
            Bundle record = (Bundle) i.next();
            // A record without TIMESTAMP shows as an empty row instead of passing null to the
            // adapter.
            String date = record.getString("TIMESTAMP", "");
            recordBundles.add(record);
            timestamps.add(date);
        }
    }

    private void setupList(View rootView) {
        loadRecords();

        ListView listView = (ListView) rootView.findViewById(R.id.listView);

        // loadRecords uses its own local SettingsStore. This field is the one the click listener
        // writes to.
        settings = new SettingsStore(getActivity());

        listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, timestamps));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent,
                                    View view,
                                    int position,
                                    long id) {

                Bundle record = (Bundle) recordBundles.get(position);
                // Bundle.getInt yields 0 for a missing key, so a record lacking these keys stores
                // year or month 0.
                int newYear = record.getInt("KEY_YEAR");
                int newMonth = record.getInt("KEY_MONTH");

                settings.setMYearPager(newYear);
                settings.setMMonthPager(newMonth);

                // The cast throws ClassCastException unless getActivity() returns an A8_Select_1_Activity.
                Activity activity = (Activity) A8_Select_2_Year_Month.this.getActivity();
                A8_Select_1_Activity act8Select1 = (A8_Select_1_Activity) activity;
                // Sets the UPDATE_FRAGMENT flag so that a screen which checks it on resume
                // reloads.
                act8Select1.setUpdatePending();

                // Finished last, after both pager values and the flag are written.
                activity.finish();

            }
        });
    }

}
