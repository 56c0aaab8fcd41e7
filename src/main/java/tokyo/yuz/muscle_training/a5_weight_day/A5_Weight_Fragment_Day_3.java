/*
 * Shows the exercise entries of the one day named in its arguments. onCreateView reads year,
 * month, day and the pager position, formats the date as zero-padded year-month-day text and
 * inflates the layout. It then builds an ExerciseTable over the RecyclerView and button row and
 * passes it with the date to ExerciseTableLoader to be filled. The date button shows the formatted
 * day and opens A5_Select_1_Activity, but stays blank with no listener when no year was passed.
 * The host must be A1_1_Top_Activity, since the fragment is cast to that type.
 */
package tokyo.yuz.muscle_training.a5_weight_day;

import android.content.Context;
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
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import exercise.ExerciseTable;
import exercise.ExerciseTableLoader;
import exercise.ExerciseTableTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a5_weight_day.a5_select_ymd.A5_Select_1_Activity;

/**
 * A5_Weight_Fragment_Day_3 : 選択日の記録を表示します
 */

public class A5_Weight_Fragment_Day_3 extends Fragment {

  /**
   * Class name handed to ExerciseTable.
   */
  private String simpleName;
  private String dateText;
  private ExerciseTable chartView;
  private SettingsStore prefs;
  private FoodMemoDatabase dbHelper;
  private CalendarUtils formatter;
  private int savedValue;
  private int position;
  private int pagerPosition;
  private int year;
  private int month;
  private int day;
  private View rootView;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dbHelper = new FoodMemoDatabase(getActivity());
    // Retaining the instance keeps these fields across configuration changes instead of
    // re-creating the fragment.
    setRetainInstance(true);
    setHasOptionsMenu(true);
    // 設定保存装置のインスタンスを生成します
    prefs = new SettingsStore(getActivity());
  }

  /**
   * フラグメントのViewを生成します
   */
  @Override
  public View onCreateView(
      LayoutInflater lf,
      ViewGroup parent,
      Bundle savedInstanceState) {
    simpleName = getClass().getSimpleName();
    prefs = new SettingsStore(getActivity());
    // 引数を取得します
    final Bundle b = getArguments();
    // Without arguments the date fields stay 0 and dateText stays null, and bindSelectButton then
    // leaves the button blank.
    if (b != null) {
      //　年月日を取得します
      year = b.getInt("KEY_YEAR");
      month = b.getInt("KEY_MONTH");
      day = b.getInt("KEY_DAY");
      // 項目の位置です
      position = b.getInt("POSITION");
      // ViewPagerの位置
      pagerPosition = b.getInt("PAGER_POSITION");
      // 日付の文字列を作ります
      dateText = String.format("%04d-%02d-%02d", year, month, day);
    }
    savedValue = prefs.getId();
    formatter = new CalendarUtils();
    // ルートViewはFragmentのViewを作るために使います
    rootView = lf.inflate(R.layout.fragment_a5_weight_day_3, parent, false);
    // 記録を表示するViewを作ります
    initChart();
    // 年月日選択ボタンに年月日を設定します
    bindSelectButton();
    return rootView;
  }

  // 年月日選択ボタンに年月日を設定します
  private void bindSelectButton() {
    final Button bt = rootView.findViewById(R.id.select_year_data_bt);
    // A year of 0 marks that no date arguments were supplied.
    if (year == 0) {
      bt.setText("");
    } else {
      // The label comes from CalendarUtils.formatYearMonthDay applied to the yyyy-MM-dd text built
      // in onCreateView.
      bt.setText(CalendarUtils.formatYearMonthDay(dateText));
      // 年月日選択ボタンにリスナーを設定します
      bt.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
              openSelectActivity();
            }
          });
    }
  }

  // 年月日選択画面を開きます
  private void openSelectActivity() {
    // Cast to the top activity type; any other host throws ClassCastException.
    final Context activity = (A1_1_Top_Activity) getActivity();
    final Intent intent = new Intent(activity, A5_Select_1_Activity.class);
    activity.startActivity(intent);
  }

  /**
   * ExerciseTableの初期化を行います
   */
  public void initChart() {
    // 記録表示用のRecyclerViewを用意します
    final RecyclerView rv = rootView.findViewById(R.id.content_main_for_chart_view);
    // Clears child views still attached to the RecyclerView before a new table is bound to it.
    rv.removeAllViews();
    LinearLayout buttons = rootView.findViewById(R.id.main_buttons_linear_layout);
    // pagerPosition and simpleName pass to ExerciseTable unchanged, along with the RecyclerView
    // and button row it works on.
    chartView = new ExerciseTable((A1_1_Top_Activity) getActivity(), pagerPosition, rv, simpleName, buttons);
    // 記録の読み込みを行います
    ExerciseTableLoader.execute(new ExerciseTableTask((A1_1_Top_Activity) getActivity(), dateText, chartView));
  }
}
