/*
 * onViewCreated drives the whole screen. setupListView first calls loadRecords, which asks
 * FoodMemoDatabase for the months holding records in the aerobic category under the id from
 * SettingsStore. loadRecords then reverses that list and fills two parallel lists: the row Bundles
 * and their TIMESTAMP labels. The labels back a plain ArrayAdapter. On a click, the tapped
 * position indexes the Bundle list to fetch KEY_YEAR and KEY_MONTH, which are saved as the pager
 * year and month before the host activity is finished.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month.select_ym;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * Lists the months that have aerobic records for the stored id, in reverse of the order
 * getMonthsWithRecords returns. Tapping a month stores its year and month and closes the host activity.
 */
public class A10_Select_2_Year_Month extends Fragment {
    private View rootView;
    private List records;
    private List recordLabels;
    private List recordBundles;
    private SettingsStore prefs;
    private Bundle args;

    // --- レコード読み込み ---
    private void loadRecords() {
        // IDを取得
        SettingsStore store = new SettingsStore(getActivity());
        int id = store.getId();

        // ID付きの記録リストを取得
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        // The category string must match the one the records were saved under, or the query
        // returns no months.
        List yearMonthList = db.getMonthsWithRecords(id, "有酸素運動");

        // 逆順にする
        Collections.reverse(yearMonthList);

        this.records = yearMonthList;
        recordBundles = new ArrayList<>();
        recordLabels = new ArrayList<>();

        // レコードとラベルを準備
        for (Object obj : yearMonthList) {
            Bundle row = (Bundle) obj;

            // TIMESTAMPを取得
            String timestamp = row.getString("TIMESTAMP", "");

            // Both lists grow together, so label i and Bundle i describe the same month. The click
            // handler relies on this to map a list position back to its Bundle.
            recordBundles.add(row);
            recordLabels.add(timestamp);
        }
    }

    // --- ListViewのセットアップ ---
    private void setupListView(View rootView) {
        loadRecords();

        ListView listView = rootView.findViewById(R.id.fragment_a10_select_2_list_view1);
        // prefs is assigned here, before any click can fire, because the listener below writes
        // through it.
        prefs = new SettingsStore(getActivity());
        // アダプター設定
        ArrayAdapter adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                recordLabels
        );

        listView.setAdapter(adapter);

        // アイテムクリック時
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle selectedRow = (Bundle) recordBundles.get(position);
                // getInt returns 0 when the key is missing, so a row without KEY_YEAR or KEY_MONTH
                // saves 0.
                int YIRI=selectedRow.getInt("KEY_YEAR");
                int TUKI=selectedRow.getInt("KEY_MONTH");

                prefs.setMYearPager(YIRI);
                prefs.setMMonthPager(TUKI);


                // The cast requires this fragment to be hosted by A10_Select_1_Activity; under any
                // other activity it throws ClassCastException.
                A10_Select_1_Activity selectActivity = (A10_Select_1_Activity) getActivity();
                // The flag is set before finish so the screen underneath finds it in its onResume.
                selectActivity.setUpdatePending();
                selectActivity.finish();
            }
        });
    }

    // --- onCreateView ---
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a10_select_2, container, false);
    }

    // --- onViewCreated ---
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        rootView = view;

        // 要素の初期化
        setupListView(view);
    }
}
