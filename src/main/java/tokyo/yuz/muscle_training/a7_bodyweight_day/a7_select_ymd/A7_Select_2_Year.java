/*
 * Lists each year that has bodyweight records for the current user, newest first, and opens the
 * day list for the tapped year. loadYears reads every recorded day from FoodMemoDatabase and keeps
 * that list in records. The distinct years go into years, which backs the ListView. On a tap, the
 * full records list is handed to A7_Select_3_YMD, which filters it down to the chosen year.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day.a7_select_ymd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tokyo.yuz.muscle_training.R;

public class A7_Select_2_Year extends Fragment {
    private Bundle arguments;
    private View rootView;
    private List records;
    private List years;

    /**
     * The parent fragment manager is used so the day list replaces this fragment in the activity's
     * own a0_pager container.
     */
    private void showDaySelector(int year) {
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment postFragment = new A7_Select_3_YMD(year, records);
        ft.replace(R.id.a0_pager, postFragment);
        ft.commit();
    }

    /**
     * Must run before the adapter is built in onViewCreated, because the adapter wraps the years
     * list this method assigns.
     */
    private void loadYears(){
        Context context = getActivity();
        SettingsStore settingsStore = new SettingsStore(context);
        int id = settingsStore.getId();
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        records = db.getDaysWithRecords(id,"自重トレーニング");
        // recordsからKEY_YEAR をすべて抜き出し, Listに入れる
        ArrayList tmpYears = new ArrayList();
        Iterator iter = records.iterator();
        while(iter.hasNext()){
            Bundle record = (Bundle) iter.next();
            int year = record.getInt("KEY_YEAR");
            tmpYears.add(year);
        }
        // List -> Set -> List のキャストで重複を外す
        Set set = new HashSet(tmpYears);
        years = new ArrayList(set);
        Collections.sort(years);

        // Listを逆順にしたい
        Collections.reverse(years);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bw_day_select_year, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        arguments = getArguments();
        Activity act = getActivity();
        act.setTitle("選択した年月日の記録を表示する");

        // データ取得
        loadYears();

        ListView listView = (ListView) view.findViewById(R.id.fragment_bw_day_select_year_ListView);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(
                act,
                android.R.layout.simple_list_item_1,
                years
        );
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The adapter is backed by the same years list, so the clicked position indexes
                // the year shown in that row.
                int year = (int) years.get(position);
                showDaySelector(year);
            }
        });
        listView.setAdapter(adapter);
    }
}
