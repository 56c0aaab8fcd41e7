/*
 * Builds the charts for one month's page. onViewCreated takes year and month from the arguments
 * and the id from SettingsStore, and loads that month's entries and the same month a year earlier.
 * For every category with records that month, it adds up to three cards to a container: a
 * min/max/average horizontal bar chart, a per-day line chart and a daily bar chart. It then sets
 * the header and puts in a calendar that highlights days with records. loadChartColors must run
 * before any chart builder, because the builders read the textColor and backgroundColor fields it
 * sets.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import calendar.view.MonthCalendarView;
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
    /**
     * All entries of the page's month, filled in onViewCreated; createLineChart reads its size.
     */
    private List<Bundle> thisMonthList;
    /**
     * Entries for the same month one year earlier, loaded in onViewCreated.
     */
    private List<Bundle> lastMonthList;
    /**
     * year and month stay 0 when the fragment has no arguments, and updateHeaderText treats year 0
     * as no header.
     */
    private int year;
    private int month;
    private int argId;
    /**
     * textColor and backgroundColor are set by loadChartColors. If night mode is neither yes nor
     * no, textColor keeps its previous value, 0 at first.
     */
    private int textColor;
    private int backgroundColor;
    /**
     * Month is not padded, so year Y and month 5 give "Y年 5月"; year 0 clears the text.
     */
    private void updateHeaderText() {
        TextView rootTextView = rootView.findViewById(R.id.fragment_word_TextView);
        if (year != 0) {
            String headerText = year + "年 " + month + "月";
            rootTextView.setText(headerText);
        } else {
            rootTextView.setText("");
        }
    }
    /**
     * The axis label rounds the value to a whole number and adds 日, so 3.0 becomes "3日". The value
     * label adds 月 to the raw float, so 5.0 becomes "5.0月".
     */
    private class DayLabelFormatter implements IValueFormatter, IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.format("%.0f日", value);
        }

        @Override
        public String getFormattedValue(float v, Entry e, int dataSetIndex, ViewPortHandler vp) {
            return v + "月";
        }
    }
    /**
     * Gives axis text only at the x positions 10, 20 and 30 that updateRangeChart uses for min,
     * max and average. The constructor takes min, max, average in that order.
     */
    private class RangeLabelFormatter implements IValueFormatter, IAxisValueFormatter {
        private String maxLabel;
        private String minLabel;
        private String avgLabel;

        public RangeLabelFormatter(String minLabel, String maxLabel, String avgLabel) {
            this.maxLabel = maxLabel;
            this.minLabel = minLabel;
            this.avgLabel = avgLabel;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if(value == 10f){
                return minLabel;
            }
            if(value == 20f){
                return maxLabel;
            }
            if(value == 30f){
                return avgLabel;
            }
            // Every other tick, such as 0 or 40 at granularity 10, gets an empty label.
            return ""; // BarEntryに対してxValueと該当するLabelがない場合
        }

        @Override
        public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler vp) {
            // The bar value is shown as the plain float, so 62.5 shows as "62.5".
            return value + "";
        }

    }
    /**
     * An entry matches when its TIMESTAMP appears inside the date string, and the first match in
     * list order wins. It returns that entry's FOOD2, which may be null. With no match it returns
     * "0", which the caller treats as no point.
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
    /**
     * Inflates a card with a bar chart. If dataList has two rows or fewer, the card is hidden and
     * returned as it is. Otherwise each row whose FOOD2 is a non-zero number becomes one bar at
     * the next x position from 1, in list order rather than by day.
     */
    private LinearLayout createDailyBarChart(View view, String unit, String titleKey, List<Bundle> dataList) {

        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(getActivity()).
                inflate(R.layout.partial_bars_lines_2, null);

        // カテゴリ名をタイトルに設定
        TextView titleTextView = rootlinearLayout.findViewById(R.id.partial_BarsLines_2_TitleTextView);
        titleTextView.setText(titleKey);

        int size = dataList.size();
        // BarChart
        BarChart monthOfflineChart = rootlinearLayout.findViewById(R.id.partial_BarsLines_2_BarChart);

        // Two or fewer rows hide the whole card. This matches the range-chart threshold in onViewCreated, so
        // a category's charts show or hide together.
        if (size <= 2) { // カテゴリのデータが2行以下の場合
            monthOfflineChart.setVisibility(View.GONE);
            // BarChartを含むLinearLayout自体も非表示にする
            rootlinearLayout.setVisibility(View.GONE);

            return rootlinearLayout; // データが2点以下の場合はLayout自身も非表示
        }
        monthOfflineChart.setDrawBarShadow(false);
        monthOfflineChart.setDrawValueAboveBar(true);
        monthOfflineChart.getDescription().setEnabled(false);
        monthOfflineChart.setMaxVisibleValueCount(60);
        monthOfflineChart.setPinchZoom(false);
        monthOfflineChart.setDrawGridBackground(false);
        monthOfflineChart.getAxisRight().setEnabled(false);

        new MonthAxisFormatter(monthOfflineChart);

        XAxis xAxis = monthOfflineChart.getXAxis(); // X軸のオブジェクトを取得
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Set entry label in bar
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new DayLabelFormatter());
        // With the x axis disabled, the DayLabelFormatter labels set above are not drawn on this
        // chart.
        xAxis.setEnabled(false);

        // y-axis
        FoodAxisFormatter axisFormatter = new FoodAxisFormatter(unit);
        YAxis yAxis = monthOfflineChart.getAxisLeft();
        yAxis.setValueFormatter(axisFormatter);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        // A floor of 0 keeps every bar measured from zero.
        yAxis.setAxisMinimum(0f);

