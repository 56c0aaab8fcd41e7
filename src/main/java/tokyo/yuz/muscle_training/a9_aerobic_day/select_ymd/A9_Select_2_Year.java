/*
 * Lists the distinct years that have aerobic records for the current settings id, newest first.
 * Tapping a year replaces this fragment with the day list for that year. loadYears fetches the
 * records once and derives the year list from them. The same records list is then handed to the
 * day-list fragment, so the database is not queried again there.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day.select_ymd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A9_Select_2_Year extends Fragment {

    private View rootView;
    private Bundle arguments;
    /**
     * Record bundles read in loadYears, kept so they can be passed on unchanged to the day list.
     */
    private List records;
    private List years;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_date, container, false);
        return view;
    }

    /**
     * （必須）
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        arguments = getArguments();
        getActivity().setTitle("選択した年月日の記録を表示する");
        // Must run before the adapter is built, because the adapter wraps the years list that
        // loadYears creates.
        loadYears();
        ListView listView = (ListView) rootView.findViewById(R.id.lv_date);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, years);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the adapter's order, so this is the year shown on the tapped
                // row.
                int year = (int) years.get(position);
                showDayList(year);
            }
        });
        listView.setAdapter(adapter);
    }

    private void loadYears() {
        int _id = new SettingsStore(getActivity()).getId();
        records = new FoodMemoDatabase(getActivity()).getDaysWithRecords(_id, "有酸素運動");
        List list = new ArrayList();
        for (Object o : records) {
            Bundle m = (Bundle)o;
            int year = m.getInt("KEY_YEAR");
            list.add(year);
        }
        // Passing the years through a HashSet removes duplicates but loses their order, which the
        // sort below restores. For example, records from 2023, 2024 and 2023 give [2024, 2023].
        years = new ArrayList( new HashSet(list) ); //重複削除
        Collections.sort(years, Collections.reverseOrder()); //逆順に並び替え
    }

    private void showDayList( int year ) {
        A9_Select_3_YMD day = new A9_Select_3_YMD(year, records);
        // Uses the same container id as the activity, so the day list takes the year list's place.
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.parent_fragment_container, day)
                .commit();
    }

}
