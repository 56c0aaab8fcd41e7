package tokyo.yuz.muscle_training.a1_top.sidebar.s5_body_2_graphs;

import A.a_2;

import J0.e_2;
import J0.g_2;
import J0.h_2;

import K0.l_2;
import K0.m_2;

import L0.d_2;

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

/**
 * One page per year. For each category recorded in that year it adds two charts over the same
 * records: count/seconds from FOOD4 and sets from FOOD6.
 */
public class A13_2_Fragment_BodyWe extends Fragment {
	
	//VARIABLE
	private int year;
	private int month;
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
	 * UI_MODE_NIGHT_UNDEFINED matches neither case and leaves textColor unchanged, which is 0 on a
	 * fresh fragment.
	 */
	private void applyThemeColors() {
		int mode = k0().getConfiguration().uiMode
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
		H().getTheme().resolveAttribute(android.R.attr.colorBackground, tv, true);
		backgroundColor = tv.data; // ARGB 値（例: 0xFFFFFFFF / 0xFF000000）
	}



	/**
	 * Returns its layout even when hidden, so the caller can add it without checking. Records
	 * whose FOOD4 is null or "0" are skipped; the check compares strings, so "0.0" is not equal to
	 * "0" and is plotted.
	 */
	private LinearLayout createTimeChart(View rootView, String foodName,String categoryTitter ,List list) {
		LinearLayout parent = (LinearLayout) LayoutInflater.from(H()).inflate(R.layout.i1_graph_horizontal2, null);

		((TextView)parent.findViewById(R.id.chart_title)).setText((categoryTitter+" 回数/秒数"));

		int listSize = list.size();
		// ✅ グラフを取得
		LineChart chart = parent.findViewById(R.id.chart);

		// データ件数が2件以下の場合、チャートを非表示にして終了
		if (listSize <= 2) {
			// The limit counts records, not plotted points: three records whose FOOD4 values are
			// all "0" still give a visible chart with no line.
			chart.setVisibility(View.GONE);    // グラフを非表示
			parent.setVisibility(View.GONE);    // グラフを非表示

			return  parent;
		}

		// ✅ 線の色（固定）
		int lineSetColor = a_2.c(H(), R.color.colorLineSet);
		int lineWeightColor = a_2.c(H(), R.color.colorWeight);
		int lineTrainingColor = a_2.c(H(), R.color.colorTraining);


		//[1]基本設定/////////
		// ✅ 全体設定（タッチ操作・拡大縮小・背景）
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setDrawGridBackground(true);
		chart.getDescription().g(false);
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
				String food4 = bundle.getString("FOOD4");
				String food6 = bundle.getString("FOOD6");

				// 値がnullまたは0でなければ、グラフに表示
				if (food4 != null && !food4.equals("0")) {
					// A value that fails Float.parseFloat drops only that record; the loop goes on
					// with the rest.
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
			m_2 dsAllTitle = new m_2(entriesallTitle,"回数/秒数");
			// 空のデータセット（チャートには追加しない）
			m_2 dsWeight = new m_2(entriesWeight, "セット数");

			dsAllTitle.s0(5);
			dsWeight.s0(5);

			dsAllTitle.B0(false);
			dsWeight.B0(false);
			dsAllTitle.r0(e_2.c_2.LINE);
			dsWeight.r0(e_2.c_2.LINE);
			dsAllTitle.m0(h_2.a_2.LEFT);         // ←左軸にする
			dsWeight.m0(h_2.a_2.RIGHT); // ←右軸にする

			dsAllTitle.n0(lineSetColor);
			dsWeight.n0(lineWeightColor);
			dsAllTitle.t0(true);
			dsWeight.t0(true);
			dsAllTitle.F0(lineSetColor);
			dsWeight.F0(lineWeightColor);
			dsAllTitle.G0(1f);
			dsWeight.G0(1f);
			dsAllTitle.C0(30);
			dsWeight.C0(30);
			dsAllTitle.D0(lineTrainingColor);
			dsWeight.D0(lineTrainingColor);
			dsAllTitle.A0(Color.RED);
			dsWeight.A0(Color.GREEN);
			dsAllTitle.H0(true);
			dsWeight.H0(true);
			dsAllTitle.s0(20f);
			dsWeight.s0(20f);
			dsAllTitle.m(10f);
			dsWeight.m(10f);


			// 各データセットをリストにまとめる
			List dataSets = new ArrayList<>();
			dataSets.add(dsAllTitle);
			l_2 lineData = new l_2(dataSets);


			chart.setData(lineData);
			// Provisional: backgroundColor replaces this at the end, just as textColor replaces
			// the black legend and axis colors set below.
			chart.setBackgroundColor(Color.WHITE);
		} else {
			chart.setBackgroundColor(Color.BLACK);
		}

			chart.f(800);

			// ✅ 凡例の表示設定
			e_2 legend = chart.getLegend();
			legend.I(e_2.c_2.CIRCLE);
			legend.h(Color.BLACK);
			legend.M(e_2.g_2.BOTTOM);
			legend.K(e_2.d_2.LEFT);
			legend.L(e_2.e_3.HORIZONTAL);

			// 右軸は非表示
			chart.getAxisRight().g(false);
			chart.getAxisRight().G(1f);

			// ✅ 左軸の値の書式
			FoodValueFormatter valueFormatter = new FoodValueFormatter(foodName);

			// ✅ 左Y軸
			h_2 leftAxis = chart.getAxisLeft();
			// The caller passes "FOOD2", so labels use grouping and no decimals, e.g. 1234.6
			// becomes "1,235".
			leftAxis.K(valueFormatter);
			leftAxis.h(Color.BLACK);
			leftAxis.G(1f);
			leftAxis.a0(true);
			leftAxis.H(true);


		// ✅ X軸設定（日付）
		g_2 xAxis = chart.getXAxis();
		xAxis.O(g_2.a_2.BOTTOM);
		xAxis.h(Color.BLACK);
		xAxis.E(true);
		xAxis.K(new MonthAxisFormatter());
		xAxis.G(1f);

		chart.getLegend().g(true);

		// ✅ 各データポイントの値を表示しない
		chart.setMaxVisibleValueCount(0);


		// ✅ テーマによる背景・文字色の更新（最終調整）
		legend.h(textColor);
		xAxis.h(textColor);
		leftAxis.h(textColor);
		chart.setBackgroundColor(backgroundColor);
		chart.setGridBackgroundColor(backgroundColor);




		return parent;

	}

