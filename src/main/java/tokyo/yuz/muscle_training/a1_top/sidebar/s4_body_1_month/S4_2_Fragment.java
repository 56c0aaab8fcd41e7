/*
 * Shows one month of bodyweight-training records for the item passed in the fragment arguments.
 * onViewCreated reads the year, month and item id and resolves the theme colours. For each
 * category name logged that month, it asks the database for that name's rows and builds two
 * MPAndroidChart line charts, one plotting FOOD4 and one FOOD6 against each row's timestamp. It
 * then sets the activity title from the stored menu name and fills the summary container with a
 * month calendar whose days with records are highlighted. The chart builders rely on fields set
 * earlier in onViewCreated: the theme colours, year and currentRecords.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s4_body_1_month;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.DateTimeUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import calendar.view.MonthCalendarView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * Expects S4_1_Activity as its host, because addSummaryView casts to it, and expects KEY_YEAR,
 * KEY_MONTH and ID in its arguments.
 */
public class S4_2_Fragment extends Fragment {

    final int sdkVersion = Build.VERSION.SDK_INT;
    private View rootView;
    private int textColor;
    private int backgroundColor;
    private SettingsStore dbHelper; // データベースヘルパー
    /**
     * Copied from the arguments in onViewCreated; on a new fragment with no arguments they stay 0,
     * so the month key becomes "0000-00".
     */
    private int year, month, itemId;
    /**
     * All entries for the item in the selected month, and in the same month one year earlier.
     */
    private List currentRecords, previousRecords;
    private CalendarUtils timeHelper;

