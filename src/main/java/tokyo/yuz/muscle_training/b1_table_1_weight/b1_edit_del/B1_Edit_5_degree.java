/*
 * Lets the user pick an effort level for one record from a seven-entry single-choice list and save
 * it. The list is pre-checked from the "DEGREE" argument, and each tap writes the chosen index and
 * label back into the arguments bundle. The save button writes that index into the FOOD7 column of
 * the record numbered by "NO", then flags and closes the host Base2Activity. Cancel closes it
 * without writing.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_5_degree extends Fragment {
    /**
     * The array index is the stored degree value, so the label order must match the numbers saved
     * in FOOD7.
     */
    private String[] degreeLabels = {
            "0.非常に楽",
            "1.楽",
            "2.やや楽",
            "3.ややきつい",
            "4.きつい",
            "5.非常にきつい",
            "6.オールアウト"
    };
    private View rootView;
    int recordNo;
    private Bundle arguments;
    private SettingsStore degreeDb; // 設定保存用のDB
    private MaterialAlertDialogBuilder dialogBuilder; // アラートダイアログビルダー

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_degree, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        degreeDb = new SettingsStore(getActivity());
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        arguments = getArguments();
        // A missing "NO" yields -1; a non-numeric value makes parseInt throw.
        recordNo =Integer.parseInt(arguments.getString("NO","-1"));

        setupDegreeList();
        setupSaveButton();
        setupCancelButton();
    }

    private void setupDegreeList() {
        // "DEGREE" is stored as a string and parsed into the list index to pre-check; for example
        // "4" checks "4.きつい".
        int degree = Integer.parseInt(arguments.getString("DEGREE","0"));

        ListView degreeListView = rootView.findViewById(R.id.degree_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_single_choice,
                degreeLabels
        );
        degreeListView.setAdapter(adapter);
        degreeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        degreeListView.setItemChecked(degree, true);
        degreeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // saveDegree reads only the int; the label under MUSCLE_DEGREE_STR is kept
                    // alongside it in the same bundle.
                    arguments.putInt("MUSCLE_DEGREE",position);
                    arguments.putString("MUSCLE_DEGREE_STR",degreeLabels[position]);
            }
        });
    }

    private void setupSaveButton() {
        Button saveButton = rootView.findViewById(R.id.edit_save_button);
        saveButton.setOnClickListener(v -> saveDegree(arguments));
    }
    private void setupCancelButton() {
        Button saveButton = rootView.findViewById(R.id.edit_cancel_button);
        // Closes the host activity without writing or setting the update flag, so the record keeps
        // its old degree.
        saveButton.setOnClickListener(v -> getActivity().finish());
    }

    private void saveDegree(Bundle bundle) {
        // If no row was tapped, the pre-checked "DEGREE" value is saved again.
        int muscleDegree = bundle.getInt("MUSCLE_DEGREE", Integer.parseInt(bundle.getString("DEGREE", "0")));
        FoodMemoDatabase fm =new FoodMemoDatabase(getActivity());
        // The index is saved as text; for example, tapping the fourth row stores "3".
        fm.updateColumnByNo(recordNo,"FOOD7",muscleDegree+"");
        Base2Activity activity = (Base2Activity) getActivity();  // ここでキャストして取得
        activity.setUpdatePending();  // フラグを設定
        activity.finish();
    }



}
