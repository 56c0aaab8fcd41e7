/*
 * Shows one month of bodyweight history. The arguments Bundle from A8_BW_MONTH_1_top supplies
 * KEY_YEAR and KEY_MONTH, which are turned into a year-month string. setupList builds a
 * HistoryListController over the RecyclerView and queues a LoadHistoryTask for that month on
 * BackgroundExecutor. The month button shows the formatted month and opens A8_Select_1_Activity to
 * choose another month. The hosting activity must be A1_1_Top_Activity, because the code casts to
 * it in several places.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;

import history.BackgroundExecutor;
import history.HistoryListController;
import history.LoadHistoryTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a8_bodyweight_month.a8_select_ym.A8_Select_1_Activity;

public class A8_BW_MONTH_3 extends Fragment {
    private View rootView;
    private CalendarUtils formatter;
    private HistoryListController adapter;
    private String tag;
    private int pagerPosition;
    private int month;
    private int position;
    private int year;
    private int id;
    private String yearMonth;

    // 自重トレーニングの一ヶ月記録表示
    // 記録を表示する一ヶ月分のレイアウトボタンを表示する

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes instead of being
        // rebuilt from scratch.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bw_month_3, container, false);
        rootView = view;
        return view;
    }

    private void updateButton(){
        Button selectButton = (Button) rootView.findViewById(R.id.fragment_bw_month_3_AYM);
        // Year 0 means no arguments were read, so the button is left blank and gets no click
        // listener.
        if (year == 0){
            selectButton.setText("");
        }else {
            selectButton.setText(CalendarUtils.formatMonthYear(yearMonth));
            selectButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    openSelectActivity();
                }
            });
        }
    }

    private void openSelectActivity(){
        A1_1_Top_Activity a = ((A1_1_Top_Activity)getActivity());
        Intent intent = new Intent(a, A8_Select_1_Activity.class);
        a.startActivity(intent);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The simple class name is used as the tag handed to HistoryListController.
        tag = this.getClass().getSimpleName();
        Bundle bundle = getArguments();
        if (bundle != null){
            year = bundle.getInt("KEY_YEAR");
            month = bundle.getInt("KEY_MONTH");
            // Pads the year to four digits and the month to two. For example, year 987 and month 3
            // give "0987-03". This string is what CalendarUtils formats for the button and what
            // LoadHistoryTask receives.
            yearMonth = String.format("%04d-%02d",year, month);
            id = bundle.getInt("ID");
            position = bundle.getInt("POSITION");
            pagerPosition = bundle.getInt("PAGER_POSITION");
        }
        formatter = new CalendarUtils();

        // setupList and updateButton both need rootView, which is set in onCreateView.
        setupList();
        updateButton();

    }

    public void setupList() {
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.fragment_bw_month_3_RecyclerView);
        // Clears any rows left from an earlier call before a new controller takes over the list.
        recyclerView.removeAllViews();
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.fragment_bw_month_3_ad_layout);
        // Nested scrolling is turned off so the list scrolls along with its enclosing layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new HistoryListController((A1_1_Top_Activity) getActivity(),pagerPosition,recyclerView,tag,layout);
        // The history loads off the main thread, using the controller built just above. The ad
        // layout and pager position go to that controller, not to the task.
        BackgroundExecutor.execute(new LoadHistoryTask((A1_1_Top_Activity) getActivity(),yearMonth,adapter));
    }

}