    /**
     * Only inflates the layout, with attachToRoot false so the fragment framework attaches it; all
     * lookups and data loading wait for onViewCreated, when the view hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 例えば, 画面生成のロジックをFragment 用XMLに書く場合
        rootView = inflater.inflate(R.layout.a4_stat_muscle, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ///////////////
        Bundle args = getArguments();
        if (args != null) {
            year = args.getInt("KEY_YEAR");
            month = args.getInt("KEY_MONTH");
            itemId = args.getInt("ID");
        }
        // UI コンポーネントの際初期化
        timeHelper = new CalendarUtils();

        // Must run before any chart is built, because both chart builders read textColor and
        // backgroundColor.
        applyThemeColors();

        FoodMemoDatabase foodDb = new FoodMemoDatabase(getActivity());
        // Both keys use a zero-padded four-digit year and two-digit month, and the second steps
        // back one year in the same month: year 123, month 4 gives "0123-04" and "0122-04".
        String selectedMonth = String.format("%04d-%02d", year, month);
        String selectedMonthLY = String.format("%04d-%02d", (year-1), month);

        int itemCode = itemId;
        String category = "自重トレーニング"; // 取得したい食事データのカテゴリ
        currentRecords = foodDb.getAllEntriesInMonth(selectedMonth, itemCode);
        previousRecords = foodDb.getAllEntriesInMonth(selectedMonthLY, itemCode);
        // Each name returned here gets its own pair of charts below, so the category literal must
        // match the one passed to the per-name row query.
        List<String> displayedNames = foodDb.getCategoryNamesByDate(itemCode, "自重トレーニング", selectedMonth);

        // Charts are appended in loop order: for each name, the reps chart first and then the sets
        // chart.
        ViewGroup rootView1 = (LinearLayout)rootView .findViewById(R.id.lytLis2);
        for (String item : displayedNames) {
            // The same row list feeds both charts; each chart picks its own column from it.
            List<Bundle> ticklist = foodDb.getFood4AndFood6ByDate(selectedMonth,itemCode, category, item);

            // A chart with too few rows comes back with visibility GONE but is still added, so it
            // takes no space in the list.
            LinearLayout parent = createRepsChart(rootView, "FOOD2", item, ticklist);
            rootView1.addView(parent);

            LinearLayout parent1 = createSetsChart(rootView, "FOOD2", item, ticklist);
            rootView1.addView(parent1);

        }
        // 初期化
        dbHelper = new SettingsStore(getActivity());

        // ActionBar タイトルを変更
        int selTag = dbHelper.getId();
        // The title name comes from whichever id the settings store currently holds, not from the
        // ID argument.
        String Name = dbHelper.getMenuName(selTag);

        // ActionBar タイトルの変更
        getActivity().setTitle("自重トレーニング 記録 " + Name);

        ///////////////
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.lyt_sum);
        // Passes the raw arguments bundle; addSummaryView reads the year and month from it again
        // rather than from the fields.
        addSummaryView(linearLayout, args);
        ///////////////

    }

    private LinearLayout createRepsChart(View rootView, String brcd, String key, List<Bundle> records) {
        // A. 親コンテナとLineChartを生成
        LinearLayout parentLayout = (LinearLayout) LayoutInflater.from(getActivity() ).inflate(R.layout.chartline1, null );
        // B. chart title部は chart親部品に含まれているので 親部品から基準ポインターを拾い参照する
        TextView textView = (TextView) parentLayout.findViewById(R.id.chart_title);
        textView.setText(key + " 回数/秒数" );

        // C. LineChartを見つけラインリレーション情報を得る
        int childCount = records.size();

        LineChart lineChart = (LineChart) parentLayout.findViewById(R.id.line_chart);
        // A chart needs at least three rows: with records.size() of 2 the else branch hides the
        // whole container, and with 3 the chart is configured and shown. The count includes rows
        // later skipped for a null, "0" or unparsable value, so a shown chart can hold fewer than
        // three points.
        if(childCount > 2) {
            int color1 = ContextCompat.getColor(getActivity() , R.color.SBLUE1);
            int color2 = ContextCompat.getColor(getActivity() , R.color.SGREEN1);
            int color3 = ContextCompat.getColor(getActivity() , R.color.SORANGE1);
        // C. LineChartにターゲット List<Bundle> parameterに蓄えた表示用データをセット
        // ターゲットをドラッグできるようにする
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // ズーム機能をオンにする
        lineChart.setScaleEnabled(true);
        // グリッド背景を描画する
        lineChart.setDrawGridBackground(true);
        // 説明文 のonオフ
        lineChart.getDescription().setEnabled(false);
        // Enable touch gestures
        lineChart.setTouchEnabled(true);
        // Enable scaling and dragging
        lineChart.setPinchZoom(true);

        String  selectedMonth = String.format("%04d-", year);
        // 1. Y軸のデータ (線グラフ用参照情報を追加する)
        ArrayList<Entry> yAxisData1 = new ArrayList<>();
        ArrayList<Entry> yAxisData2 = new ArrayList<>();
        ArrayList<Entry> yAxisData3 = new ArrayList<>();

            // Dereferences the field loaded in onViewCreated, so this method must only run after
            // currentRecords has been assigned.
            currentRecords.size();
            if(records.size() != 0) {
                for (Bundle item : records) {
                    // The parsed epoch becomes the point's x value, which DayAxisFormatter later
                    // turns back into a day of the month.
                    long timestamp = DateTimeUtils.parseDateTimeToEpoch(item.getString("TIMESTAMP"));
                    String listcode = item.getString("FOOD4");
                    String price = item.getString("FOOD6");

                    // Only null and the exact string "0" are excluded, so "0.0" still parses to 0
                    // and is plotted. Text that Float.parseFloat rejects is dropped and the loop
                    // continues with the next row.
                    if (listcode != null && !listcode.equals("0")) {
                        try {
                            float floatValue = Float.parseFloat(listcode);
                            yAxisData1.add(new Entry(timestamp, floatValue));
                        } catch (NumberFormatException e) {
                            e.getStackTrace();
                        }
                    }
                }

            // yAxisData2 stays empty. dataSet2 is styled alongside dataSet1, but only dataSet1 is
            // added to the chart data below.
            LineDataSet dataSet1 = new LineDataSet(yAxisData1, "回数/秒数");
            LineDataSet dataSet2 = new LineDataSet(yAxisData2, "セット数");

            dataSet1.setFormSize(5f); // テキストサイズ変更
            dataSet2.setFormSize(5f); // テキストサイズ変更

            dataSet1.setDrawFilled(false); // 値表示OFF
            dataSet2.setDrawFilled(false); // 値表示OFF

            dataSet1.setForm(Legend.LegendForm.LINE);
            dataSet2.setForm(Legend.LegendForm.LINE);

            dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);

            dataSet1.setColor(color1);  // 線の色
            dataSet2.setColor(color2);  // 線の色

            dataSet1.setVisible(true);
            dataSet2.setVisible(true);

            dataSet1.setCircleColor(color1);
            dataSet2.setCircleColor(color2);
            // 線の太さ
            dataSet1.setCircleRadius(1f);
            dataSet2.setCircleRadius(1f);

            dataSet1.setFillAlpha(30);
            dataSet2.setFillAlpha(30);
            dataSet1.setFillColor(color3);
            dataSet2.setFillColor(color3);
            dataSet1.setHighLightColor(Color.RED);
            dataSet2.setHighLightColor(Color.GREEN);
            dataSet1.setDrawCircleHole(true);
            dataSet2.setDrawCircleHole(true);

            // This second setFormSize call replaces the 5f set above, so the legend forms end up
            // at 20f.
            dataSet1.setFormSize(20f); // ノードのテキストサイズ変更
            dataSet2.setFormSize(20f); // ノードのテキストサイズ変更

            dataSet1.setValueTextSize(10f); // ノードの円半径
            dataSet2.setValueTextSize(10f); // ノードの円半径

            ArrayList dataSets = new ArrayList<>();

            // With a single data set, the chart draws one line against the left axis.
            dataSets.add(dataSet1);

            // 表示データ・表示形式パーツ 3
            LineData  data = new LineData(dataSets);
            lineChart.setData(data);
            // 背景色
            lineChart.setBackgroundColor(Color.WHITE);
        } else {
            lineChart.setBackgroundColor(Color.BLACK);
        }
                // Runs an 800 ms animation along the x axis when the chart is drawn.
                lineChart.animateX(800); // アニメーション
            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE); // SQUARE → CIRCLE
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            // 右軸
            YAxis rightAxis = lineChart.getAxisRight();
            // With the right axis disabled, only the left axis shows labels, and the formatter
            // below is set on that axis.
            rightAxis.setEnabled(false);
            rightAxis.setGranularity(1.0f);
            // 左軸
            UnitAxisFormatter formatter = new UnitAxisFormatter(brcd);
            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setValueFormatter(formatter);
            yAxis.setGranularity(1.0f);
            yAxis.setDrawZeroLine(true); // ← 横線 0に貫通させる。
            yAxis.setGranularityEnabled(true);

            // X軸
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new DayAxisFormatter());  // X軸のラベルを日付表記のフォーマッターに設定
            xAxis.setGranularity(1.0f);

            legend.setEnabled(true);
            lineChart.setMaxVisibleValueCount(0); // 線上の値表示なし

            legend.setTextColor(textColor); // ax1,ay1,ay2ライン名色
            xAxis.setTextColor(textColor);
            yAxis.setTextColor(textColor);

            // Replaces the white or black background set above, so every shown chart ends up with
            // the theme's background colour.
            lineChart.setBackgroundColor(backgroundColor); // バックグラウンドカラー
            lineChart.setGridBackgroundColor(backgroundColor); // グリッド１枠の背景色

        } else {
            // データが２件以下ならグラフを表示しない
            lineChart.setVisibility(View.GONE);
            // Hiding parentLayout rather than only the chart also hides the title, so a name with
            // too few rows leaves nothing visible.
            parentLayout.setVisibility(View.GONE);
        }// ここまでの parameterListが２以上だったらグラフを作る

        // D. 親コンテナを返す
        return parentLayout;
    }

    /**
     * Same steps as createRepsChart, but it plots FOOD6 (sets). It also differs in its title, its
     * line colour and the extra left-axis setAxisMinimum(0f) call.
     */
    private LinearLayout createSetsChart(View rootView, String brcd, String key, List<Bundle> records) {
        // A. 親コンテナとLineChartを生成
        LinearLayout parentLayout = (LinearLayout) LayoutInflater.from(getActivity() ).inflate(R.layout.chartline1, null );
        // B. chart title部は chart親部品に含まれているので 親部品から基準ポインターを拾い参照する
        TextView textView = (TextView) parentLayout.findViewById(R.id.chart_title);
        // The title uses the same key as the reps chart, with a sets suffix instead.
        textView.setText(key + " セット数" );

        // C. LineChartを見つけラインリレーション情報を得る
        int childCount = records.size();

        LineChart lineChart = (LineChart) parentLayout.findViewById(R.id.line_chart);
        // Same three-row threshold as the reps chart, counted before any rows are skipped.
        if(childCount > 2) {
            int color1 = ContextCompat.getColor(getActivity() , R.color.SBERRY1);
            int color2 = ContextCompat.getColor(getActivity() , R.color.SGREEN1);
            int color3 = ContextCompat.getColor(getActivity() , R.color.SORANGE1);
            // C. LineChartにターゲット List<Bundle> parameterに蓄えた表示用データをセット
            // ターゲットをドラッグできるようにする
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            // ズーム機能をオンにする
            lineChart.setScaleEnabled(true);
            // グリッド背景を描画する
            lineChart.setDrawGridBackground(true);
            // 説明文 のonオフ
            lineChart.getDescription().setEnabled(false);
            // Enable touch gestures
            lineChart.setTouchEnabled(true);
            // Enable scaling and dragging
            lineChart.setPinchZoom(true);

            String  selectedMonth = String.format("%04d-", year);
            // 1. Y軸のデータ (線グラフ用参照情報を追加する)
            ArrayList<Entry> yAxisData1 = new ArrayList<>();
            ArrayList<Entry> yAxisData2 = new ArrayList<>();
            ArrayList<Entry> yAxisData3 = new ArrayList<>();

            // Same ordering rule as in the reps chart: currentRecords must already be loaded.
            currentRecords.size();
            if(records.size() != 0) {
                for (Bundle item : records) {
                    long timestamp = DateTimeUtils.parseDateTimeToEpoch(item.getString("TIMESTAMP"));
                    String listcode = item.getString("FOOD4");
                    String price = item.getString("FOOD6");

                    // Reads FOOD6 with the same null, "0" and unparsable rules as the reps chart,
                    // so one row can give a point in one chart and none in the other.
                    if (price != null && !price.equals("0")) {
                        try {
                            float floatValue = Float.parseFloat(price);
                            yAxisData1.add(new Entry(timestamp, floatValue));
                        } catch (NumberFormatException e) {
                            e.getStackTrace();
                        }
                    }
                }

                LineDataSet dataSet1 = new LineDataSet(yAxisData1, "セット数");
                LineDataSet dataSet2 = new LineDataSet(yAxisData2, "セット数");

                dataSet1.setFormSize(5f); // テキストサイズ変更
                dataSet2.setFormSize(5f); // テキストサイズ変更

                dataSet1.setDrawFilled(false); // 値表示OFF
                dataSet2.setDrawFilled(false); // 値表示OFF

                dataSet1.setForm(Legend.LegendForm.LINE);
                dataSet2.setForm(Legend.LegendForm.LINE);

                dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);

                dataSet1.setColor(color1);  // 線の色
                dataSet2.setColor(color2);  // 線の色

                dataSet1.setVisible(true);
                dataSet2.setVisible(true);

                dataSet1.setCircleColor(color1);
                dataSet2.setCircleColor(color2);
                // 線の太さ
                dataSet1.setCircleRadius(1f);
                dataSet2.setCircleRadius(1f);

                dataSet1.setFillAlpha(30);
                dataSet2.setFillAlpha(30);
                dataSet1.setFillColor(color3);
                dataSet2.setFillColor(color3);
                dataSet1.setHighLightColor(Color.RED);
                dataSet2.setHighLightColor(Color.GREEN);
                dataSet1.setDrawCircleHole(true);
                dataSet2.setDrawCircleHole(true);

                dataSet1.setFormSize(20f); // ノードのテキストサイズ変更
                dataSet2.setFormSize(20f); // ノードのテキストサイズ変更

                dataSet1.setValueTextSize(10f); // ノードの円半径
                dataSet2.setValueTextSize(10f); // ノードの円半径

                ArrayList dataSets = new ArrayList<>();

                // As in the reps chart, only the first data set is plotted; the empty second set
                // never reaches the chart.
                dataSets.add(dataSet1);

                // 表示データ・表示形式パーツ 3
                LineData data = new LineData(dataSets);
                lineChart.setData(data);
                // 背景色
                lineChart.setBackgroundColor(Color.WHITE);
            } else {
                lineChart.setBackgroundColor(Color.BLACK);
            }
            lineChart.animateX(800); // アニメーション
            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE); // SQUARE → CIRCLE
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            // 右軸
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setGranularity(1.0f);
            // 左軸
            UnitAxisFormatter formatter = new UnitAxisFormatter(brcd);
            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setValueFormatter(formatter);
            yAxis.setAxisMinimum(0f);
            yAxis.setGranularity(1.0f);
            yAxis.setDrawZeroLine(true); // ← 横線 0に貫通させる。
            yAxis.setGranularityEnabled(true);