	/**
	 * Same layout and rules as createTimeChart but plots FOOD6. It is also hidden when the list
	 * has two records or fewer, and FOOD6 values that are null, "0" or unparsable are skipped.
	 */
	private LinearLayout createSetChart(View rootView, String foodName, String categoryTitle,List list) {
		LinearLayout parent = (LinearLayout) LayoutInflater.from(H()).inflate(R.layout.i1_graph_horizontal2, null);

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
		int lineSetColor = a_2.c(H(), R.color.colorSet);
		int lineWeightColor = a_2.c(H(), R.color.colorWeight);
		int lineTrainingColor = a_2.c(H(), R.color.colorTraining);


		//[1]基本設定/////////
		// ✅ 全体設定（タッチ操作・拡大縮小・背景）
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setDrawGridBackground(true);
		chart.getDescription().g(false);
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
			m_2 dsAllTitle = new m_2(entriesallTitle,"セット数");
			// 空のデータセット（チャートには追加しない）
			m_2 dsWeight = new m_2(entriesWeight, "セット数");

			dsAllTitle.s0(5);
			dsWeight.s0(5);

			dsAllTitle.B0(false);
			dsWeight.B0(false);
			dsAllTitle.r0(e_2.c_2.LINE);
			dsWeight.r0(e_2.c_2.LINE);
			dsAllTitle.m0(h_2.a_2.LEFT);         // ←左軸にする
			dsWeight.m0(h_2.a_2.RIGHT); // ←右軸にする

			dsAllTitle.n0(lineSetColor);
			dsWeight.n0(lineWeightColor);
			dsAllTitle.t0(true);
			dsWeight.t0(true);
			dsAllTitle.F0(lineSetColor);
			dsWeight.F0(lineWeightColor);
			dsAllTitle.G0(1f);
			dsWeight.G0(1f);
			dsAllTitle.C0(30);
			dsWeight.C0(30);
			dsAllTitle.D0(lineTrainingColor);
			dsWeight.D0(lineTrainingColor);
			dsAllTitle.A0(Color.RED);
			dsWeight.A0(Color.GREEN);
			dsAllTitle.H0(true);
			dsWeight.H0(true);
			dsAllTitle.s0(20f);
			dsWeight.s0(20f);
			dsAllTitle.m(10f);
			dsWeight.m(10f);


			// 各データセットをリストにまとめる
			List dataSets = new ArrayList<>();
			dataSets.add(dsAllTitle);
			l_2 lineData = new l_2(dataSets);


			chart.setData(lineData);
			// Replaced by backgroundColor at the end of this method.
			chart.setBackgroundColor(Color.WHITE);
		} else {
			chart.setBackgroundColor(Color.BLACK);
		}

		chart.f(800);

		// ✅ 凡例の表示設定
		e_2 legend = chart.getLegend();
		legend.I(e_2.c_2.CIRCLE);
		legend.h(Color.BLACK);
		legend.M(e_2.g_2.BOTTOM);
		legend.K(e_2.d_2.LEFT);
		legend.L(e_2.e_3.HORIZONTAL);

		// 右軸は非表示
		chart.getAxisRight().g(false);
		chart.getAxisRight().G(1f);

