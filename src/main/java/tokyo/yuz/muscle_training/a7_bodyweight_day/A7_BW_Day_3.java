/*
 * Shows one day's training history. The arguments carry KEY_YEAR, KEY_MONTH, KEY_DAY, POSITION and
 * PAGER_POSITION. onViewCreated formats the date as zero-padded text, labels the date button, and
 * builds a HistoryListController over the RecyclerView and detail layout. It then hands that
 * controller and the date text to a LoadHistoryTask run through BackgroundExecutor. Tapping the
 * date button opens A7_Select_1_Activity. The host must be A1_1_Top_Activity, since getActivity()
 * is cast to it.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day;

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

import history.BackgroundExecutor;
import history.HistoryListController;
import history.LoadHistoryTask;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a7_bodyweight_day.a7_select_ymd.A7_Select_1_Activity;

/**
 * A7_BW_Day_3 クラスは、特定の日付の自重トレーニングの記録を表示するフラグメントです。
 */
public class A7_BW_Day_3 extends Fragment {

   private View rootView;
   private String dateText; // 日付テキストを保持
   private int pagerPosition; // ページャーのポジション
   private HistoryListController adapter; // RecyclerViewのアダプター
   private CalendarUtils dateHelper; // 日付処理のヘルパーユーティリティ
   private FoodMemoDatabase dbHelper; // データベースのヘルパークラス
   private String className; // クラス名
   private SettingsStore prefs; // 設定ストア
   private int year; // 年
   private int month; // 月
   private int day; // 日
   private int position; // ポジション
   private int userId; // ユーザーID

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // データベースヘルパーの初期化
      dbHelper = new FoodMemoDatabase(getActivity());

      // Keeps this instance, and with it its fields, across configuration changes instead of
      // building a new one.
      setRetainInstance(true);
      setHasOptionsMenu(true);

      // 設定ストアの初期化
      prefs = new SettingsStore(getActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.a7_day_3_left,
         container,
         false);
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // クラス名を取得
      className = getClass().getSimpleName();

      // 設定ストアのインスタンス化
      prefs = new SettingsStore(getActivity());

      // 引数を取得
      Bundle data = getArguments();
      // Without arguments, year stays 0 and dateText stays null. A missing KEY_YEAR also gives 0,
      // which setupSelectButton reads as "no date". Example of the format: year 2023, month 3, day
      // 7 becomes "2023-03-07".
      if (data != null) {
         // 引数から年、月、日、ポジション、ページャーポジションを取得
         year = data.getInt("KEY_YEAR");
         month = data.getInt("KEY_MONTH");
         day = data.getInt("KEY_DAY");
         position = data.getInt("POSITION");
         pagerPosition = data.getInt("PAGER_POSITION");
         // 日付テキストをフォーマットして保持
         dateText = String.format("%04d-%02d-%02d", this.year, this.month, this.day);
      }

      // 設定からユーザーIDを取得
      userId = prefs.getId();

      // 日付ヘルパーのインスタンス化
      dateHelper = new CalendarUtils();

      // RecyclerViewとカレンダーの設定
      setupRecycler();
      // The button setup reads year and dateText, so it must follow the argument parsing above.
      setupSelectButton();
   }

   /**
    * 選択ボタンを設定するメソッドです。
    */
   private void setupSelectButton() {
      Button contentsButton = rootView.findViewById(R.id.a7_day_3_edit_calender);
      // With year 0 the label is blank and no listener is set, so tapping does nothing.
      if (this.year == 0) {
         // タイトルを非表示
         contentsButton.setText("");
      } else {
         // The click listener is attached only here, so the select screen opens only when a real
         // date is shown.
         String m = CalendarUtils.formatYearMonthDay(this.dateText);
         contentsButton.setText(m);
         contentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               openSelectActivity();
            }
         });
      }
   }

   /**
    * 選択アクティビティを開くメソッドです。
    */
   private void openSelectActivity() {
      A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
      Intent intent = new Intent(activity, A7_Select_1_Activity.class);
      activity.startActivity(intent);  // 新しいActivityを開始
   }


   /**
    * RecyclerViewを設定するメソッドです。
    */
   public void setupRecycler() {
      // RecyclerViewをセットアップして履歴データを表示する
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_day_3_history_exercise);
      // Clears child views left from an earlier setup on the same retained view.
      recyclerView.removeAllViews();
      View detailFragment = rootView.findViewById(R.id.fraglayout_1_detail);
      // The RecyclerView no longer takes part in nested scrolling with a scrolling parent.
      recyclerView.setNestedScrollingEnabled(false);
      adapter = new HistoryListController(((A1_1_Top_Activity) getActivity()), pagerPosition, recyclerView, className,
         (LinearLayout) detailFragment);

      // The loading task runs through BackgroundExecutor and gets the date text to query and the
      // controller that owns the RecyclerView and detail layout.
      BackgroundExecutor.execute(new LoadHistoryTask(((A1_1_Top_Activity) getActivity()), this.dateText, adapter));
   }


}