// legend
        Legend monthOfflineChartLegend = monthOfflineChart.getLegend();
        monthOfflineChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        monthOfflineChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        monthOfflineChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        monthOfflineChartLegend.setDrawInside(false);
        monthOfflineChartLegend.setForm(Legend.LegendForm.SQUARE);
        monthOfflineChartLegend.setFormSize(9f); // label_form size
        monthOfflineChartLegend.setTextSize(11f); // font size
        monthOfflineChartLegend.setXEntrySpace(4); // x_offset_legend

// data
        List<BarEntry> yVals = new ArrayList<>();
        // Only rows that become bars use up an x position. For example, FOOD2 values "40", "0",
        // "45" give bars at x=1 (40) and x=2 (45), and null or unparsable values are skipped the
        // same way.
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
                        e.getStackTrace();
                    }
                }
            }


            // color
            int primaryColor = Color.argb(255, 255, 161, 0);

            // A chart taken from a freshly inflated layout has no data yet, so the else branch
            // builds the data set here.
            if (monthOfflineChart.getData() != null &&
                    monthOfflineChart.getData().getDataSetCount() > 0) {
                ((BarDataSet) monthOfflineChart.getData().getDataSetByIndex(0)).setValues(yVals);
                monthOfflineChart.getData().notifyDataChanged();
                monthOfflineChart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(yVals,
                        titleKey);

                set1.setColors(primaryColor);
                set1.setDrawIcons(false);
                // Value labels are off, so only bar heights and the y axis show the numbers.
                set1.setDrawValues(false);

                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData barData = new BarData(dataSets);
                barData.setValueTextSize(9f);
                barData.setBarWidth(0.8f);

                monthOfflineChart.setData(barData);
            }
            monthOfflineChartLegend.setTextColor(textColor);
            xAxis.setTextColor(textColor);
            yAxis.setTextColor(textColor);
            monthOfflineChart.setBackgroundColor(backgroundColor);
            monthOfflineChart.setGridBackgroundColor(backgroundColor);
        }
        return rootlinearLayout;
    }
    private void loadChartColors() {
        // The mask keeps only the night-mode bits, and text colour is black in light mode and
        // white in dark mode.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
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
        // The background is the theme's colorBackground attribute, resolved through references, so
        // the charts blend into the page.
        getActivity().getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        backgroundColor = typedValue.data;
    }

    /**
     * In a horizontal bar chart the x axis runs vertically and carries the min/max/average labels.
     * The left value axis is hidden and the right one is drawn from 0. The Float arguments are
     * unboxed when passed to updateRangeChart, so none of them may be null.
     */
    private LinearLayout createRangeChart(String titleText, String minLabel, String maxLabel, String avgLabel, Float minValue, Float maxValue, Float avgValue) {
        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.partial_horizontal_bar_chart_labels, null);

        TextView titleTextView = rootlinearLayout.findViewById(R.id.partial_HorizontalBarChartLabels_TitleTextView);
        titleTextView.setText(titleText);

        HorizontalBarChart chart = rootlinearLayout.findViewById(R.id.partial_HorizontalBarChartLabels_HorizontalBarChart);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Granularity 10 matches the spacing of the bar positions 10, 20 and 30, so each bar gets
        // one label.
        xAxis.setGranularity(10f);
        xAxis.setValueFormatter(new RangeLabelFormatter(minLabel, maxLabel, avgLabel));

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setEnabled(false);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setEnabled(true);

        int color = Color.argb(255, 255, 7, 0);
        // The arguments go in max, min, average order to match updateRangeChart's parameter list.
        updateRangeChart(chart, color, maxValue, minValue, avgValue, titleText);

        chart.setFitBars(true);
        chart.animateY(2500);

        Legend legend = chart.getLegend();
        legend.setXEntrySpace(4);

        // テキストと背景の色を設定
        legend.setTextColor(textColor);
        xAxis.setTextColor(textColor);
        yAxisLeft.setTextColor(textColor);
        yAxisRight.setTextColor(textColor);

        chart.setBackgroundColor(backgroundColor);
        chart.setGridBackgroundColor(backgroundColor);

        return rootlinearLayout;
    }


    /**
     * Puts min, max and average at x 10, 20 and 30. For example, min 40, max 60 and average 52.5
     * draw bars of 40, 60 and 52.5 in that order. A bar width of 9 on a spacing of 10 leaves a gap
     * of 1 between bars. The data set label is the category name passed in.
     */
    private void updateRangeChart(HorizontalBarChart chart, int color, float monthMaxOfflineData, float monthMinOfflineData, float monthAverageData, String DrugName) {
        String yearMonthString = String.format("%04d-", year);
        List<BarEntry> yVals = new ArrayList<>();
        yVals.add(new BarEntry(10f, monthMinOfflineData));
        yVals.add(new BarEntry(20f, monthMaxOfflineData));
        yVals.add(new BarEntry(30f, monthAverageData));

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            set1.setColor(color);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals, DrugName);
            set1.setColor(color);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(9f);

            chart.setData(barData);
        }
    }
    /**
     * Uses the same rule of two rows or fewer to hide the card. Otherwise it looks up FOOD2 for
     * each day 1 to 31 of the page's month and plots a point at x = day only where the value is a
     * non-zero number.
     */
    private LinearLayout createLineChart(View view, String unit, String key, List<Bundle> dataList) {
        LinearLayout rootlinearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.partial_line_chart, null);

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
        // The line, fill and circle color is the accent color on all API levels.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            color = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        } else {
            color = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        }

        // Chart setup
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);

        String yearMonthString = String.format("%04d-", year);
        List<Entry> yVals = new ArrayList<>();
        new ArrayList<>();
        int index = thisMonthList.size();

        if (dataList.size() != 0) {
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
            LineDataSet set = new LineDataSet(yVals, ""+key);
            set.setFormSize(5f);
            set.setDrawFilled(false);
            set.setForm(Legend.LegendForm.LINE);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(color); // 色
            set.setVisible(true);
            set.setCircleColor(color); // highlight line color
            set.setCircleRadius(2f); // highlight Line width
            set.setFillAlpha(65);  // circle size
            set.setFillColor(color);  // circle editColor
            set.setHighLightColor(Color.RED);  // circle hole editColor ビルトインの色を使う
            set.setDrawCircleHole(true);  // holeを空洞にする
            set.setFormSize(20);
            set.setValueTextSize(10f);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data

            lineChart.setData(data);

        } else {
            lineChart.setBackgroundColor(Color.BLACK);
        }
        lineChart.animateX(800);
        // legend
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(Color.BLACK);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // y_axis
        lineChart.getAxisRight().setEnabled(false);
        FoodAxisFormatter axisFormatter = new FoodAxisFormatter(unit);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setValueFormatter(axisFormatter);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(1f);
        yAxis.setDrawZeroLine(true);
        yAxis.setGranularityEnabled(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new DayLabelFormatter());
        xAxis.setGranularity(1f);
        lineChart.getLegend().setEnabled(true);
        // The library draws value labels only while the entry count is below this limit, so 0
        // hides the number beside every point.
        lineChart.setMaxVisibleValueCount(0);
        // テキストと背景の色を設定
        legend.setTextColor(textColor);
        xAxis.setTextColor(textColor);
        yAxis.setTextColor(textColor);
        lineChart.setBackgroundColor(backgroundColor);
        lineChart.setGridBackgroundColor(backgroundColor);
        return rootlinearLayout;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Kept in rootView because onViewCreated and the chart helpers look up views through it.
        rootView = inflater.inflate(R.layout.fragment_word_1, container, false);
        return rootView;
    }


    /**
     * The host must be S1_1_W_Activity because of the cast. It asks the database for the days of
     * the month key (month 5 gives a key ending in "-05") that have records under "筋トレ", and
     * builds a MonthCalendarView that highlights them. removeAllViews runs first, so calling this
     * again replaces the calendar rather than adding a second one.
     */
    public void addCalendarView(LinearLayout targetPartialCalendarCardView, Bundle bundle) {
        S1_1_W_Activity activity = (S1_1_W_Activity) getActivity();

        int calendarYear = bundle.getInt("KEY_YEAR");
        int calendarMonth = bundle.getInt("KEY_MONTH");

        String yearMonthString = String.format("%04d-%02d", calendarYear, calendarMonth);
        FoodMemoDatabase dbManager = new FoodMemoDatabase(activity);
        List<Bundle> eventList = dbManager.getDaysInMonth(yearMonthString, "筋トレ");

        //Calendar instance
        MonthCalendarView builder = new MonthCalendarView(calendarYear, calendarMonth, activity);

        // Reflect a schedule on the calendarHeader.
        builder.setHighlightedDays(eventList);
        // Calendar as view
        View view = builder.createView();

        targetPartialCalendarCardView.removeAllViews();
        targetPartialCalendarCardView.addView(view);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("KEY_YEAR");
            month = bundle.getInt("KEY_MONTH");
            argId = bundle.getInt("ID");
        }

        // Every query below uses the id from SettingsStore, and the title is the app name followed
        // by that id's menu name.
        settings = new SettingsStore(getActivity());
        int id = settings.getId();

        String title = getResources().getString(R.string.muscle_app) +
                settings.getMenuName(id);
        getActivity().setTitle(title);

        // Must run before any card is built, because the chart builders apply textColor and
        // backgroundColor.
        loadChartColors();


        // Database Connect
        FoodMemoDatabase dbManager = new FoodMemoDatabase(getActivity());

        String yearMonthString = String.format("%04d-%02d", year, month); // 対象年月
        // Only the year is lowered and the month is kept, so month 1 maps to month 1 of the year
        // before.
        String yearPreviousMonthString = String.format("%04d-%02d", year-1, month); // 前年の同月

        // List<Bundle>形式で月ごとのデータを取得
        thisMonthList = dbManager.getAllEntriesInMonth(yearMonthString, id);
        lastMonthList = dbManager.getAllEntriesInMonth(yearPreviousMonthString, id);

        // The categories that have "筋トレ" records in the page's month decide which card groups
        // appear.
        List<String> categories = dbManager.getCategoryNamesByDate(id, "筋トレ", yearMonthString);
        LinearLayout layout = rootView.findViewById(R.id.partial_bars_lines_container);
        for (String category : categories) {

            List<Bundle> dailyMaxList = dbManager.getDailyMax(yearMonthString, id, "筋トレ", category);

            // Statistics keys that are missing default to 0, so that bar has zero length.
            if(dailyMaxList.size() > 2){
                Bundle statisticsWeight = dbManager.getStatistics(yearMonthString, id, category);

                float monthMin = statisticsWeight.getFloat("MIN", 0);
                float monthMax = statisticsWeight.getFloat("MAX", 0);
                float monthAverage = statisticsWeight.getFloat("AVERAGE", 0);
                LinearLayout currentCard = createRangeChart(category, "最小重量", "最大重量", "平均重量", monthMin, monthMax, monthAverage);
                layout.addView(currentCard);
            }

            // For each category the cards are added in the order range, line, daily bars, and
            // createLineChart and createDailyBarChart hide their own cards when there are too few
            // rows.
            LinearLayout lineCard = createLineChart(rootView, "FOOD2", category, dailyMaxList);
            layout.addView(lineCard);

            LinearLayout dailyBarChartCard = createDailyBarChart(rootView, "FOOD2", category, dailyMaxList);
            layout.addView(dailyBarChartCard);

        }

        updateHeaderText();

        LinearLayout partialCalendarCardView = rootView.findViewById(R.id.partial_calendar_container);
        // The calendar reads year and month from the argument Bundle, so it is added only when
        // arguments exist.
        if (bundle != null) {
            addCalendarView(partialCalendarCardView, bundle);
        }

    }
}
