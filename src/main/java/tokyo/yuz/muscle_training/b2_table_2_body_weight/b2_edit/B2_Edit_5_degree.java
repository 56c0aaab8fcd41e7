/*
 * Lets the user pick an effort level from 0 to 6 for one record and stores that number in the
 * FOOD7 column. setupDegreeList fills a single-choice list with seven labels and checks the row
 * given by the "DEGREE" argument. A tap records the row index in the arguments Bundle under
 * "MUSCLE_DEGREE". saveDegree reads that key back, falling back to "DEGREE" when nothing was
 * tapped, then writes the value, flags a pending update on the host and closes it.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B2_Edit_5_degree extends Fragment {
    private SettingsStore helper;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * The row index is the stored degree number, so the label order must match the numeric
     * prefixes.
     */
    private String[] degreeLabels = {
            "0.非常に楽", "1.楽", "2.やや楽", "3.ややきつい", "4.きつい", "5.非常にきつい", "6.オールアウト"
    };
    private Bundle args;
    private int recordNo;
    private View rootView;

    private void saveDegree(Bundle args) {
        // Without a new selection, keep the degree that was preselected
        int currentDegree = Integer.parseInt(args.getString("DEGREE", "0"));
        // For example, DEGREE "3" with a tap on row 5 stores "5"; with no tap it stores "3".
        int degree = args.getInt("MUSCLE_DEGREE", currentDegree);
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        db.updateColumnByNo(recordNo, "FOOD7", "" + degree);
        Base2Activity activity = (Base2Activity) getActivity();
        activity.setUpdatePending();
        activity.finish();
    }

    private void setupDegreeList() {
        int degree = Integer.parseInt(args.getString("DEGREE", "0"));
        ListView listView = (ListView) rootView.findViewById(R.id.radio_listview);
        listView.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_single_choice, degreeLabels));
        // 1 is ListView.CHOICE_MODE_SINGLE, which keeps exactly one row shown as checked.
        listView.setChoiceMode(1);
        listView.setItemChecked(degree, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap overwrites the previous one, so the last tapped row is saved. The label
                // is also stored under MUSCLE_DEGREE_STR.
                args.putInt("MUSCLE_DEGREE", position);
                args.putString("MUSCLE_DEGREE_STR", degreeLabels[position]);
            }
        });
    }

    private void bindSaveButton() {
        Button saveButton = (Button) rootView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDegree(args);
            }
        });
    }

    private void bindCancelButton() {
        // Cancel closes the screen without writing the degree.
        Button cancelButton = (Button) rootView.findViewById(R.id.ui_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b2_edit_5_degree, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        helper = new SettingsStore(getActivity());
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        args = getArguments();
        // A missing NO yields -1.
        recordNo = Integer.parseInt(args.getString("NO", "-1"));

        setupDegreeList();
        bindSaveButton();
        bindCancelButton();
    }
}
