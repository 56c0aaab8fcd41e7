/*
 * Draws the per-exercise line charts for one year of bodyweight training. onCreateView reads year
 * and user id from its arguments, resolves theme colours, and asks FoodMemoDatabase for the
 * category names recorded in that year. For each category it also fetches that period's
 * FOOD4/FOOD6 records. Each category gets two charts stacked into value_layoutItems:
 * createTimeChart plots FOOD4 (count or seconds) and createSetChart plots FOOD6 (sets), both
 * against the record timestamp as an epoch x value. MonthAxisFormatter turns those x values into
 * month labels, and FoodValueFormatter writes whole-number y labels.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s5_body_2_graphs;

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

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.data.CalendarUtils;
import app.data.DateTimeUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A13_2_Fragment_BodyWe extends Fragment {
	
	//VARIABLE
	private int year;
	private int month;
	/**
	 * Set by applyThemeColors. Both chart methods apply them last, so they override the fixed
	 * black and white colours set earlier. If night mode is undefined, textColor keeps its
	 * previous value, 0 on first use.
	 */
	private int textColor,backgroundColor;
	private int startDay;
	private int userId;
	private CalendarUtils calendar;
	private FoodMemoDatabase dbHelper;
	// 当年・前年のデータ
	private List monthRecords;
	private List prevMonthRecords;
	private SettingsStore settings;

	//REFERENCE

	private View rootView;


	/**
	 * Must run before any chart is built, since both chart methods copy textColor and
	 * backgroundColor at their end. backgroundColor is the activity theme's resolved
	 * colorBackground; with resolveRefs true, a colour reference is followed to its final ARGB
	 * value.
	 */
	private void applyThemeColors() {
		int mode = getResources().getConfiguration().uiMode
				& android.content.res.Configuration.UI_MODE_NIGHT_MASK;
		switch (mode) {
			case android.content.res.Configuration.UI_MODE_NIGHT_YES:
				textColor = 0xFFFFFFFF;
				break;
			case android.content.res.Configuration.UI_MODE_NIGHT_NO:
				textColor = 0xFF000000;
				break;
		}

		TypedValue tv = new TypedValue();
		// 現在有効なテーマから colorBackground を解決（ライト/ダーク対応）
		getActivity().getTheme().resolveAttribute(android.R.attr.colorBackground, tv, true);
		backgroundColor = tv.data; // ARGB 値（例: 0xFFFFFFFF / 0xFF000000）
	}



	/**
	 * Builds one titled chart for a category from its record Bundles, plotting FOOD4 against
	 * TIMESTAMP. foodName only picks the y-label format. The inflated parent is returned even when
	 * hidden, so the caller can always add it.
	 */
	private LinearLayout createTimeChart(View rootView, String foodName,String categoryTitter ,List list) {
		LinearLayout parent = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.i1_graph_horizontal2, null);

		((TextView)parent.findViewById(R.id.chart_title)).setText((categoryTitter+" 回数/秒数"));

		int listSize = list.size();
		// ✅ グラフを取得
		LineChart chart = parent.findViewById(R.id.chart);

		// データ件数が2件以下の場合、チャートを非表示にして終了
		if (listSize <= 2) {
			// The threshold counts records before filtering. With 3 records of which only 1 has a
			// nonzero FOOD4, the chart is still shown with a single point.
			chart.setVisibility(View.GONE);    // グラフを非表示
			parent.setVisibility(View.GONE);    // グラフを非表示

			return  parent;
		}

		// ✅ 線の色（固定）
		int lineSetColor = ContextCompat.getColor(getActivity(), R.color.colorLineSet);
		int lineWeightColor = ContextCompat.getColor(getActivity(), R.color.colorWeight);
		int lineTrainingColor = ContextCompat.getColor(getActivity(), R.color.colorTraining);


		//[1]基本設定/////////
		// ✅ 全体設定（タッチ操作・拡大縮小・背景）
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setDrawGridBackground(true);
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setPinchZoom(true);

		String yearMonth = String.format("%04d-", year);
		List<Entry> entriesallTitle = new ArrayList<>();
		List<Entry> entriesWeight = new ArrayList<>();
		List<Integer> backColors = new ArrayList<>();

		// monthRecords must already be filled by onCreateView, or this line throws.
		int size = monthRecords.size();
		// ✅ データを点としてプロット
		if (list.size() != 0) {
			for (Object recordsAlls : list) {
				Bundle bundle = (Bundle) recordsAlls;
				// 日時文字列 → Epoch値へ
				long epochTime = DateTimeUtils.parseDateTimeToEpoch(bundle.getString("TIMESTAMP"));
				String food4 = bundle.getString("FOOD4");
				String food6 = bundle.getString("FOOD6");

				// 値がnullまたは0でなければ、グラフに表示
				if (food4 != null && !food4.equals("0")) {
					// Null and the exact text "0" are skipped before parsing, but "0.0" passes and
					// is plotted at 0. Text that is not a number is dropped in the catch, so one
					// bad record does not stop the chart.
					try {
						// 値をグラフに追加
						float a = Float.parseFloat(food4);

						entriesallTitle.add(new Entry(epochTime, a));
					} catch (NumberFormatException e) {
						e.getStackTrace();
					}
				}
			}

			// ✅ データセット作成と設定
			// 回数/秒数データセット
			LineDataSet dsAllTitle = new LineDataSet(entriesallTitle,"回数/秒数");
			// 空のデータセット（チャートには追加しない）
			LineDataSet dsWeight = new LineDataSet(entriesWeight, "セット数");

			// Form size 5 is overwritten by 20f further down, so the legend form ends at 20.
			dsAllTitle.setFormSize(5);
			dsWeight.setFormSize(5);

			dsAllTitle.setDrawFilled(false);
			dsWeight.setDrawFilled(false);
			dsAllTitle.setForm(Legend.LegendForm.LINE);
			dsWeight.setForm(Legend.LegendForm.LINE);
			dsAllTitle.setAxisDependency(YAxis.AxisDependency.LEFT);         // ←左軸にする
			dsWeight.setAxisDependency(YAxis.AxisDependency.RIGHT); // ←右軸にする

			dsAllTitle.setColor(lineSetColor);
			dsWeight.setColor(lineWeightColor);
			dsAllTitle.setVisible(true);
			dsWeight.setVisible(true);
			dsAllTitle.setCircleColor(lineSetColor);
			dsWeight.setCircleColor(lineWeightColor);
			dsAllTitle.setCircleRadius(1f);
			dsWeight.setCircleRadius(1f);
			dsAllTitle.setFillAlpha(30);
			dsWeight.setFillAlpha(30);
			dsAllTitle.setFillColor(lineTrainingColor);
			dsWeight.setFillColor(lineTrainingColor);
			dsAllTitle.setHighLightColor(Color.RED);
			dsWeight.setHighLightColor(Color.GREEN);
			dsAllTitle.setDrawCircleHole(true);
			dsWeight.setDrawCircleHole(true);
			dsAllTitle.setFormSize(20f);
			dsWeight.setFormSize(20f);
			dsAllTitle.setValueTextSize(10f);
			dsWeight.setValueTextSize(10f);


			// 各データセットをリストにまとめる
			List dataSets = new ArrayList<>();
			// Only this data set is added, so the legend lists only 回数/秒数.
			dataSets.add(dsAllTitle);
			LineData lineData = new LineData(dataSets);


			chart.setData(lineData);
			// This white background is temporary; the theme background set at the end replaces it.
			chart.setBackgroundColor(Color.WHITE);
		} else {
			chart.setBackgroundColor(Color.BLACK);
		}

			chart.animateX(800);

			// ✅ 凡例の表示設定
			Legend legend = chart.getLegend();
			legend.setForm(Legend.LegendForm.CIRCLE);
			legend.setTextColor(Color.BLACK);
			legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
			legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

			// 右軸は非表示
			chart.getAxisRight().setEnabled(false);
			chart.getAxisRight().setGranularity(1f);

			// ✅ 左軸の値の書式
			FoodValueFormatter valueFormatter = new FoodValueFormatter(foodName);

			// ✅ 左Y軸
			YAxis leftAxis = chart.getAxisLeft();
			// With the key "FOOD2", labels are whole numbers with thousands grouping; for example,
			// 1234.6 becomes 1,235.
			leftAxis.setValueFormatter(valueFormatter);
			leftAxis.setTextColor(Color.BLACK);
			leftAxis.setGranularity(1f);
			leftAxis.setDrawZeroLine(true);
			leftAxis.setGranularityEnabled(true);


		// ✅ X軸設定（日付）
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.BLACK);
		xAxis.setDrawAxisLine(true);
		// X values are epoch times taken from TIMESTAMP, so each label is the month derived from
		// that time.
		xAxis.setValueFormatter(new MonthAxisFormatter());
		xAxis.setGranularity(1f);

		chart.getLegend().setEnabled(true);

		// ✅ 各データポイントの値を表示しない
		chart.setMaxVisibleValueCount(0);


		// ✅ テーマによる背景・文字色の更新（最終調整）
		legend.setTextColor(textColor);
		// These theme writes come after every fixed colour above, so they decide the final text
		// and background colours. Moving them earlier would let the black text and white
		// background win.
		xAxis.setTextColor(textColor);
		leftAxis.setTextColor(textColor);
		chart.setBackgroundColor(backgroundColor);
		chart.setGridBackgroundColor(backgroundColor);




		return parent;

	}

	/**
	 * Uses the same layout and styling as createTimeChart, but plots FOOD6 as the set count, draws
	 * the line in colorSet, and pins the left axis minimum at 0.
	 */
	private LinearLayout createSetChart(View rootView, String foodName, String categoryTitle,List list) {
		LinearLayout parent = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.i1_graph_horizontal2, null);

		((TextView)parent.findViewById(R.id.chart_title)).setText((categoryTitle + " セット数"));



		int listSize = list.size();
		// ✅ グラフを取得
		LineChart chart = parent.findViewById(R.id.chart);

		// データ件数が2件以下の場合、チャートを非表示にして終了
		if (listSize <= 2) {
			chart.setVisibility(View.GONE);    // グラフを非表示
			parent.setVisibility(View.GONE);    // グラフを非表示

			return  parent;
		}

		// ✅ 線の色（固定）
		int lineSetColor = ContextCompat.getColor(getActivity(), R.color.colorSet);
		int lineWeightColor = ContextCompat.getColor(getActivity(), R.color.colorWeight);
		int lineTrainingColor = ContextCompat.getColor(getActivity(), R.color.colorTraining);


		//[1]基本設定/////////
		// ✅ 全体設定（タッチ操作・拡大縮小・背景）
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setDrawGridBackground(true);
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setPinchZoom(true);

		String yearMonth = String.format("%04d-", year);
		List<Entry> entriesallTitle = new ArrayList<>();
		List<Entry> entriesWeight = new ArrayList<>();
		List<Integer> backColors = new ArrayList<>();

		int size = monthRecords.size();
		// ✅ データを点としてプロット
		if (list.size() != 0) {
			for (Object recordsAlls : list) {
				Bundle bundle = (Bundle) recordsAlls;
				// 日時文字列 → Epoch値へ
				long epochTime = DateTimeUtils.parseDateTimeToEpoch(bundle.getString("TIMESTAMP"));
				// food2 holds FOOD4 and food3 holds FOOD6; only food3 is plotted. The null, "0"
				// and parse-failure skips work as in createTimeChart.
				String food2 = bundle.getString("FOOD4");
				String food3 = bundle.getString("FOOD6");

				// 値がnullまたは0でなければ、グラフに表示
				if (food3 != null && !food3.equals("0")) {
					try {
						// 値をグラフに追加
						float a = Float.parseFloat(food3);
						entriesallTitle.add(new Entry(epochTime, a));
					} catch (NumberFormatException e) {
						e.getStackTrace();
					}
				}
			}

			// ✅ データセット作成と設定
			// セット数データセット
			LineDataSet dsAllTitle = new LineDataSet(entriesallTitle,"セット数");
			// 空のデータセット（チャートには追加しない）
			LineDataSet dsWeight = new LineDataSet(entriesWeight, "セット数");

			dsAllTitle.setFormSize(5);
			dsWeight.setFormSize(5);

			dsAllTitle.setDrawFilled(false);
			dsWeight.setDrawFilled(false);
			dsAllTitle.setForm(Legend.LegendForm.LINE);
			dsWeight.setForm(Legend.LegendForm.LINE);
			dsAllTitle.setAxisDependency(YAxis.AxisDependency.LEFT);         // ←左軸にする
			dsWeight.setAxisDependency(YAxis.AxisDependency.RIGHT); // ←右軸にする

			dsAllTitle.setColor(lineSetColor);
			dsWeight.setColor(lineWeightColor);
			dsAllTitle.setVisible(true);
			dsWeight.setVisible(true);
			dsAllTitle.setCircleColor(lineSetColor);
			dsWeight.setCircleColor(lineWeightColor);
			dsAllTitle.setCircleRadius(1f);
			dsWeight.setCircleRadius(1f);
			dsAllTitle.setFillAlpha(30);
			dsWeight.setFillAlpha(30);
			dsAllTitle.setFillColor(lineTrainingColor);
			dsWeight.setFillColor(lineTrainingColor);
			dsAllTitle.setHighLightColor(Color.RED);
			dsWeight.setHighLightColor(Color.GREEN);
			dsAllTitle.setDrawCircleHole(true);
			dsWeight.setDrawCircleHole(true);
			dsAllTitle.setFormSize(20f);
			dsWeight.setFormSize(20f);
			dsAllTitle.setValueTextSize(10f);
			dsWeight.setValueTextSize(10f);


			// 各データセットをリストにまとめる
			List dataSets = new ArrayList<>();
			dataSets.add(dsAllTitle);
			LineData lineData = new LineData(dataSets);


			chart.setData(lineData);
			chart.setBackgroundColor(Color.WHITE);
		} else {
			chart.setBackgroundColor(Color.BLACK);
		}

		chart.animateX(800);

		// ✅ 凡例の表示設定
		Legend legend = chart.getLegend();
		legend.setForm(Legend.LegendForm.CIRCLE);
		legend.setTextColor(Color.BLACK);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

		// 右軸は非表示
		chart.getAxisRight().setEnabled(false);
		chart.getAxisRight().setGranularity(1f);

		// ✅ 左軸の値の書式
		FoodValueFormatter valueFormatter = new FoodValueFormatter(foodName);

		// ✅ 左Y軸
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setValueFormatter(valueFormatter);
		// Set counts such as 3 and 4 are drawn from a zero baseline instead of an axis that starts
		// near 3.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setTextColor(Color.BLACK);
		leftAxis.setGranularity(1f);
		leftAxis.setDrawZeroLine(true);
		leftAxis.setGranularityEnabled(true);

		// ✅ X軸設定（日付）
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.BLACK);
		xAxis.setDrawAxisLine(true);
		xAxis.setValueFormatter(new MonthAxisFormatter());
		xAxis.setGranularity(1f);

		chart.getLegend().setEnabled(true);

		// ✅ 各データポイントの値を表示しない
		chart.setMaxVisibleValueCount(0);


		// ✅ テーマによる背景・文字色の更新（最終調整）
		legend.setTextColor(textColor);
		// Theme colours are applied last, as in createTimeChart, so they replace the black text
		// and white background set earlier.
		xAxis.setTextColor(textColor);
		leftAxis.setTextColor(textColor);
		chart.setBackgroundColor(backgroundColor);
		chart.setGridBackgroundColor(backgroundColor);

		return parent;

	}

	/**
	 * Serves as both axis and value formatter. Both overloads cast the float x to long, pass it to
	 * DateTimeUtils.getMonthFromEpoch and append 月.
	 */
	private class MonthAxisFormatter implements IValueFormatter, IAxisValueFormatter {

		@Override
		public String getFormattedValue(float rawDay, AxisBase axis) {
			// Epoch値を月に変換
			return DateTimeUtils.getMonthFromEpoch((long) rawDay) + "月";
		}

		@Override
		public String getFormattedValue(float rawDay, Entry entry, int index, ViewPortHandler viewPortHandler) {
			// Epoch値を月に変換
			return DateTimeUtils.getMonthFromEpoch((long) rawDay) + "月";
		}

	}

	/**
	 * Formats left-axis labels by key. FOOD1, FOOD2, FOOD3, FOOD5, FOOD6 and FOOD7 all give the
	 * same grouped whole number, while any other key, FOOD4 included, gives an empty label. Both
	 * chart methods pass FOOD2.
	 */
	private class FoodValueFormatter implements IAxisValueFormatter {

		/**
		 * The pattern shows no decimals and groups thousands; for example, 12345.0 becomes
		 * "12,345" and 12 stays "12".
		 */
		private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0");
		private String foodKey;
		private int offset;


		public FoodValueFormatter(String food) {
			this.foodKey =food;
			this.offset = offset;
		}


		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			switch (foodKey) {
				case "FOOD1":
				case "FOOD2":
				case "FOOD3":
					return "" +decimalFormat.format(value);
				case "FOOD5":
					return "" +decimalFormat.format(value);
				case "FOOD6":
				case "FOOD7":
					return "" +decimalFormat.format(value);

			}
			return "";
		}
	}



	/**
	 * Needs rootView, so it runs at the end of onCreateView after inflation. Year 2024 is shown as
	 * 2024年.
	 */
	private void updateYearTitle() {
		// タイトルに現在表示中のyearを入れる
		((TextView) rootView.findViewById(R.id.a13_year)).setText(year + "年");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new FoodMemoDatabase(getActivity());
		// Keeps the fragment instance across configuration changes. onCreateView still runs again,
		// and queries the database again, each time the view is rebuilt.
		setRetainInstance(true);
		setHasOptionsMenu(true);
		settings = new SettingsStore(getActivity());

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// 引数から年・月・IDを取得
		Bundle bundle = getArguments();
		// Missing arguments leave the fields at 0, so such a fragment queries the prefix "0000-"
		// with user id 0.
		if ( bundle != null ) {
			year = bundle.getInt("KEY_YEAR");
			month = bundle.getInt("KEY_MONTH");
			userId = bundle.getInt("ID");
		}

		calendar = new CalendarUtils();

		rootView = inflater.inflate(R.layout.a13_fragment_body_we, container, false);


		// Must run before the chart loop below, which copies these colours into each chart.
		applyThemeColors();

		//======データベースから取得する

		// 当年・前年のデータを取得
		FoodMemoDatabase dbHelper = new FoodMemoDatabase(getActivity());

		// Year prefixes use four-digit zero padding, so year 987 gives "0987-" and "0986-". The
		// local dbHelper above shadows the field set in onCreate, and every query below uses the local
		// instance.
		String yearMonth = String.format("%04d-", year);
		String preMonth = String.format("%04d-", year - 1);

		// Both record lists are filled before any chart is created, because the chart methods read
		// monthRecords.
		monthRecords = dbHelper.getAllEntriesInMonth(yearMonth, userId);
		prevMonthRecords = dbHelper.getAllEntriesInMonth(preMonth, userId);

		settings = new SettingsStore(getActivity());
		startDay=settings.getSavePositionSpinner();

		// タイトルをリストにセット



			List<String> titleList = dbHelper.getCategoryNamesByDate(userId,"自重トレーニング",yearMonth);


		//グラフの表示追加

		ViewGroup container2 = ((LinearLayout)rootView.findViewById(R.id.value_layoutItems));

		// Each category name from getCategoryNamesByDate yields one record query and two views,
		// added in order: the count chart, then the set chart. A category with 2 or fewer records
		// adds only hidden views.
		for (String item:titleList) {

			// The same list feeds both charts; each one picks out the field it plots.
			List list = dbHelper.getFood4AndFood6InPeriod(yearMonth,userId,"自重トレーニング",item);

			container2.addView(createTimeChart(rootView, "FOOD2",item ,list));
			container2.addView(createSetChart(rootView, "FOOD2",item ,list));

		}

		//======データベースから取得する(おわり)


		updateYearTitle();

		return rootView;
	}

}
