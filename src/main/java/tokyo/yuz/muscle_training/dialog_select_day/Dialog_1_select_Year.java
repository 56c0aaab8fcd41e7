/*
 * First step of a year → month → day picker: it lists the years and, on a tap, stores the chosen
 * year in the shared argument bundle, opens the month dialog with the records list and that year,
 * and dismisses itself. The same bundle travels through every step, so later dialogs see the keys
 * added here.
 */
package tokyo.yuz.muscle_training.dialog_select_day;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import tokyo.yuz.muscle_training.R;

public class Dialog_1_select_Year extends DialogFragment {
    /**
     * Supplies the list rows; records is passed unchanged to the month dialog.
     */
    private List<Integer> years;
    private List records;

    private AlertDialog.Builder builder;
    private Bundle args;

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);

    }
   @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // This bundle is reused and handed on, so it must be non-null when a year is tapped.
        args = getArguments();

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("年を選択してください");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_year, null);
        ListView listView = view.findViewById(R.id.list_view);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, years);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int year = years.get(position);
                // The month dialog receives YEAR both here and through its constructor argument.
                args.putInt("YEAR", year);
                // 月選択ダイアログを表示
                Dialog_2_select_Month dialog_2_select_month = new Dialog_2_select_Month(records, year);
                dialog_2_select_month.setArguments(args);
                // The next dialog is shown before this one dismisses, so the picker stays on
                // screen throughout.
                dialog_2_select_month.show(getParentFragmentManager(), "month");
                dismiss();
            }
        });

        listView.setAdapter(adapter);
        builder.setView(view);
        return builder.create();
    }
}
