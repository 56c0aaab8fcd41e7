/*
 * Second step of the picker: the constructor takes the records and a year and keeps the distinct
 * months found for that year; a tap adds MONTH to the shared bundle and opens the day dialog with
 * the records, year and month. Records are Bundles carrying KEY_YEAR, KEY_MONTH and KEY_DAY.
 * Because the framework recreates fragments through the no-argument constructor, the state is
 * saved in onSaveInstanceState and restored in onCreateDialog.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tokyo.yuz.muscle_training.R;

public class Dialog_2_select_Month extends DialogFragment {
    private List<Integer> months;
    private List records;
    private int year;
    private AlertDialog.Builder builder;
    private Bundle args;

    /**
     * Used when the framework recreates the fragment; records, year and months then come from the
     * saved state.
     */
    public Dialog_2_select_Month() {
    }

    public Dialog_2_select_Month(List records, int year) {
        this.records = records;
        this.year = year;
        List<Integer> tmp = new ArrayList<>();
        Iterator i = records.iterator();

        while (i.hasNext()) {
            Bundle b = (Bundle) i.next();
            int tmp_year = b.getInt("KEY_YEAR");
            int tmp_month = b.getInt("KEY_MONTH");
            if (tmp_year == year) {
                tmp.add(tmp_month);
            }
        }
        // Duplicates collapse: month values 3, 3 and 5 for the year give two rows, 3 and 5,
        // ordered by the set's iteration rather than by record order.
        Set<Integer> uniqueMonths = new HashSet<>(tmp);
        months = new ArrayList<>(uniqueMonths);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every element of records must be a Bundle to be saved as a parcelable list.
        outState.putParcelableArrayList("records", new ArrayList<Bundle>(records));
        outState.putInt("year", year);
        outState.putIntegerArrayList("months", new ArrayList<>(months));
    }
@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null months means the fragment was recreated without the filtering constructor, so the
        // saved copy is used.
        if (savedInstanceState != null && months == null) {
            records = savedInstanceState.getParcelableArrayList("records");
            year = savedInstanceState.getInt("year");
            months = savedInstanceState.getIntegerArrayList("months");
        }
        args = getArguments();
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("月を選択してください");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_year_month_day, null);
        ListView listView = view.findViewById(R.id.list_view);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, months);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int month = months.get(position);
                // MONTH joins YEAR and any caller keys in the same bundle.
                args.putInt("MONTH", month);
                // 日選択ダイアログを表示
                Dialog_3_select_day dialog_3_select_day = new Dialog_3_select_day(records, year, month);
                dialog_3_select_day.setArguments(args);
                dialog_3_select_day.show(getParentFragmentManager(), "day");
                dismiss();
            }
        });
        listView.setAdapter(adapter);
        builder.setView(view);
        return builder.create();
    }
}
