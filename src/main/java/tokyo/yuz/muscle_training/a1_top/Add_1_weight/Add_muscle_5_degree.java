/*
 * Final step of the add flow: the user picks an intensity from seven labelled levels, and either
 * of two buttons saves the record. The chosen index is kept in the shared arguments Bundle as
 * MUSCLE_DEGREE, with its label as MUSCLE_DEGREE_STR. It is set to 0 on view creation, updated on
 * each tap and re-read after state restore. Saving reads TIMESTAMP, NAME, WEIGHT, NUMBER and SET
 * from that Bundle and stores the record's date as the pager position in SettingsStore. It then
 * inserts the row through FoodMemoDatabase, marks the host Base2Activity for update and finishes
 * it.
 */
package tokyo.yuz.muscle_training.a1_top.Add_1_weight;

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

public class Add_muscle_5_degree extends Fragment {
    private View rootView;

    private MaterialAlertDialogBuilder dialogBuilder;

    private Bundle arguments;
    /**
     * The index in this array is the stored degree, 0 to 6, and the list rows use the same order.
     */
    private String[] degreeLabels = {"0.非常に楽", "1.楽", "2.やや楽", "3.ややきつい", "4.きつい", "5.非常にきつい", "6.オールアウト"};
    private SettingsStore settings;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // 画面の設定
        View view = inflater.inflate(R.layout.fragment_add_5_degree,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        //　各メソッドで共通するものあ設定
        settings = new SettingsStore(getActivity());
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        arguments = getArguments();

        setupDegreeList();

        setupSubmitButton();

        setupSecondSubmitButton();

    }

    private void saveRecord(Bundle bundle) {
        // Requires TIMESTAMP to start with 'yyyy-MM-dd'. '2006-08-05 07:05:01' yields 2006, 8 and
        // 5, with the month kept one-based here.
        String value0 = bundle.getString("TIMESTAMP");
        // The record's owner id comes from settings, not from the KEY_ID argument.
        int id = settings.getId();
        String name = bundle.getString("NAME");
        String weight = bundle.getString("WEIGHT","");
        String number = bundle.getString("NUMBER", "");
        String set = bundle.getString("SET", "");
        int degree = bundle.getInt("MUSCLE_DEGREE", 0);


        String[] splits = value0.substring(0, 10).split("-");
        int year = Integer.parseInt(splits[0]);
        int month = Integer.parseInt(splits[1]);
        int dayOfMonth = Integer.parseInt(splits[2]);


        // The saved date becomes the year, month and day pager position held in settings.
        settings.setMYearPager(year);
        settings.setMMonthPager(month);
        settings.setMDayPager(dayOfMonth);

        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
        // Numbers are stored as text: id and degree become strings by concatenation with an empty
        // string. The last two columns are written empty.
        database.insertRecordWithFood9(value0, "筋トレ", "" + id, name, weight, number, set,"" + degree, "", "");

        // The cast requires the host to be a Base2Activity, or it throws ClassCastException.
        Base2Activity activity = (Base2Activity)getActivity();
        activity.setUpdatePending();
        activity.finish();

    }

    private void setupDegreeList() {
        // Degree 0 is written before any tap, so saving without choosing stores 0 and its label.
        arguments.putInt("MUSCLE_DEGREE", 0);
        arguments.putString("MUSCLE_DEGREE_STR", degreeLabels[0]);

        ListView listView = (ListView)rootView.findViewById(R.id.list_add_4);
        //　degreeLabels を ArrayAdapter　を使用して　listViewに載せる
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, degreeLabels));

        // リストアイテムから選んだデータは1つだけ
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 is checked so that the list matches the default just written.
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                arguments.putInt("MUSCLE_DEGREE", position);
                arguments.putString("MUSCLE_DEGREE_STR", degreeLabels[position]);
            }
        });

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The restored checked row is kept as the degree.
        int position = ((ListView) rootView.findViewById(R.id.list_add_4)).getCheckedItemPosition();
        // INVALID_POSITION means no row is checked, and the current value is then kept.
        if (position != ListView.INVALID_POSITION) {
            arguments.putInt("MUSCLE_DEGREE", position);
            arguments.putString("MUSCLE_DEGREE_STR", degreeLabels[position]);
        }
    }

    private void setupSubmitButton() {
        Button nextBtn = rootView.findViewById(R.id.btn_add_1_date_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord(arguments);
            }
        });
    }

    private void setupSecondSubmitButton() {
        // Both buttons call saveRecord with the same Bundle, so either one saves the same record.
        Button nextBtn = rootView.findViewById(R.id.btn_add_5_add);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord(arguments);
            }
        });
    }

}
