/*
 * Builds one year's page of weight-training charts and record rows. onCreateView resolves theme
 * colours first, then queries FoodMemoDatabase with a zero-padded year prefix for each
 * strength-training menu of that year. Menus with more than two monthly maxima get a
 * min/max/average horizontal bar card and a twelve-month line chart card; the others get only a
 * hidden line card. Finally LoadTask fetches the year's records off the UI thread and fills the
 * records container with rows that open the date dialog with that record's bundle.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s2_weight_2_graphs;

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

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.FoodAxisFormatter;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_1_date;

/**
 * One year's page, built in onCreateView from the arguments KEY_YEAR, KEY_MONTH and ID. For each exercise
 * menu it adds an optional min/max/average bar card and a monthly line chart card.
 */
public class S2_2_Fragment extends Fragment implements AdapterView.OnItemClickListener, OnChartValueSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read once per instance; createLineChartView checks it against API 23 before resolving the
     * line colour.
     */
    final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private int userId, year, month;
    private int dbVersion;

    private SettingsStore dbHelper;
    private CalendarUtils dataHelper;
    private List thisYearRecords;
    private List lastYearRecords;

    private int foregroundColor;
    private int backgroundColor;

    private View rootView;

    /**
     * Looks up one month's value: returns the FOOD2 string of the first record whose TIMESTAMP is
     * contained in the date key, or "0" when none matches. createLineChartView calls it once per
     * month with a key of the form year-MM.
     */
    private String foods(String date, List foods1) {
        String titleDetailed = "0";

        for (Iterator iter = foods1.iterator(); iter.hasNext(); ) {
            Bundle bundle = (Bundle) iter.next();

            String data = bundle.getString("TIMESTAMP", "");
            // Matches when the record's TIMESTAMP is a substring of the key, so a TIMESTAMP of ""
            // (the default when the key is absent) matches any month.
            boolean contained1 = date.contains(data);

            if (contained1) {
                // May be null when FOOD2 is absent; the caller checks for null as well as for the
                // "0" no-match result.
                titleDetailed = bundle.getString("FOOD2");

                return titleDetailed;
            }
        }
        return titleDetailed;
    }

    /**
     * Must run before any chart is built, because both chart builders copy foregroundColor and
     * backgroundColor. For an undefined night mode foregroundColor keeps its previous value, 0 on
     * the first call.
     */
    private void resolveThemeColors() {
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_YES:
                foregroundColor = Color.WHITE;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                foregroundColor = Color.BLACK;
                break;

            default:
                break;
        }
        TypedValue typedValue = new TypedValue();
        // colorBackground is resolved through the activity's theme with references followed, so
        // typedValue.data holds the final colour value.
        getActivity().getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        backgroundColor = typedValue.data;
    }

    /**
     * Inflates a detached bar card, titles it with the menu name and draws three horizontal bars;
     * the label strings name the bars on the axis and the numbers set their lengths.
     */
    private LinearLayout createBarChartView(String name, String min, String max, String average, Float min_number, Float max_number, Float average_number) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout chartLayout = (LinearLayout)
                inflater.inflate(R.layout.s2_2_fragment_bar_card, null, false);

        TextView nameView = chartLayout.findViewById(R.id.title_bar_chart);
        nameView.setText(name);

        HorizontalBarChart chart = chartLayout.findViewById(R.id.horizontalBarChart);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(10.f);
        // Granularity 10 keeps axis ticks on multiples of 10, the only values XAxisLabelFormatter
        // gives names to.
        xAxis.setValueFormatter(new XAxisLabelFormatter(min, max, average));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setEnabled(false);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0f);
        axisRight.setEnabled(true);

        // Arguments go in the order max, min, average to match fillBarChartData's signature, which
        // places min at x=10, max at x=20 and average at x=30.
        fillBarChartData(chart, Color.argb(255, 255, 7, 0), max_number, min_number, average_number, name);


        chart.setFitBars(true);
        // The bars grow along the value axis over 2.5 seconds.
        chart.animateY(2500);

        Legend l = chart.getLegend();
        l.setXEntrySpace(4.f);

        // Theme colours are applied last, so the chart follows night mode.
        l.setTextColor(foregroundColor);
        xAxis.setTextColor(foregroundColor);
        axisLeft.setTextColor(foregroundColor);
        axisRight.setTextColor(foregroundColor);
        chart.setBackgroundColor(backgroundColor);
        chart.setGridBackgroundColor(backgroundColor);

        return chartLayout;
    }

    // Labels the bars placed at x = 10, 20 and 30.
    private class XAxisLabelFormatter implements IValueFormatter, IAxisValueFormatter {

        private String labelFor20;
        private String labelFor10;
        private String labelFor30;

        /**
         * Maps min to x=10, max to x=20 and average to x=30, the positions fillBarChartData uses
         * for the entries.
         */
        public XAxisLabelFormatter(String min, String max, String average) {
            labelFor20 = max;
            labelFor10 = min;
            labelFor30 = average;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Exact float comparison works because the ticks land on whole multiples of 10; any
            // other value gets a blank label.
            if (value == 30)
                return labelFor30;
            if (value == 20)
                return labelFor20;
            if (value == 10)
                return labelFor10;
            else
                return "";
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Bar value labels print the float as is, e.g. 42.5 shows "42.5" and 60 shows "60.0".
            return value + "";
        }
    }

    private void fillBarChartData(HorizontalBarChart chart, int fillColor, float maxValue, float minValue, float averageValue, String title) {
        String yearString = String.format("%04d-", year);
        int datasetIndex = 0;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        yVals1.add(new BarEntry(10, minValue));
        yVals1.add(new BarEntry(20, maxValue));
        yVals1.add(new BarEntry(30, averageValue));

        // A chart that already holds data gets its first data set's values replaced and is told to
        // recalculate; a freshly inflated chart has none and takes the else branch.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(datasetIndex);
            set1.setValues(yVals1);
            set1.setColor(fillColor);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, title);
            set1.setColor(fillColor);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars 9 wide on positions 10 apart leave a gap of 1 between neighbours.
            data.setBarWidth(9f);


            chart.setData(data);

        }
    }

    /**
     * Inflates a detached line card for one menu and plots, month by month, the value foods finds
     * in yearRecords; the card is returned even when it is hidden.
     */
    private LinearLayout createLineChartView(View view, String key, String title, List yearRecords) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout chartLayout = (LinearLayout)
                inflater.inflate(R.layout.s2_2_fragment_chart_card, null, false);

        TextView nameView = chartLayout.findViewById(R.id.title_line_chart);
        nameView.setText("" + title);

        int recordSize = yearRecords.size();

        LineChart chart = chartLayout.findViewById(R.id.lineChart);

        // Two or fewer monthly records hide the whole card; it is still returned, so the caller
        // can add it unconditionally.
        if (recordSize <= 2) {
            chart.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);
            return chartLayout;
        }

        int lineColorId;
        // Below API 23 the colour stays 0, which as an ARGB value is fully transparent.
        if (sdkVersion >= 23) {
            lineColorId = ContextCompat.getColor(getActivity(), R.color.colorChartLineBlue);
        } else {
            lineColorId = 0;
        }

        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setDrawGridBackground(true);

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);

        String yearString = String.format("%04d-", year);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        List dataObjects = new ArrayList<>();


        if (yearRecords.size() != 0) {
            // One point per month: x runs from 1 to 12 and the key is year-MM with the month
            // zero-padded, e.g. month 3 gives "-03"; the year is formatted with %s here, so it has
            // no padding.
            for (int m = 1; m <= 12; m++) {
                String yearStr = String.format("%s-%02d", year, m);

                String value = foods(yearStr, yearRecords);

                Log.v("value", "[value]" + value);
                // Months with no match ("0") or a null value are left out rather than drawn as
                // zero, so the line joins only recorded months; text that does not parse as a
                // float is skipped too.
                if (value != null && !value.equals("0")) {
                    try {
                        float b = Float.parseFloat(value);
                        yVals1.add(new Entry(m, b));
                    } catch (NumberFormatException e) {
                        e.getStackTrace();
                    }
                }
            }

            LineDataSet set1 = new LineDataSet(yVals1, title + " 最大の重さ");

            set1.setFormSize(5f);
            set1.setDrawFilled(false);

            set1.setForm(Legend.LegendForm.LINE);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            set1.setColor(lineColorId);
            set1.setVisible(true);
            set1.setCircleColor(lineColorId);
            set1.setCircleRadius(2.f);

            set1.setFillAlpha(65);
            set1.setFillColor(lineColorId);
            set1.setHighLightColor(Color.RED);

            set1.setDrawCircleHole(true);

            set1.setFormSize(20f);
            set1.setValueTextSize(10f);


            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);





            chart.setData(data);

            int bgColor = Color.WHITE;
            chart.setBackgroundColor(bgColor);
        } else {
            chart.setBackgroundColor(Color.BLACK);
        }

        // The line is drawn left to right over 0.8 seconds.
        chart.animateX(800);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        YAxis mChartYRight = chart.getAxisRight();
        mChartYRight.setEnabled(false);

        // The key is "FOOD2" from onCreateView, the same field foods reads for the plotted values.
        FoodAxisFormatter formatter = new FoodAxisFormatter(key);

        YAxis mChartY = chart.getAxisLeft();
        mChartY.setValueFormatter(formatter);
        mChartY.setAxisMinimum(0.f);
        mChartY.setTextColor(Color.BLACK);
        // Granularity 1, once enabled, keeps left-axis ticks at least 1 unit apart.
        mChartY.setGranularity(1f);

        mChartY.setDrawZeroLine(true);
        mChartY.setGranularityEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);

        // Granularity 1 gives one tick per month, each labelled like 3月.
        xAxis.setValueFormatter(new MonthAxisFormatter());
        xAxis.setGranularity(1f);

        chart.getLegend().setEnabled(true);
        // A maximum of 0 visible values keeps value labels from being drawn on the points.
        chart.setMaxVisibleValueCount(0);

        // These calls override the black set above, so text follows the theme; the two background
        // calls below likewise override the white or black set earlier.
        l.setTextColor(foregroundColor);
        xAxis.setTextColor(foregroundColor);
        mChartY.setTextColor(foregroundColor);


        chart.setBackgroundColor(backgroundColor);
        chart.setGridBackgroundColor(backgroundColor);

        return chartLayout;
    }

    private class MonthAxisFormatter implements IValueFormatter, IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // %.0f rounds to a whole number, so 3.0 becomes "3月".
            return String.format("%.0f月", value);
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Value labels keep the decimal, e.g. 3.0 gives "3.0月".
            return "" + value + "月";
        }
    }


    /**
     * Inflates one table row from a record bundle, filling the date, NAME, WEIGHT, NUMBER and SET
     * fields; LoadTask calls it from its background search.
     */
    private LinearLayout createRecordView(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final LinearLayout recordView = (LinearLayout) inflater.inflate(R.layout.s1_40_record_open_table, null);

        String timeStamp = bundle.getString("TIMESTAMP", "");
        List dataObjects = new ArrayList<>();

        recordView.setBackgroundColor(Color.rgb(255, 255, 255));

        TextView riseElementView = recordView.findViewById(R.id.date);


        // Spaces in TIMESTAMP become dashes, and parts 1 and 2 give month/day, e.g. "YYYY-MM-DD
        // hh:mm" becomes "MM/DD"; this needs at least three dash-separated parts. An empty
        // TIMESTAMP leaves the layout's own date text.
        if (!TextUtils.isEmpty(timeStamp)) {
            String days = timeStamp.replaceAll(" ", "-");
            String date_detailed = days.split("-")[1] + "/" + days.split("-")[2];
            riseElementView.setText(date_detailed);
        }


        String dateDetailed = String.format("%s-%s", year, month);

        // One listener serves the row and its four text views, so a tap on any of them opens the
        // edit dialog with this record's bundle.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(bundle);
            }
        };
        recordView.setOnClickListener(onClickListener);

        TextView nameView = recordView.findViewById(R.id.name);
        nameView.setText(bundle.getString("NAME"));
        nameView.setOnClickListener(onClickListener);

        TextView weightView = recordView.findViewById(R.id.weight);
        // WEIGHT and NUMBER get the kg and 回 units appended; a missing key shows as "null"
        // followed by the unit.
        weightView.setText(bundle.getString("WEIGHT") + " kg");
        weightView.setOnClickListener(onClickListener);

        TextView numberView = recordView.findViewById(R.id.number);
        numberView.setText(bundle.getString("NUMBER") + "回");
        numberView.setOnClickListener(onClickListener);

        TextView setView = recordView.findViewById(R.id.set);
        setView.setText(bundle.getString("SET"));
        setView.setOnClickListener(onClickListener);
        return recordView;
    }

    /**
     * Adds KEY_ONCLICK_DIALOG to the record's own bundle and passes that same object as the
     * dialog's arguments, so the dialog sees every record field; "date" is the same tag the
     * activity uses.
     */
    private void showEditDialog(Bundle origin) {
        String onClickStr = getResources().getString(R.string.dialogDateMonth);

        origin.putString("KEY_ONCLICK_DIALOG", onClickStr);

        Dialog_muscle_1_date dateFragment = Dialog_muscle_1_date.newInstance();
        dateFragment.setArguments(origin);
        dateFragment.show(getFragmentManager(), "date");
    }

    /**
     * Clears the records container on the UI thread, builds rows in doInBackground, then adds them
     * in onPostExecute. A task runs once, so each new view starts its own.
     */
    private class LoadTask extends AsyncTask {

        private LinearLayout containerView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.v("onPreExecute", "onPreExecute");

            // The container is looked up and cleared on the UI thread before the background work
            // starts; rootView must already be set.
            containerView = rootView.findViewById(R.id.recordsView);
            containerView.removeAllViews();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return search((String[]) params);
        }

        /**
         * One non-empty argument selects getRecordsSorted by prefix; two non-empty arguments
         * select the range query. Both are limited to userId and the 筋トレ category. onCreateView
         * passes one argument, the year prefix.
         */
        protected List search(String... params) {
            FoodMemoDatabase foodDb = new FoodMemoDatabase(getActivity());

            List yearRecords = null;
            if (!TextUtils.isEmpty(params[0]) && params.length == 1) {
                yearRecords = foodDb.getRecordsSorted(params[0], userId, "筋トレ");
            } else if (params.length == 2 && !TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[1])) {
                yearRecords = foodDb.getStrengthOrBodyweightRecordsRange(params[0], params[1], userId, "筋トレ");
            }

            // Rows are inflated here, off the UI thread, and attached only in onPostExecute.
            List<LinearLayout> rows = new ArrayList<>();
            for (Iterator recIt = yearRecords.iterator(); recIt.hasNext(); ) {
                Bundle bundle = (Bundle) recIt.next();
                LinearLayout recordView = createRecordView(bundle);
                rows.add(recordView);
            }
            return rows;
        }

        @Override
        protected void onPostExecute(Object views) {
            // onPostExecute runs on the UI thread, which is where the rows can be added to the
            // container.
            List<LinearLayout> rows = (List<LinearLayout>) views;
            addRows(rows);
        }

        protected void addRows(List<LinearLayout> rows) {
            super.onPostExecute(rows);
            for (LinearLayout row : rows) {
                containerView.addView(row);
            }
        }
    }

    /**
     * The arguments are the year bundle from the activity's adapter with ID added; without
     * arguments the year stays 0, the prefix becomes "0000-" and the year label is left blank.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("KEY_YEAR");
            month = bundle.getInt("KEY_MONTH");
            userId = bundle.getInt("ID");
        }
        dataHelper = new CalendarUtils();

        // Colours must be known before the cards below are built.
        resolveThemeColors();

        // rootView is set before LoadTask starts, because its onPreExecute finds the records
        // container through it.
        rootView = inflater.inflate(R.layout.s2_2_fragment, container, false);

        FoodMemoDatabase foodDb = new FoodMemoDatabase(getActivity());

        // Zero-padded prefixes, e.g. year 5 gives "0005-" and the previous year "0004-".
        String target = String.format("%04d-", year);
        String lastYearString = String.format("%04d-", year - 1);
        thisYearRecords = foodDb.getAllEntriesInMonth(target, userId);
        lastYearRecords = foodDb.getAllEntriesInMonth(lastYearString, userId);

        dbHelper = new SettingsStore(getActivity());

        List workCategories = foodDb.getCategoryNamesByDate(userId, "筋トレ", target);

        LinearLayout chartsLayout = rootView.findViewById(R.id.charts);

        for (Iterator iter1 = workCategories.iterator(); iter1.hasNext(); ) {
            String menuName = (String) iter1.next();

            List maxRecords = foodDb.getMonthlyMax(target, userId, "筋トレ", menuName);

            // The bar card needs more than two monthly maxima, the same threshold at which
            // createLineChartView shows its card, so a menu shows both cards or neither.
            if (maxRecords.size() > 2) {
                Bundle minMaxBundle = foodDb.getStatistics(target, userId, menuName);

                // Any statistic missing from the bundle defaults to 0.
                float minNumber = minMaxBundle.getFloat("MIN", 0f);
                float maxNumber = minMaxBundle.getFloat("MAX", 0f);
                float averageNumber = minMaxBundle.getFloat("AVERAGE", 0f);
                String min = "最小重量";
                String max = "最大重量";
                String average = "平均重量";


                LinearLayout chartView = createBarChartView(menuName, min, max, average, minNumber, maxNumber, averageNumber);
                chartsLayout.addView(chartView);
            }

            // The line card is always added; createLineChartView hides it itself when there are
            // two or fewer records.
            LinearLayout fragments = createLineChartView(rootView, "FOOD2", menuName, maxRecords);
            chartsLayout.addView(fragments);
        }

        LinearLayout cardView = rootView.findViewById(R.id.cardLayout);

        TextView yearView = rootView.findViewById(R.id.yearText);
        if (year == 0) {
            yearView.setText("");
        } else {
            yearView.setText(year + "年 ");
        }

        // A one-element array makes search take the prefix query.
        new LoadTask().execute(new String[]{target});
        return rootView;
    }

    /**
     * The four callbacks below satisfy the implemented listener interfaces and have empty bodies.
     */
    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
