/*
 * First selection step. It reads the current user's days that have records under "筋トレ", reduces
 * them to distinct years with the newest first, and lists those years. Tapping a year replaces
 * this fragment in the activity's container with the day list for that year. The full record list
 * loaded here is handed over, so the database is not read a second time.
 */
package tokyo.yuz.muscle_training.a5_weight_day.a5_select_ymd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A5_Select_2_Year extends Fragment {
    private View rootView;
    private Bundle savedBundle;
    /**
     * Every day record from the database. Each Bundle is read here for KEY_YEAR, and the day list
     * later reads its TIMESTAMP, KEY_MONTH and KEY_DAY.
     */
    private List<Bundle> records;
    /**
     * Distinct years in descending order. Each position matches the adapter row built from this
     * same list.
     */
    private List<Integer> years;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a5_select_2_year, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        savedBundle = getArguments();
        getActivity().setTitle("選択した年月日の記録を表示する");
        //年リストを作成
        loadYears();
        //選択したらYEARをYMDの画面に渡して表示させる
        ListView yearList = rootView.findViewById(R.id.A5SelectYearListView);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, years);
        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position can index years directly because the adapter was built on that same
                // list.
                int year = years.get(position);
                openYmdFragment(year);
            }
        });
        yearList.setAdapter(adapter);
    }

    private void loadYears() {
        SettingsStore preference;
        preference = new SettingsStore(getActivity());
        int user_id;
        user_id = preference.getId();
        FoodMemoDatabase repository;
        repository = new FoodMemoDatabase(getActivity());
        // Loads records for the stored user id and the "筋トレ" category.
        records = repository.getDaysWithRecords(user_id, "筋トレ");
        //年だけの配列を作成
        List<Integer> yearValues = new ArrayList<>();
        for (Bundle b : records) {
            yearValues.add(b.getInt("KEY_YEAR"));
        }

        //値ユニークにして年リスト作成
        years = new ArrayList<>(new HashSet<>(yearValues));
        Collections.sort(years);
        //重複除去後のリストを逆順に並び替え。
        Collections.reverse(years);
    }

    private void openYmdFragment(int year) {
        A5_Select_3_YMD f3;
        // The day list filters these same records by year in its constructor.
        f3 = new A5_Select_3_YMD(year, records);

        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        // The parent manager is the activity's manager, which owns fragmentContainerView, so this
        // replace swaps the year list out for the day list.
        fragmentManager = getParentFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainerView, f3).commit();
    }

}
