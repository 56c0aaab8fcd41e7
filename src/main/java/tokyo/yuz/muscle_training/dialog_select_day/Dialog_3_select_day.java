/*
 * Last step of the picker: the constructor keeps the distinct days of the records that match the
 * given year and month, and a tap saves the year, month and day in settings under YEAR, MONTH and
 * DAY and then closes the dialog. The year and month fields are read from the argument bundle in
 * onCreateDialog. The records and day list are saved in onSaveInstanceState and restored in
 * onCreate, before onCreateDialog builds the list.
 */
package tokyo.yuz.muscle_training.dialog_select_day;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.A2_1_Day_top;
import tokyo.yuz.muscle_training.a3_muslce_day.A3_MusclePager_Day_1_top;
import tokyo.yuz.muscle_training.a5_weight_day.A5_Weight_Fragment_Day_1_top;
import tokyo.yuz.muscle_training.a7_bodyweight_day.A7_BW_Day_1_top;
import tokyo.yuz.muscle_training.a9_aerobic_day.A9_Aerobic_Fragment_Day_1_top;

public class Dialog_3_select_day extends DialogFragment {

    /**
     * Set from the arguments in onCreateDialog, not from the constructor parameters.
     */
    private int year, month;

    private List records;
    private List<Integer> days;
    private AlertDialog.Builder builder;
    private Bundle args;

    /**
     * Builds the day list only; the year and month parameters are used just for filtering.
     */
    public Dialog_3_select_day(List records, int year, int month) {
        this.records = records;
        List<Integer> tmp = new ArrayList<>();

        Iterator i = records.iterator();
        while (i.hasNext()) {
            Bundle b = (Bundle) i.next();
            int tmp_year = b.getInt("KEY_YEAR");
            int tmp_month = b.getInt("KEY_MONTH");
            int tmp_day = b.getInt("KEY_DAY");
            if (tmp_year == year && tmp_month == month) {
                tmp.add(tmp_day);
            }
        }

        // Records on day 7 twice and day 12 once in the chosen month give two rows, 7 and 12,
        // ordered by the set's iteration.
        Set<Integer> uniqueDays = new HashSet<>(tmp);
        days = new ArrayList<>(uniqueDays);

    }

    /**
     * Used by the framework on recreation; onCreate then fills records and days from the saved
     * state.
     */
    public Dialog_3_select_day() {
    }

    /**
     * Runs before onCreateDialog, so the adapter gets the restored day list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            records = savedInstanceState.getParcelableArrayList("RECORDS");
            days = savedInstanceState.getIntegerArrayList("DAYS");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Bundle> saved = new ArrayList<>();
        // Each element is cast to Bundle, so records must hold only Bundles.
        for (Object o : records) {
            saved.add((Bundle) o);
        }
        outState.putParcelableArrayList("RECORDS", saved);
        outState.putIntegerArrayList("DAYS", new ArrayList<>(days));
    }

    /**
     * The chosen date goes to settings before the dialog closes, so whoever reads YEAR, MONTH and
     * DAY gets the new values.
     */
    private void selectDay(int day) {
        SettingsStore settingsStore = new SettingsStore(getActivity());
        settingsStore.setInt("YEAR", year);
        settingsStore.setInt("MONTH", month);
        settingsStore.setInt("DAY", day);
        for (int i = 0; i < records.size(); i++) {
            Bundle b = (Bundle) records.get(i);
            int tmp_year = b.getInt("KEY_YEAR");
            int tmp_month = b.getInt("KEY_MONTH");
            int tmp_day = b.getInt("KEY_DAY");
            if (year == tmp_year && month == tmp_month && day == tmp_day) {
                break;
            }
        }
        String tmp_array[] = {"MusclePager_Day_1_top"
                , "MuscleAndAirobicPager_Day_1_top"
                , "BodyWeightPagerFragment_Day_1_top"
                , "WeightPagerFragment_Day_1_top"
                , "AerobicPagerFragment_Day_1_top"};

        // Switching on a null string throws NullPointerException, so the arguments must carry
        // FRAGMENT_NAME; the case labels match the tags in tmp_array index by index.
        switch (args.getString("FRAGMENT_NAME")) {
            case "MusclePager_Day_1_top":
                A3_MusclePager_Day_1_top a3_musclePager_day_top
                        = (A3_MusclePager_Day_1_top) getParentFragmentManager().findFragmentByTag(tmp_array[0]);
                break;
            case "MuscleAndAirobicPager_Day_1_top":
                A2_1_Day_top a2_day_top
                        = (A2_1_Day_top) getParentFragmentManager().findFragmentByTag(tmp_array[1]);
                break;
            case "BodyWeightPagerFragment_Day_1_top":
                A7_BW_Day_1_top a7_bw_day_top
                        = (A7_BW_Day_1_top) getParentFragmentManager().findFragmentByTag(tmp_array[2]);
                break;
            case "WeightPagerFragment_Day_1_top":
                A5_Weight_Fragment_Day_1_top a5_weight_day_top
                        = (A5_Weight_Fragment_Day_1_top) getParentFragmentManager().findFragmentByTag(tmp_array[3]);
                break;
            case "AerobicPagerFragment_Day_1_top":
                A9_Aerobic_Fragment_Day_1_top a9_aerobic_day_top
                        = (A9_Aerobic_Fragment_Day_1_top) getParentFragmentManager().findFragmentByTag(tmp_array[4]);
                break;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // YEAR and MONTH were added to this bundle by the earlier two dialogs.
        args = getArguments();
        if (args != null) {
            year = args.getInt("YEAR");
            month = args.getInt("MONTH");
        }

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("日を選択してください");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_year_month_day, null);
        ListView listView = view.findViewById(R.id.list_view);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, days);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map one-to-one onto days, since the same list backs the adapter.
                int day = days.get(position);

                selectDay(day);
            }
        });

        listView.setAdapter(adapter);
        builder.setView(view);
        return builder.create();
    }
}
