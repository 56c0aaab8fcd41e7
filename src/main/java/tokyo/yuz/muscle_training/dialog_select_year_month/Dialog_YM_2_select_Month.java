/*
 * Lists the months that have records in the chosen year and applies the picked month. The
 * constructor filters the record Bundles down to distinct months. onSaveInstanceState and
 * onCreateDialog carry the records, months and year across re-creation, because a re-created
 * fragment only gets the no-argument constructor. A tap on a month row calls applyMonthSelection,
 * which saves YEAR and MONTH to SettingsStore and looks up the screen fragment named by the
 * FRAGMENT_NAME argument.
 */
package tokyo.yuz.muscle_training.dialog_select_year_month;

import android.annotation.SuppressLint;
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
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a10_aerobic_month.A10_Aerobic_MONTH_1_top;
import tokyo.yuz.muscle_training.a4_muscle_month.A4_Muscle_MONTH_1_top;
import tokyo.yuz.muscle_training.a6_weight_month.A6_Weight_MONTH_1_top;
import tokyo.yuz.muscle_training.a8_bodyweight_month.A8_BW_MONTH_1_top;

public class Dialog_YM_2_select_Month extends DialogFragment {
    private AlertDialog.Builder builder;
    private List<Integer> months;
    private List<Bundle> monthRecords;
    private Bundle args;
    private int selectedYear;

    /**
     * The framework re-creates the fragment through this constructor, which leaves monthRecords,
     * months and selectedYear unset until onCreateDialog restores them from saved state.
     */
    public Dialog_YM_2_select_Month() {
    }

    public Dialog_YM_2_select_Month(List<Bundle> records, int selectedYear) {
        this.monthRecords = records;
        this.selectedYear = selectedYear;
        // Example: records (2023,5), (2023,5), (2024,1), (2023,7) with selectedYear 2023 give
        // [5,5,7], and the HashSet pass then leaves 5 and 7. The list order follows the set's
        // iteration, not the order of the records.
        List<Integer> months = new ArrayList<>();

        // 指定された年（selectedYear）に一致する月を取得
        for (Bundle record : records) {
            int year = record.getInt("KEY_YEAR");
            int month = record.getInt("KEY_MONTH");
            if (year == selectedYear) {
                months.add(month);
            }
        }

        // 重複している月を除去
        months = new ArrayList<>(new HashSet<>(months));

        this.months = months;

    }

    private void applyMonthSelection(int selectedMonth) {
        // Persists the chosen year and month so they can be read back from SettingsStore under the
        // keys "YEAR" and "MONTH".
        SettingsStore settingsStore = new SettingsStore(requireActivity());
        settingsStore.setInt("YEAR", selectedYear);
        settingsStore.setInt("MONTH", selectedMonth);

        for (int i = 0; i < monthRecords.size(); i++) {
            Bundle record = monthRecords.get(i);
            int year = record.getInt("KEY_YEAR");
            int month = record.getInt("KEY_MONTH");

            if (selectedYear == year && selectedMonth == month) {
                break;
            }
        }

        String text = args.getString("FRAGMENT_NAME");

        // Each case matches one of four screen tags and looks up the fragment registered under
        // that same tag in the parent fragment manager.
        switch (text) {
            case "BodyWeightPagerFragment_MONTH_1_top":
                A8_BW_MONTH_1_top bodyWeightMonthFragment = (A8_BW_MONTH_1_top) getParentFragmentManager().findFragmentByTag("BodyWeightPagerFragment_MONTH_1_top");
                break;
            case "WeightPagerFragment_MONTH_1_top":
                A6_Weight_MONTH_1_top weightMonthFragment = (A6_Weight_MONTH_1_top) getParentFragmentManager().findFragmentByTag("WeightPagerFragment_MONTH_1_top");
                break;
            case "AerobicPagerFragment_MONTH_1_top":
                A10_Aerobic_MONTH_1_top aerobicMonthFragment = (A10_Aerobic_MONTH_1_top) getParentFragmentManager().findFragmentByTag("AerobicPagerFragment_MONTH_1_top");
                break;
            case "MusclePager_MONTH_1_top":
                A4_Muscle_MONTH_1_top MusclePagerFragmentMonth = (A4_Muscle_MONTH_1_top) getParentFragmentManager().findFragmentByTag("MusclePager_MONTH_1_top");
                break;
        }


        dismiss();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only when records exist, so a dialog that was never given records saves
        // nothing. The months list is then rebuilt from KEY_MONTHS, not recomputed from the
        // records.
        if (monthRecords != null) {
            outState.putParcelableArrayList("KEY_RECORDS", new ArrayList<>(monthRecords));
            outState.putIntegerArrayList("KEY_MONTHS", new ArrayList<>(months));
            outState.putInt("KEY_SELECTED_YEAR", selectedYear);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores only when the fields are empty and saved state exists, so an instance built
        // with the two-argument constructor keeps its own lists. A missing list becomes empty,
        // which keeps the adapter and the click handler working.
        if (monthRecords == null && savedInstanceState != null) {
            ArrayList<Bundle> restoredRecords = savedInstanceState.getParcelableArrayList("KEY_RECORDS");
            monthRecords = restoredRecords != null ? restoredRecords : new ArrayList<Bundle>();
            ArrayList<Integer> restoredMonths = savedInstanceState.getIntegerArrayList("KEY_MONTHS");
            months = restoredMonths != null ? restoredMonths : new ArrayList<Integer>();
            selectedYear = savedInstanceState.getInt("KEY_SELECTED_YEAR");
        }


        args = getArguments();
        builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("月を選択してください");

        final LayoutInflater inflater = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View settings = inflater.inflate(R.layout.my_dialog_ymd_02, null);
        final ListView listView = settings.findViewById(R.id.my_dialog_ymd_list);

        final ArrayAdapter <Integer> adapter = new ArrayAdapter <>(requireActivity(), android.R.layout.simple_list_item_1, months);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                // The position indexes the same months list the adapter shows.
                int selectedMonth = months.get(position);
                applyMonthSelection(selectedMonth);
                dismiss();
            }
        });


        listView.setAdapter(adapter);
        builder.setView(settings);
        return builder.create();
    }

}
