package tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month;

import J0.e_2;
import J0.g_2;
import J0.h_2;

import K0.a_2;
import K0.l_2;
import K0.m_2;

import L0.f_2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.calendar.month.CalendarPageBuilder;
import app.data.CalendarUtils;
import app.data.FoodAxisFormatter;
import app.data.FoodMemoDatabase;
import app.data.MonthAxisFormatter;
import app.data.SettingsStore;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 *  月ごとのチャートを作成するためのFragment
 */
public class S1_2_W_Fragment extends Fragment {
    private View rootView; // Fragmentに渡されたLayout Instance
    final int sdkVersion = Build.VERSION.SDK_INT;
    private SettingsStore settings;
    private List<Bundle> thisMonthList;
    private List<Bundle> lastMonthList;
    private int year;
    private int month;
    private int argId;
    private int textColor;
    private int backgroundColor;
    private void updateHeaderText() {
        TextView rootTextView = rootView.findViewById(R.id.fragment_word_TextView);
        // year is 0 when no arguments were set, and the header is then left empty.
        if (year != 0) {
            String headerText = year + "年 " + month + "月";
            rootTextView.setText(headerText);
        } else {
            rootTextView.setText("");
        }
    }
    /**
     * Formats the axis value as a whole day, e.g. 5.0 becomes "5日". Value labels keep the float
     * form, e.g. 3.0 becomes "3.0月".
     */
    private class DayLabelFormatter implements f_2, L0.d_2 {

        @Override
        public String a(float value, J0.a_2 axis) {
            return String.format("%.0f日", value);
        }

        @Override
        public String b(float v, Entry e, int dataSetIndex, R0.j_2 vp) {
            return v + "月";
        }
    }
    /**
     * Labels the fixed x positions 10, 20 and 30 used by updateRangeChart. Those values must stay
     * in sync, and any other position gets an empty label.
     */
    private class RangeLabelFormatter implements f_2, L0.d_2 {
        private String maxLabel;
        private String minLabel;
        private String avgLabel;

        public RangeLabelFormatter(String minLabel, String maxLabel, String avgLabel) {
            this.maxLabel = maxLabel;
            this.minLabel = minLabel;
            this.avgLabel = avgLabel;
        }

        @Override
        public String a(float value, J0.a_2 axis) {
            if(value == 10f){
                return minLabel;
            }
            if(value == 20f){
                return maxLabel;
            }
            if(value == 30f){
                return avgLabel;
            }
            return ""; // BarEntryに対してxValueと該当するLabelがない場合
        }