            // X軸
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new DayAxisFormatter());  // X軸のラベルを日付表記のフォーマッターに設定
            xAxis.setGranularity(1.0f);

            legend.setEnabled(true);
            lineChart.setMaxVisibleValueCount(0); // 線上の値表示なし

            legend.setTextColor(textColor); // ax1,ay1,ay2ライン名色
            xAxis.setTextColor(textColor);
            yAxis.setTextColor(textColor);

            // Overrides the earlier white or black background with the theme colour, as in the
            // reps chart.
            lineChart.setBackgroundColor(backgroundColor); // バックグラウンドカラー
            lineChart.setGridBackgroundColor(backgroundColor); // グリッド１枠の背景色

        } else {
            // データが２件以下ならグラフを表示しない
            lineChart.setVisibility(View.GONE);
            // The title row disappears together with the chart when there are too few rows.
            parentLayout.setVisibility(View.GONE);
        }// ここまでの parameterListが２以上だったらグラフを作る

        // D. 親コンテナを返す
        return parentLayout;
    }

    /**
     * Implements both the axis and the value formatter interfaces, but here it is only set on the
     * x axis. The float value is cast to long, which drops any fraction, then converted to a day
     * of the month with the 日 suffix appended.
     */
    private class DayAxisFormatter implements IValueFormatter, IAxisValueFormatter {
        // エポック値から日付（日）を表示する
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String tick = ""+ DateTimeUtils.getDayOfMonthFromEpoch((long)value) + "日";
            return tick;
        }

        @Override
        public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler viewPortHandler) {
            String tick = ""+ DateTimeUtils.getDayOfMonthFromEpoch((long) value) + "日";
            return tick;
        }
    }
    /**
     * Formats left-axis values by key. Every listed key produces the same output: grouped digits,
     * no decimals and a trailing space, so 1234.6 becomes "1,235 " and -3 becomes "-3 ". Any other
     * key yields an empty label.
     */
    private class UnitAxisFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;
        private int limit;
        private String key;

        public UnitAxisFormatter(String key) {
            this.key = key;
            this.limit = limit;
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String tick = "";
            // A switch on a String throws NullPointerException if key is null, and an unmatched
            // key leaves tick as the empty string.
            switch (key) {
                case "FOOD1": // 体重変動プラス値もマイナスあり
                case "FOOD2": // 回数/時間
                case "FOOD3": // 腹囲
                    tick = mFormat.format(value) + " ";
                    break;
                case "FOOD5": // kcal
                    tick = mFormat.format(value) + " ";
                    break;
                case "FOOD6": // セット数
                case "FOOD7": // セット×回数
                    tick = mFormat.format(value) + " ";
                    break;
             }
            return tick;
        }
    }

    /**
     * Requires a non-null data bundle, where a missing KEY_YEAR or KEY_MONTH reads as 0, and
     * S4_1_Activity as the host. Days with bodyweight-training entries in that month are handed to
     * MonthCalendarView to highlight.
     */
    public void addSummaryView(LinearLayout containerLayout, Bundle data) {
        S4_1_Activity rootActivity = (S4_1_Activity) getActivity();
        String selectedMonth = String.format("%04d-%02d", data.getInt("KEY_YEAR"), data.getInt("KEY_MONTH"));
        FoodMemoDatabase foodDb = new FoodMemoDatabase(rootActivity);
        String itemCode = "自重トレーニング"; // 取得したい食事データのカテゴリ
        List<String> displayedNames = foodDb.getDaysInMonth(selectedMonth, itemCode);
        MonthCalendarView  summaryDataProvider2 = new MonthCalendarView(data.getInt("KEY_YEAR"), data.getInt("KEY_MONTH"), rootActivity);

        summaryDataProvider2.setHighlightedDays(displayedNames);
        View summaryView =  summaryDataProvider2.createView();

        // Clearing first makes a repeated call replace the calendar instead of stacking a second
        // one under it.
        containerLayout.removeAllViews(); // 既存のViewをクリア(フレームワークの再指定はしない)
        containerLayout.addView(summaryView); // 新しいViewを追加
    }


    /**
     * Sets textColor from the night-mode bits of the configuration and backgroundColor from the
     * theme's colorBackground attribute.
     */
    private void applyThemeColors() {
        // 1. 現在のUIモードを取得
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // An undefined night mode matches neither case, so textColor keeps its prior value, which
        // is 0 (fully transparent) on a new fragment.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // ライトモード (Light Mode)
                textColor =  Color.BLACK; // 黒の具体的なint値
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // ダークモード (Dark Mode)
                textColor =  Color.WHITE; // 白の具体的なint値
                break;
        }

        // 2. テーマカラー属性から背景色を取得

        TypedValue typedValue = new TypedValue();
        // android.R.attr.colorBackground は、アクティビティのテーマで定義された背景色を指し示す属性
        this.getActivity().getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);

        // typedValue.data に背景色のint値（色を表す整数）が格納されます
        backgroundColor= typedValue.data;
    }
}
