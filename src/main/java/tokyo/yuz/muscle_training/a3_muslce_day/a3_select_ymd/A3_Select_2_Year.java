package tokyo.yuz.muscle_training.a3_muslce_day.a3_select_ymd;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import tokyo.yuz.muscle_training.R;

// Year
public class A3_Select_2_Year extends Fragment {

        private View rootView;
        /**
         * Holds each recorded year once, built in loadYears. The list adapter wraps this same
         * list.
         */
        private List years;
        /**
         * Every row from getGraphViewOfCategories, unfiltered. The date screen filters these rows by year
         * itself.
         */
        private List records;
        private Bundle bundle;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.a3_select_2_year, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.rootView = view;
            bundle = getArguments();
            //アクティビティのタイトルを変更する
            getActivity().setTitle("選択した年月日の記録を表示する");
            // call loadYears
            loadYears();
            ListView listView = rootView.findViewById(R.id.a3_select_2_year_list);
            ArrayAdapter adapter =
                    new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_list_item_1, years);
            // call the function to handle user selection of the Year
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position indexes years directly because the adapter shows that same list.
                    int yearSelected = (Integer) years.get(position);
                    openYear( yearSelected);
                }
            });
            listView.setAdapter(adapter);
        }

        private void loadYears() {
            FoodMemoDatabase helper = new FoodMemoDatabase(getActivity());
            this.records = helper.getGraphViewOfCategories("筋トレ","自重トレーニング");
            List temp = new ArrayList();

            for(Object item: records){
                Bundle row = (Bundle) item;
                // A row without KEY_YEAR contributes 0, because Bundle.getInt returns 0 for an
                // absent key.
                temp.add(row.getInt("KEY_YEAR"));
            }

            // remove duplicates from the List collection because there may be
            // multiple dates in the same year
            HashSet hs = new HashSet();
            // Rows from 2023, 2023 and 2024 give the years {2023, 2024}.
            hs.addAll(temp);
            // store the [unique] list of years from the loop in 'years' List Collection
            this.years = new ArrayList(hs);
            // sort the years in descending order
            Collections.sort(this.years, Collections.reverseOrder());

        }

        // 選択した年の年月日一覧の画面に切り替える
        private void openYear(int year) {
            // Uses the manager that added this fragment, so the date list replaces this year list
            // in the same a3_select_list_fragment container.
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            Fragment fragment = new A3_Select_3_YMD(year,records);
            transaction.replace(R.id.a3_select_list_fragment, fragment)
                    .commit();
        }

    }
