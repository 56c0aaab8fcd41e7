/*
 * Shows the body-weight training records one day at a time inside the top activity. reloadRecords
 * fetches the days that have "自重トレーニング" records for the user. It picks the day stored as the pager
 * year, month and day in SettingsStore, or the last record if none matches, and shows that day's
 * Bundle as arguments to an A7_BW_Day_3 child fragment. currentIndex tracks the displayed
 * position. showPrevious and showNext are reached from the nav buttons and from
 * A7_BW_1_Swipe_Layout; they move by one and write the new date back so a later reload returns to
 * it. onResume reloads when another screen has set the UPDATE_FRAGMENT flag. The host must be
 * A1_1_Top_Activity, since getActivity() is cast to it.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import app.data.TrainingMenu;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a7_bodyweight_day.a7_add.A7_Add_1_Activity;
import tokyo.yuz.muscle_training.a7_bodyweight_day.a7_empty.A7_Empty_Fragment;

public class A7_BW_Day_1_top extends Fragment {

   private View rootView;
   /**
    * One Bundle per day with KEY_YEAR, KEY_MONTH and KEY_DAY, in the order the database returns
    * them.
    */
   private List records;
   private Bundle currentRecord;
   private SettingsStore prefs;
   private int userId;
   private FoodMemoDatabase dbHelper;
   private A1_1_Top_Activity activity;
   private int unusedCounter = 0;
   /**
    * Index into records of the shown day. It is -1 when records is empty, because reloadRecords
    * then sets size() - 1.
    */
   private int currentIndex = 0;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.a7_day_1_top,
         container,
         false);

      return rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // onViewCreated has already set prefs by this point. On first display the records were just
      // loaded, and this reloads again only if the flag is set.
      checkUpdateFlag();   // 更新待ち：更新フラグをチェック
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // 呼び出しもとのアクティビティを参照（トップ画面）
      activity = (A1_1_Top_Activity) getActivity();

      prefs = new SettingsStore(getActivity());
      this.userId = prefs.getId();

      // タイトルを変更
      getActivity().setTitle(TrainingMenu.BODY_WEIGHT_1DAY.getLabel());

      // データベースヘルパーを初期化
      reloadRecords();

      // The swipe layout needs this back reference before it can call showPrevious or showNext.
      A7_BW_1_Swipe_Layout tableLayout = view.findViewById(R.id.a7_day_1_frame);
      tableLayout.setTop(this);

      setupAddButton();

   }



   private void checkUpdateFlag() {
      String updated = prefs.getStringOrEmpty("UPDATE_FRAGMENT");
      // Clearing the flag after the reload means one set causes one reload, and later resumes skip
      // the query.
      if (updated.equals("YES_UPDATE")) {  // 更新フラグが"YES_UPDATE"の場合
         reloadRecords();  // レコードを再ロード
         prefs.setStringPreference("UPDATE_FRAGMENT", "");  // フラグをリセット
      }
   }

   private void setupAddButton() {
      // 追加ボタンがクリックされたら新しいActivityを開始
      Button contentsButton = rootView.findViewById(R.id.btn_top_to_add);
      contentsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The interstitial load is requested before the add screen opens.
            activity.loadInterstitialAd();
            openAddActivity();   // 追加のアクティビティを開始するメソッド
         }
      });
   }

   private void openAddActivity() {
      A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
      Intent intent = new Intent(activity, A7_Add_1_Activity.class);  // 新しいActivityを開始
      activity.startActivity(intent);
   }



   /**
    * Uses the child fragment manager, so the detail fragment lives inside this fragment, in the
    * same frame the swipe layout wraps; each call replaces the previous day.
    */
   void showDetailFragment(Bundle record) {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();

      Fragment newFragment = new A7_BW_Day_3();
      newFragment.setArguments(record);

      ft.replace(R.id.a7_day_1_frame, newFragment, "A7_BodyWeight_Fragment_Day_3");

      ft.commit();
   }


   /**
    * Builds a new FoodMemoDatabase on every call, then updates the empty view, the shown record
    * and the nav buttons, in that order.
    */
   public void reloadRecords() {
      dbHelper = new FoodMemoDatabase(getActivity());

      records = dbHelper.getDaysWithRecords(this.userId, "自重トレーニング");
      updateEmptyView();   // 空の場合の表示を更新


      // Example: with days 3, 5 and 9 loaded and day 5 stored, the index is 1. With day 7 stored
      // there is no match, so the last index, 2, is used.
      int targetIndex = findTodayIndex(records); // 表示対象のレコードを探す
      // Integer.MAX_VALUE marks "no match" because no real index can reach it.
      if(targetIndex != Integer.MAX_VALUE) {
         currentIndex =  targetIndex;
         showRecord(targetIndex);   // 表示対象のデータ表示
      } else {
         // For an empty list this gives -1; showRecord then takes its empty branch and never reads
         // the list.
         currentIndex = records.size() - 1;
         showRecord(currentIndex);   // 最新のデータ表示
      }

      // Listeners are set again on each reload; setOnClickListener replaces the earlier listener
      // rather than adding a second.
      updateNavVisibility(records);   // ナビゲーションボタンの表示を更新

   }


   private void updateEmptyView() {
      // レコードが空の場合、EmptyFragmentを表示
      if (records.size() == 0) {
         // The empty fragment goes in its own frame, separate from the detail frame, and a new
         // instance replaces the old one on every empty reload.
         rootView.findViewById(R.id.a7_day_1_frame_empty).setVisibility(View.VISIBLE);

         FragmentTransaction ft = getChildFragmentManager().beginTransaction();
         Fragment f = new A7_Empty_Fragment();
         ft.replace(R.id.a7_day_1_frame_empty, f);
         ft.commit();
      } else {
         rootView.findViewById(R.id.a7_day_1_frame_empty).setVisibility(View.GONE);
      }
   }


   /**
    * 表示対象の年・月・日に一致するレコードのインデックスを見つけます。
    *
    * @param records データベースから取得したレコードのリスト
    * @return 表示対象の年・月・日に一致するレコードのインデックス
    *         一致するレコードがない場合： Integer.MAX_VALUE
    */
   private int findTodayIndex(List records) {

      // All three fields must match, and the first matching index wins if a date appears twice.
      int ty = prefs.getMYearPager();  // 表示対象の年（プリファレンスから）
      int tm = prefs.getMMonthPager();  // 表示対象の月（プリファレンスから）
      int td = prefs.getMDayPager();  // 表示対象の日（プリファレンスから）

      for (int i = 0; i < records.size(); i++) {  // レコードをループ
         Bundle dateItem = (Bundle) records.get(i);  // 日付レコードを取得

         // 日付レコードから年・月・日を取得
         int dy = dateItem.getInt("KEY_YEAR");
         int dm = dateItem.getInt("KEY_MONTH");
         int dd = dateItem.getInt("KEY_DAY");

         // 対象の年・月・日と一致する場合、そのインデックスを返す
         if (ty == dy && tm == dm && td == dd) {
            return i;
         }

      }
      return Integer.MAX_VALUE;
   }

   /**
    * The left button calls showNext and the right calls showPrevious, the same directions as a
    * left or right drag on the swipe layout.
    */
   private void setupNavButtons() {
      // 次の日付へ移動
      Button buttonLeft = rootView.findViewById(R.id.top_day_1_button_left);
      buttonLeft.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showNext();
         }
      });


      // 前の日付へ移動
      Button buttonRight = rootView.findViewById(R.id.top_day_1_button_right);
      buttonRight.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showPrevious();
         }
      });
   }

   private void updateNavVisibility(List records) {
      int recordSize = records.size(); // レコードの数を取得

      // レコード数が1以下の場合はナビゲーションボタンを非表示
      if (recordSize <= 1) {
         rootView.findViewById(R.id.top_day_1_button_right).setVisibility(View.GONE);
         rootView.findViewById(R.id.top_day_1_button_left).setVisibility(View.GONE);
      } else if (recordSize >= 2) {

         // 前の日付へ移動ボタンを表示
         Button buttonRight = rootView.findViewById(R.id.top_day_1_button_right);
         buttonRight.setVisibility(View.VISIBLE);

         // 次の日付へ移動ボタンを表示
         Button buttonLeft = rootView.findViewById(R.id.top_day_1_button_left);
         buttonLeft.setVisibility(View.VISIBLE);

         // ナビゲーションボタンにクリックリスナーを設定
         setupNavButtons();
      }
   }

   private void showRecord(int index) {
      int recordSize = records.size(); // レコードの数を取得


      FrameLayout detailFrameLayout = rootView.findViewById(R.id.a7_day_1_frame);
      // Clears the frame before either branch adds its content, so an empty TextView left from an
      // earlier empty load does not remain.
      detailFrameLayout.removeAllViews();
      if (recordSize != 0) {

         currentRecord = (Bundle) records.get(index);
         showDetailFragment(currentRecord);  // 詳細フラグメントを表示

      } else if (recordSize == 0) {
         // レコードが空の場合、空のTextViewを作成して追加
         TextView emptyTextView = new TextView(getActivity());
         // The TextView has no text; it only fills the frame with padding.
         emptyTextView.setPadding(15, 15, 15, 15);
         detailFrameLayout.addView(emptyTextView);

      }
   }

   public void showPrevious() {
      // At index 0 nothing happens, and the upper bound rules out -1 on an empty list. Example:
      // size 3 at index 2 moves to 1.
      if (currentIndex > 0 && currentIndex < records.size()) {
         currentIndex = currentIndex -1;
         Bundle currentRecord = (Bundle) records.get(currentIndex);





         showDetailFragment(currentRecord);

            // 新しい表示対象の日付をSettingsStoreに保存
            int ty = currentRecord.getInt("KEY_YEAR");
            int tm = currentRecord.getInt("KEY_MONTH");
            int td = currentRecord.getInt("KEY_DAY");

            // Saving the date lets findTodayIndex find this day again on the next reload.
            prefs.setMYearPager(ty);
            prefs.setMMonthPager(tm);
            prefs.setMDayPager(td);


      }
   }

   public void showNext() {
      int recordSize = records.size();

      // At the last index nothing happens. With an empty list, -1 < -1 is false, so the list is
      // never read.
      if (currentIndex < recordSize -1 && currentIndex < records.size()) {
         currentIndex = currentIndex +1;
         Bundle currentRecord = (Bundle) records.get(currentIndex);

         // 表示対象の日付をBundleから取得
         int ty = currentRecord.getInt("KEY_YEAR");
         int tm = currentRecord.getInt("KEY_MONTH");
         int td = currentRecord.getInt("KEY_DAY");



            showDetailFragment(currentRecord);

            // The pager date is written after the fragment swap, the same as in showPrevious.
            prefs.setMYearPager(ty);
            prefs.setMMonthPager(tm);
            prefs.setMDayPager(td);


      }
   }




}