		// ✅ 左軸の値の書式
		FoodValueFormatter valueFormatter = new FoodValueFormatter(foodName);

		// ✅ 左Y軸
		h_2 leftAxis = chart.getAxisLeft();
		leftAxis.K(valueFormatter);
		leftAxis.D(0f);
		leftAxis.h(Color.BLACK);
		leftAxis.G(1f);
		leftAxis.a0(true);
		leftAxis.H(true);

		// ✅ X軸設定（日付）
		g_2 xAxis = chart.getXAxis();
		xAxis.O(g_2.a_2.BOTTOM);
		xAxis.h(Color.BLACK);
		xAxis.E(true);
		xAxis.K(new MonthAxisFormatter());
		xAxis.G(1f);

		chart.getLegend().g(true);

		// ✅ 各データポイントの値を表示しない
		chart.setMaxVisibleValueCount(0);


		// ✅ テーマによる背景・文字色の更新（最終調整）
		legend.h(textColor);
		xAxis.h(textColor);
		leftAxis.h(textColor);
		chart.setBackgroundColor(backgroundColor);
		chart.setGridBackgroundColor(backgroundColor);

		return parent;

	}

	/**
	 * X values are epoch times from parseDateTimeToEpoch. The float is cast back to long and shown
	 * as its month followed by "月".
	 */
	private class MonthAxisFormatter implements L0.f_2, d_2 {

		@Override
		public String a(float rawDay, J0.a_2 axis) {
			// Epoch値を月に変換
			return DateTimeUtils.getMonthFromEpoch((long) rawDay) + "月";
		}

		@Override
		public String b(float rawDay, Entry entry, int index, R0.j_2 viewPortHandler) {
			// Epoch値を月に変換
			return DateTimeUtils.getMonthFromEpoch((long) rawDay) + "月";
		}

	}

	private class FoodValueFormatter implements d_2 {

		/**
		 * Rounds to a whole number with thousands separators: 12345.4 gives "12,345" and 0.3 gives
		 * "0".
		 */
		private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0");
		private String foodKey;
		private int offset;


		public FoodValueFormatter(String food) {
			this.foodKey =food;
			this.offset = offset;
		}


		@Override
		public String a(float value, J0.a_2 axis) {
			// foodKey must not be null, because a switch on a null String throws
			// NullPointerException. Keys not listed, such as "FOOD4", give an empty label.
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



	private void updateYearTitle() {
		// タイトルに現在表示中のyearを入れる
		((TextView) rootView.findViewById(R.id.a13_year)).setText(year + "年");

	}

	@Override
	public void O0(Bundle savedInstanceState) {
		super.O0(savedInstanceState);
		dbHelper = new FoodMemoDatabase(H());
		g2(true);
		a2(true);
		settings = new SettingsStore(H());

	}


	@Override
	public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// 引数から年・月・IDを取得
		Bundle bundle = L();
		// Without arguments, year and userId stay 0 and the queries use the prefix "0000-".
		if ( bundle != null ) {
			year = bundle.getInt("KEY_YEAR");
			month = bundle.getInt("KEY_MONTH");
			userId = bundle.getInt("ID");
		}

		calendar = new CalendarUtils();

		rootView = inflater.inflate(R.layout.a13_fragment_body_we, container, false);


		applyThemeColors();

		//======データベースから取得する

		// 当年・前年のデータを取得
		FoodMemoDatabase dbHelper = new FoodMemoDatabase(H());

		// Year prefixes use four-digit zero padding, so year 987 gives "0987-" and "0986-". The
		// local dbHelper above shadows the field set in O0, and every query below uses the local
		// instance.
		String yearMonth = String.format("%04d-", year);
		String preMonth = String.format("%04d-", year - 1);

		monthRecords = dbHelper.getMonthlySummary(yearMonth, userId);
		prevMonthRecords = dbHelper.getMonthlySummary(preMonth, userId);

		settings = new SettingsStore(H());
		startDay=settings.getSavePositionSpinner();

		// タイトルをリストにセット



			List<String> titleList = dbHelper.getCategoriesByDate(userId,"自重トレーニング",yearMonth);


		//グラフの表示追加

		ViewGroup container2 = ((LinearLayout)rootView.findViewById(R.id.value_layoutItems));

		// Each category adds two views in a fixed order, count/seconds then sets, both built from
		// the same record list; either one may be added hidden.
		for (String item:titleList) {

			List list = dbHelper.getItemTimestamps(yearMonth,userId,"自重トレーニング",item);

			int aa = list.size();

			container2.addView(createTimeChart(rootView, "FOOD2",item ,list));
			container2.addView(createSetChart(rootView, "FOOD2",item ,list));

		}

		//======データベースから取得する(おわり)


		updateYearTitle();

		return rootView;
	}

}