        @Override
        public String b(float value, Entry e, int dataSetIndex, R0.j_2 vp) {
            return value + "";
        }

    }
    /**
     * Returns FOOD2 of the first entry whose TIMESTAMP is a substring of date, e.g. "2024-01-05"
     * matches "2024-01-05". Returns "0" when nothing matches, and callers skip "0" values.
     */
    private String findFoodByTimestamp(String date, List<Bundle> dataList) {
        for (Bundle entry : dataList) {
            String databaseTimeStamp = entry.getString("TIMESTAMP", "");
            if (date.contains(databaseTimeStamp)) {
                // 日付が一致したデータのFOOD2の値を返す
                return entry.getString("FOOD2");
            }
        }
        return "0";  // 該当する値がない場合、"0" を返す
    }
    private LinearLayout createDailyBarChart(View view, String unit, String titleKey, List<Bundle> dataList) {

        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(H()).
                inflate(R.layout.partial_bars_lines_2, null);

        // カテゴリ名をタイトルに設定
        TextView titleTextView = rootlinearLayout.findViewById(R.id.partial_BarsLines_2_TitleTextView);
        titleTextView.setText(titleKey);

        int size = dataList.size();
        // BarChart
        BarChart monthOfflineChart = rootlinearLayout.findViewById(R.id.partial_BarsLines_2_BarChart);

        // Two or fewer rows hide the whole card. This matches the range-chart threshold in n1, so
        // a category's charts show or hide together.
        if (size <= 2) { // カテゴリのデータが2行以下の場合
            monthOfflineChart.setVisibility(View.GONE);
            // BarChartを含むLinearLayout自体も非表示にする
            rootlinearLayout.setVisibility(View.GONE);

            return rootlinearLayout; // データが2点以下の場合はLayout自身も非表示
        }
        monthOfflineChart.setDrawBarShadow(false);
        monthOfflineChart.setDrawValueAboveBar(true);
        monthOfflineChart.getDescription().g(false);
        monthOfflineChart.setMaxVisibleValueCount(60);
        monthOfflineChart.setPinchZoom(false);
        monthOfflineChart.setDrawGridBackground(false);
        monthOfflineChart.getAxisRight().g(false);

        new MonthAxisFormatter(monthOfflineChart);

        g_2 xAxis = monthOfflineChart.getXAxis(); // X軸のオブジェクトを取得
        xAxis.O(g_2.a_2.BOTTOM);
        xAxis.F(false);
        // Set entry label in bar
        xAxis.G(1f);
        xAxis.K(new DayLabelFormatter());
        xAxis.g(false);

        // y-axis
        FoodAxisFormatter axisFormatter = new FoodAxisFormatter(unit);
        h_2 yAxis = monthOfflineChart.getAxisLeft();
        yAxis.K(axisFormatter);
        yAxis.b0(h_2.b_2.OUTSIDE_CHART);
        yAxis.c0(15f);
        yAxis.D(0f);

// legend
        e_2 monthOfflineChartLegend = monthOfflineChart.getLegend();
        monthOfflineChartLegend.M(e_2.g_2.BOTTOM);
        monthOfflineChartLegend.K(e_2.d_2.LEFT);
        monthOfflineChartLegend.L(e_2.e_3.HORIZONTAL);
        monthOfflineChartLegend.G(false);
        monthOfflineChartLegend.I(e_2.c_2.SQUARE);
        monthOfflineChartLegend.J(9f); // label_form size
        monthOfflineChartLegend.i(11f); // font size
        monthOfflineChartLegend.N(4); // x_offset_legend

// data
        List<BarEntry> yVals = new ArrayList<>();
        // Bar x values are a running count of plotted rows starting at 1, not the day of month.
        // For example, FOOD2 values "0", "50", "60" give bars at 1 and 2.
        int index = 1;
        if (dataList.size() != 0) {
            for (Bundle bundle : dataList) {
                String foodValue = bundle.getString("FOOD2");
                if (foodValue != null && !foodValue.equals("0")) {
                    try {
                        float y_value = Float.parseFloat(foodValue);
                        BarEntry entry = new BarEntry(index, y_value);
                        yVals.add(entry);
                        index++;
                    } catch (NumberFormatException e) {
                        // Unparseable values are skipped without advancing index, so bars stay
                        // consecutive.
                        e.getStackTrace();
                    }
                }
            }


            // color
            int primaryColor = Color.argb(255, 255, 161, 0);

            if (monthOfflineChart.getData() != null &&
                    monthOfflineChart.getData().e() > 0) {
                ((K0.b_2) monthOfflineChart.getData().d(0)).y0(yVals);
                monthOfflineChart.getData().r();
                monthOfflineChart.u();
            } else {
                K0.b_2 set1 = new K0.b_2(yVals,
                        titleKey);

                set1.o0(primaryColor);
                set1.p0(false);
                set1.q0(false);

                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);

                a_2 barData = new a_2(dataSets);
                barData.s(9f);
                barData.u(0.8f);

                monthOfflineChart.setData(barData);
            }
            monthOfflineChartLegend.h(textColor);
            xAxis.h(textColor);
            yAxis.h(textColor);
            monthOfflineChart.setBackgroundColor(backgroundColor);
            monthOfflineChart.setGridBackgroundColor(backgroundColor);
        }
        return rootlinearLayout;
    }
    /**
     * textColor stays at its previous value, 0 on first use, when night mode is neither NO nor
     * YES. The background always comes from the theme's colorBackground.
     */
    private void loadChartColors() {
        int currentNightMode = k0().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // ライトモード
                textColor = Color.BLACK;
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                // ダークモード
                textColor = Color.WHITE;
                break;
        }

        TypedValue typedValue = new TypedValue();
        H().getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        backgroundColor = typedValue.data;
    }

    /**
     * Boxed Float arguments are unboxed when passed to updateRangeChart, so a null value would
     * throw.
     */
    private LinearLayout createRangeChart(String titleText, String minLabel, String maxLabel, String avgLabel, Float minValue, Float maxValue, Float avgValue) {
        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(H()).inflate(R.layout.partial_horizontal_bar_chart_labels, null);

        TextView titleTextView = rootlinearLayout.findViewById(R.id.partial_HorizontalBarChartLabels_TitleTextView);
        titleTextView.setText(titleText);

        HorizontalBarChart chart = rootlinearLayout.findViewById(R.id.partial_HorizontalBarChartLabels_HorizontalBarChart);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().g(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        g_2 xAxis = chart.getXAxis();
        xAxis.O(g_2.a_2.BOTTOM);
        xAxis.E(false);
        xAxis.F(false);
        xAxis.G(10f);
        xAxis.K(new RangeLabelFormatter(minLabel, maxLabel, avgLabel));

        h_2 yAxisLeft = chart.getAxisLeft();
        yAxisLeft.E(false);
        yAxisLeft.F(false);
        yAxisLeft.D(0f);
        yAxisLeft.g(false);

        h_2 yAxisRight = chart.getAxisRight();
        yAxisRight.E(true);
        yAxisRight.F(false);
        yAxisRight.D(0f);
        yAxisRight.g(true);

        int color = Color.argb(255, 255, 7, 0);
        updateRangeChart(chart, color, maxValue, minValue, avgValue, titleText);

        chart.setFitBars(true);
        chart.g(2500);

        e_2 legend = chart.getLegend();
        legend.N(4);

        // テキストと背景の色を設定
        legend.h(textColor);
        xAxis.h(textColor);
        yAxisLeft.h(textColor);
        yAxisRight.h(textColor);

        chart.setBackgroundColor(backgroundColor);
        chart.setGridBackgroundColor(backgroundColor);

        return rootlinearLayout;
    }


    /**
     * Parameter order is max, min, average, unlike createRangeChart's min, max, average. Min is
     * placed at x 10, max at x 20 and average at x 30.
     */
    private void updateRangeChart(HorizontalBarChart chart, int color, float monthMaxOfflineData, float monthMinOfflineData, float monthAverageData, String DrugName) {
        String yearMonthString = String.format("%04d-", year);
        List<BarEntry> yVals = new ArrayList<>();
        yVals.add(new BarEntry(10f, monthMinOfflineData));
        yVals.add(new BarEntry(20f, monthMaxOfflineData));
        yVals.add(new BarEntry(30f, monthAverageData));

        if (chart.getData() != null && chart.getData().e() > 0) {
            K0.b_2 set1 = (K0.b_2) chart.getData().d(0);
            set1.y0(yVals);
            set1.n0(color);
            chart.getData().r();
            chart.u();
        } else {
            K0.b_2 set1 = new K0.b_2(yVals, DrugName);
            set1.n0(color);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            a_2 barData = new a_2(dataSets);
            barData.s(10f);
            barData.u(9f);

            chart.setData(barData);
        }
    }
    private LinearLayout createLineChart(View view, String unit, String key, List<Bundle> dataList) {
        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(H()).inflate(R.layout.partial_line_chart, null);

        // Title
        TextView titleTextView = rootlinearLayout.findViewById(R.id.partial_LineChart_TitleTextView);
        titleTextView.setText(key);

        int size = dataList.size();

        LineChart lineChart = rootlinearLayout.findViewById(R.id.partial_LineChart_LineChart);

        // Return early if data size is less than or equal to 2
        if (size <= 2) {
            lineChart.setVisibility(View.GONE);
            rootlinearLayout.setVisibility(View.GONE);
            return rootlinearLayout;
        }

        int color;
        // Below API 23 the line, highlight and circle color is 0.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            color = A.a_2.c(H(), R.color.colorAccent);
        } else {
            color = 0;
        }

        // Chart setup
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().g(false);
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);

        String yearMonthString = String.format("%04d-", year);
        List<Entry> yVals = new ArrayList<>();
        new ArrayList<>();
        int index = thisMonthList.size();

        if (dataList.size() != 0) {
            // The x value of each point is the day of month, so days without a record leave gaps
            // rather than shifting later points.
            for (int i = 1; i <= 31; i++) {
                //日付が一致する箇所数値が[0]でない箇所を点で表示
                String specificDate = String.format("%s-%02d-%02d", year, month, i);
                String value = findFoodByTimestamp(specificDate, dataList);
                Log.v("value", "[value]" + value);
                if (value != null && !value.equals("0")) {
                    try {
                        float y_value = Float.parseFloat(value);
                        Entry entry = new Entry(i, y_value);
                        yVals.add(entry);
                    } catch (NumberFormatException e) {
                        e.getStackTrace();
                    }
                }
            }
            //描写設定
            m_2 set = new m_2(yVals, ""+key);
            set.s0(5f);
            set.B0(false);
            set.r0(e_2.c_2.LINE);
            set.m0(h_2.a_2.LEFT);
            set.n0(color); // 色
            set.t0(true);
            set.F0(color); // highlight line color
            set.G0(2f); // highlight Line width
            set.C0(65);  // circle size
            set.D0(color);  // circle editColor
            set.A0(Color.RED);  // circle hole editColor ビルトインの色を使う
            set.H0(true);  // holeを空洞にする
            set.s0(20);
            set.m(10f);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            l_2 data = new l_2(dataSets);
            // set data

            lineChart.setData(data);

        } else {
            lineChart.setBackgroundColor(Color.BLACK);
        }
        lineChart.f(800);
        // legend
        e_2 legend = lineChart.getLegend();
        legend.I(e_2.c_2.CIRCLE);
        legend.h(Color.BLACK);
        legend.M(e_2.g_2.BOTTOM);
        legend.K(e_2.d_2.LEFT);
        legend.L(e_2.e_3.HORIZONTAL);
        // y_axis
        lineChart.getAxisRight().g(false);
        FoodAxisFormatter axisFormatter = new FoodAxisFormatter(unit);
        h_2 yAxis = lineChart.getAxisLeft();
        yAxis.K(axisFormatter);
        yAxis.D(0f);
        yAxis.G(1f);
        yAxis.a0(true);
        yAxis.H(true);
        g_2 xAxis = lineChart.getXAxis();
        xAxis.O(g_2.a_2.BOTTOM);
        xAxis.E(true);
        xAxis.K(new DayLabelFormatter());
        xAxis.G(1f);
        lineChart.getLegend().g(true);
        lineChart.setMaxVisibleValueCount(0);
        // テキストと背景の色を設定
        legend.h(textColor);
        xAxis.h(textColor);
        yAxis.h(textColor);
        lineChart.setBackgroundColor(backgroundColor);
        lineChart.setGridBackgroundColor(backgroundColor);
        return rootlinearLayout;
    }
    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Kept in rootView because n1 and the chart helpers look up views through it.
        rootView = inflater.inflate(R.layout.fragment_word_1, container, false);
        return rootView;
    }


    /**
     * The host must be an S1_1_W_Activity and bundle must be non-null, since KEY_YEAR and
     * KEY_MONTH are read from it directly. The container's previous views are removed first, so
     * repeated calls keep only one calendar.
     */
    public void addCalendarView(LinearLayout targetPartialCalendarCardView, Bundle bundle) {
        S1_1_W_Activity activity = (S1_1_W_Activity) H();

        int calendarYear = bundle.getInt("KEY_YEAR");
        int calendarMonth = bundle.getInt("KEY_MONTH");

        String yearMonthString = String.format("%04d-%02d", calendarYear, calendarMonth);
        FoodMemoDatabase dbManager = new FoodMemoDatabase(activity);
        List<Bundle> eventList = dbManager.getDaysOfMonth(yearMonthString, "筋トレ");

        //Calendar instance
        CalendarPageBuilder builder = new CalendarPageBuilder(calendarYear, calendarMonth, activity);

        // Reflect a schedule on the calendarHeader.
        builder.setEventList(eventList);
        // Calendar as view
        View view = builder.createView();

        targetPartialCalendarCardView.removeAllViews();
        targetPartialCalendarCardView.addView(view);
    }


    @Override
    public void n1(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.n1(view, savedInstanceState);

        Bundle bundle = L();
        if (bundle != null) {
            year = bundle.getInt("KEY_YEAR");
            month = bundle.getInt("KEY_MONTH");
            argId = bundle.getInt("ID");
        }
        CalendarUtils dataHelper = new CalendarUtils();

        // Database queries and the title use the id stored in settings.
        settings = new SettingsStore(H());
        int id = settings.getId();

        String title = k0().getString(R.string.muscle_app) +
                settings.getMenuName(id);
        H().setTitle(title);

        // Must run before any chart is built, because the chart builders read textColor and
        // backgroundColor.
        loadChartColors();


        // Database Connect
        FoodMemoDatabase dbManager = new FoodMemoDatabase(H());

        // e.g. year 2024 and month 3 give "2024-03".
        String yearMonthString = String.format("%04d-%02d", year, month); // 対象年月
        // Same month one year earlier, e.g. "2024-03" becomes "2023-03".
        String yearPreviousMonthString = String.format("%04d-%02d", year-1, month); // 前年の同月

        // List<Bundle>形式で月ごとのデータを取得
        thisMonthList = dbManager.getMonthlySummary(yearMonthString, id);
        lastMonthList = dbManager.getMonthlySummary(yearPreviousMonthString, id);

        List<String> categories = dbManager.getCategoriesByDate(id, "筋トレ", yearMonthString);
        LinearLayout layout = rootView.findViewById(R.id.partial_bars_lines_container);
        for (String category : categories) {

            List<Bundle> dailyMaxList = dbManager.getDailyMaxByCategory(yearMonthString, id, "筋トレ", category);

            // The range chart needs more than two daily rows, the same threshold at which the line
            // and bar charts are shown.
            if(dailyMaxList.size() > 2){
                Bundle statisticsWeight = dbManager.getStatistics(yearMonthString, id, category);

                float monthMin = statisticsWeight.getFloat("MIN", 0);
                float monthMax = statisticsWeight.getFloat("MAX", 0);
                float monthAverage = statisticsWeight.getFloat("AVERAGE", 0);
                LinearLayout currentCard = createRangeChart(category, "最小重量", "最大重量", "平均重量", monthMin, monthMax, monthAverage);
                layout.addView(currentCard);
            }

            LinearLayout lineCard = createLineChart(rootView, "FOOD2", category, dailyMaxList);
            layout.addView(lineCard);

            LinearLayout dailyBarChartCard = createDailyBarChart(rootView, "FOOD2", category, dailyMaxList);
            layout.addView(dailyBarChartCard);

        }

        updateHeaderText();

        LinearLayout partialCalendarCardView = rootView.findViewById(R.id.partial_calendar_container);
        addCalendarView(partialCalendarCardView, bundle);

    }
}
