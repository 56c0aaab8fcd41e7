/*
 * Shows one calendar year. onViewCreated reads KEY_YEAR, ID and POSITION from the arguments and
 * then calls setupRecycler. setupRecycler fills a vertical RecyclerView through
 * CalendarListAdapter, using twelve month Bundles for that year from buildMonths.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import calendar.view.CalendarListAdapter;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class C1_4_Fragment extends Fragment {

    private FoodMemoDatabase database;
    private List days;
    private View rootView;
    private String id;
    /**
     * Stays 0 when the fragment has no arguments, so every month entry would then carry year 0.
     */
    private int year;						//年
    private SettingsStore datePreferences;
    private CalendarUtils dateFormatter;
    private int position;
    private RecyclerView recyclerView;

    /**
     * 1月から12月までの年月データのリストを作成します
     *
     * @return 各月の年と月を持つBundleのリスト
     */

    private List buildMonths() {
        List payList = new ArrayList();
        // Months are numbered 1 to 12, both inclusive. For a year value y, the list holds (y,1)
        // through (y,12), in order.
        for (int i = 1; i < 13; i++) {
            Bundle payDateData = new Bundle();
            payDateData.putInt("YEAR", year);
            payDateData.putInt("MONTH", i);
            payList.add(payDateData);
        }
        return payList;
    }
    /**
     * RecyclerViewのセットアップ
     */
    private void setupRecycler() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);

	    /*
       * 基本、サイズが同じアイテムであることを指定し、パフォーマンス向上を図る
	     */

        // LinearLayoutManager を作成
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // LayouatManager の設定
        recyclerView.setLayoutManager(layoutManager);

        // RecyclerView の Adapter を設定
        CalendarListAdapter adapter = new CalendarListAdapter(buildMonths(), (C1_1_Activity_Body)getActivity(), days);
        // The host activity is cast to C1_1_Activity_Body, so this fragment can only be shown
        // inside that activity without a ClassCastException.
        recyclerView.setAdapter(adapter);


        // ネストされたスクロールの設定
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.a1_sidebar_c1_4_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        database = new FoodMemoDatabase(getActivity());
        dateFormatter = new CalendarUtils();
        datePreferences = new SettingsStore(getActivity());

        if (arguments != null) {
            // Read before setupRecycler runs, so buildMonths sees the page's year.
            year = arguments.getInt("KEY_YEAR"); 			// カレンダーページ

            id = arguments.getString("ID");
            position = arguments.getInt("POSITION");
        }

        setupRecycler();
    }
}
