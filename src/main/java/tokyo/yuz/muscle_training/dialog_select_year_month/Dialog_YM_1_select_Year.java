/*
 * Shows the years in a list dialog and passes the chosen one on to the month dialog.
 * onCreateDialog keeps the fragment's arguments Bundle, inflates a layout holding a ListView and
 * backs it with an ArrayAdapter over years. Tapping a row writes that year under "YEAR" into the
 * same Bundle. It then builds Dialog_YM_2_select_Month from yearRecords and the year, gives it the
 * Bundle as its arguments, shows it through the parent fragment manager and dismisses this dialog.
 */
package tokyo.yuz.muscle_training.dialog_select_year_month;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Dialog_YM_1_select_Year extends DialogFragment {
    private AlertDialog.Builder builder;
    private List<Integer> years;
    private List<Bundle> yearRecords;
    private Bundle args;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {

        args = getArguments();
        builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("年を選択してください");

        final LayoutInflater inflater = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View settings = inflater.inflate(R.layout.my_dialog_ymd_01, null);
        final ListView listView = settings.findViewById(R.id.my_dialog_ymd_list);

        final ArrayAdapter <Integer> adapter = new ArrayAdapter <>(requireActivity(), android.R.layout.simple_list_item_1, years);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                // The adapter displays the years list itself, so row position n always maps to
                // years.get(n).
                int selectedYear = years.get(position);
                args.putInt("YEAR", selectedYear);

                Dialog_YM_2_select_Month dialog_ymd_2_select_month = new Dialog_YM_2_select_Month(yearRecords, selectedYear);
                dialog_ymd_2_select_month.setArguments(args);
                dialog_ymd_2_select_month.show(getParentFragmentManager(), "month");
                // The month dialog is shown first and this one is closed afterwards, so one dialog
                // is always on screen; the qualified this targets the outer fragment, not the
                // listener.
                Dialog_YM_1_select_Year.this.dismiss();
            }
        });

        listView.setAdapter(adapter);
        builder.setView(settings);
        return builder.create();
    }


}
