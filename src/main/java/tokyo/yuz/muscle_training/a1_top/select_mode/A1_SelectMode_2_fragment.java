/*
 * Lists ten training-mode labels and records the one the user taps. A tap stores the label text
 * under SELECT_SCREEN_MUSCLE, calls markImportDone on the host and closes it. The back button
 * closes the host without storing anything.
 */
package tokyo.yuz.muscle_training.a1_top.select_mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.SettingsStore;
import app.data.TrainingMenu;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A1_SelectMode_2_fragment extends Fragment {
    private Bundle bundle;
    private View rootView;
    private SettingsStore preferenceStore;

    /**
     * Array order is list order. The preference holds the label string, not the position, so
     * reordering the array does not change what a given choice stores.
     */
    public static final String[] modeNames = {
            TrainingMenu.AEROBIC_MUSCLE_DAY.getLabel(),
            TrainingMenu.TRAINING_MENU_PARTS.getLabel(),
            TrainingMenu.MUSCLE_1DAY.getLabel(),
            TrainingMenu.MUSCLE_1MONTH.getLabel(),
            TrainingMenu.WEIGHT_1DAY.getLabel(),
            TrainingMenu.WEIGHT_1MONTH.getLabel(),
            TrainingMenu.BODY_WEIGHT_1DAY.getLabel(),
            TrainingMenu.BODY_WEIGHT_1MONTH.getLabel(),
            TrainingMenu.AEROBIC_1DAY.getLabel(),
            TrainingMenu.AEROBIC_1MONTH.getLabel(),
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.a_sp_sub_settings_listview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bundle = getArguments();
        rootView = view;
        setupItemList(view);
        setupBackButton(view);
    }

    private void setupItemList(View view) {
        ListView listView = (ListView) view.findViewById(R.id.sp_settings_list);
        // Created before the listener is attached because the click handler writes through this
        // field.
        preferenceStore = new SettingsStore(getActivity());
        ArrayAdapter modeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, modeNames);
        listView.setAdapter(modeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Throws ClassCastException unless the host activity extends Base2Activity.
                Base2Activity activity = (Base2Activity) getActivity();
                // Reads back the adapter's String item; for example, position 2 gives the label of
                // TrainingMenu.MUSCLE_1DAY.
                String selectedMode = (String) parent.getItemAtPosition(position);
                preferenceStore.setString("SELECT_SCREEN_MUSCLE", selectedMode);
                activity.markImportDone();
                // Finishes the host activity, not just this fragment, so the whole picker screen
                // closes after a choice.
                activity.finish();
            }
        });
    }

    private void setupBackButton(View view){
        Button backButton = view.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves SELECT_SCREEN_MUSCLE unchanged and skips markImportDone.
                getActivity().finish();
            }
        });
    }

}
