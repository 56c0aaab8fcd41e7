/*
 * Shows weight-training records one day at a time and lets the user step between days. loadRecords
 * fetches the days that have records for the stored id and picks the day saved in SettingsStore,
 * or the last entry when none matches. It then places that day in a child A5_Weight_Fragment_Day_3
 * inside the content frame. Stepping with the arrow buttons or a swipe moves currentIndex by one,
 * swaps the child fragment and writes the new date back to SettingsStore, so the same day is
 * chosen on the next load. onResume reloads the list when UPDATE_FRAGMENT holds YES_UPDATE, as
 * A5_Add_1_Activity.setUpdatePending leaves it, and then clears that flag.
 */
package tokyo.yuz.muscle_training.a5_weight_day;

import android.content.Context;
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
import tokyo.yuz.muscle_training.a5_weight_day.a5_add.A5_Add_1_Activity;
import tokyo.yuz.muscle_training.a5_weight_day.a5_empty.A5_Empty_Fragment;

/**
 * A5_Weight_Fragment_Day_1_top : 1日分の記録を表示するフラグメント
 */

public class A5_Weight_Fragment_Day_1_top extends Fragment {

  private SettingsStore prefs; // 設定保存
  private int savedPosition = 0; // 保存された位置
  /**
   * Id read from SettingsStore on each load; it selects whose records the database returns.
   */
  private int savedId; // 保存されたID
  /**
   * Index into records of the day on screen; it is -1 after loading an empty list, which makes
   * both step methods do nothing.
   */
  private int currentIndex = 0; // 現在表示中のインデックス
  /**
   * One Bundle per day carrying KEY_YEAR, KEY_MONTH and KEY_DAY, in the order getDaysWithRecords
   * returns them; moving forward means moving to a higher index.
   */
  private List records;
  private Bundle currentRecord; // 表示中の記録
  private FoodMemoDatabase dbHelper; // データベース
  private A1_1_Top_Activity activity; // A1_1_Top_Activityの参照ポインタ渡し用
  private View rootView;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Kept in a field because the helpers below look up their views through rootView.
    rootView = inflater.inflate(R.layout.fragment_a5_weight_day_1_top, container, false);
    return rootView;
  }

  /**
   * 更新があれば記録を再読込します
   */
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first, but reloads only when the update flag is set.
    refreshIfUpdated();
  }

  /**
   * イベントリスナを作り、データを保存装置から読み出しデータを呼び出します
   */
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    prefs = new SettingsStore(getActivity());
    // The host must be A1_1_Top_Activity, otherwise this cast throws ClassCastException.
    activity = (A1_1_Top_Activity) getActivity();
    final String title = TrainingMenu.WEIGHT_1DAY.getLabel();
    getActivity().setTitle(title);
    // prefs must already exist here, because loadRecords reads the id and the saved date from it.
    loadRecords();
    final A5_Swipe_FrameLayout linearLayout = view.findViewById(R.id.content_main);
    // The content frame is both the swipe detector and the container for the day fragment, so a
    // swipe over the record calls showPrevious or showNext.
    linearLayout.setTop(this);
    // 新規追加ボタン
    bindAddButton();
  }

  /**
   * 記録を読み込んで表示します
   */
  public void loadRecords() {
    // データベースのインスタンスを生成します
    dbHelper = new FoodMemoDatabase(getActivity());
    savedId = prefs.getId();
    // 表示データの取得
    records = dbHelper.getDaysWithRecords(savedId, "筋トレ");
    // The empty-state container is shown or hidden before any index is chosen.
    updateEmptyView();
    // For example, with three days and no saved-date match, findTodayIndex returns
    // Integer.MAX_VALUE, and index 2 (the last day) is shown.
    final int index = findTodayIndex(records);
    if (index != Integer.MAX_VALUE) {
      currentIndex = index;
      showRecord(currentIndex);
    } else if (index == Integer.MAX_VALUE) {
      // On an empty list this yields -1; showRecord then does no lookup because the size is 0.
      currentIndex = records.size() - 1;
      showRecord(currentIndex);
    }
    updateNavVisibility(records);
  }

  /**
   * データ件数が0のときに未登録を表示するビューです
   */
  private void updateEmptyView() {
    // With no records, an A5_Empty_Fragment goes into its own container; otherwise that container
    // is hidden.
    if (records.size() == 0) {
      rootView.findViewById(R.id.container_for_nothing_data).setVisibility(View.VISIBLE);
      final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      final A5_Empty_Fragment nextFragment = new A5_Empty_Fragment();
      int id = R.id.container_for_nothing_data;
      // replace rather than add, so repeated loads of an empty list keep a single empty fragment
      // in the container.
      transaction.replace(id, nextFragment).commit();
      return;
    }
    rootView.findViewById(R.id.container_for_nothing_data).setVisibility(View.GONE);
  }

  /**
   * 保存された年月日の記録のインデックスを返します
   */
  private int findTodayIndex(final List records) {
    // All three saved fields must match, and the first matching index wins.
    final int mYear = prefs.getMYearPager();
    final int mMonth = prefs.getMMonthPager();
    final int mDay = prefs.getMDayPager();
    for (int i = 0; i < records.size(); i++) {
      final Bundle data = (Bundle) records.get(i);
      final int year = data.getInt("KEY_YEAR");
      final int month = data.getInt("KEY_MONTH");
      final int day = data.getInt("KEY_DAY");
      if (mYear == year && mMonth == month && mDay == day) {
        return i;
      }
    }
    // Integer.MAX_VALUE is the not-found marker checked by loadRecords; it can never be a valid
    // index, because the highest index an int-sized list can have is MAX_VALUE-1.
    return Integer.MAX_VALUE;
  }

  // ナビボタンをセットします
  private void bindNavButtons() {
    // bt_right steps forward to a higher index and bt_left steps back.
    final Button btNext = rootView.findViewById(R.id.bt_right);
    btNext.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            showNext();
          }
        });
    final Button btLast = rootView.findViewById(R.id.bt_left);
    btLast.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            showPrevious();
          }
        });
  }

  /**
   * 記録のフラグメントを表示します
   */
  void showRecordFragment(final Bundle data) {
    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

    final Fragment fragment = new A5_Weight_Fragment_Day_3();
    fragment.setArguments(data);
    // Replacing with a tag swaps out the previous day's fragment. The child reads KEY_YEAR,
    // KEY_MONTH, KEY_DAY, POSITION and PAGER_POSITION from this Bundle, and any missing key reads
    // as 0.
    transaction.replace(R.id.content_main, fragment, "A5_Weight_Fragment_Day_3");
    // commit only schedules the swap; it runs on a later main-thread pass, not inside this call.
    transaction.commit();
  }

  /**
   * 記録を画面に表示するメソッドです
   */
  private void showRecord(final int savedPosition) {
    // The parameter, not the field of the same name, picks the record.
    final int size = records.size();
    // 1. 前の記録表示を消す
    final FrameLayout frameLayout = rootView.findViewById(R.id.content_main);
    // Drops any views currently in the frame, such as the padded TextView left by an earlier empty
    // load, before new content is placed.
    frameLayout.removeAllViews();
    // 2. 今表示する記録を Fragmentに渡す
    if (size != 0) {
      currentRecord = (Bundle) records.get(savedPosition);
      showRecordFragment(currentRecord);
    } else if (size == 0) {
      // 3.それ以外
      final TextView textOut = new TextView(getActivity());
      textOut.setPadding(15, 15, 15, 15);
      frameLayout.addView(textOut);
    }
  }

  // 記録追加ボタン
  private void bindAddButton() {
    final Button btAdd = rootView.findViewById(R.id.a5_weight_day_top_bt_add);
    btAdd.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            // The host activity loads its interstitial ad before the add screen opens.
            activity.loadInterstitialAd();
            startAddActivity();
          }
        });
  }

  // 記録追加
  private void startAddActivity() {
    final Context activity = (A1_1_Top_Activity) getActivity();
    final Intent intent = new Intent(activity, A5_Add_1_Activity.class);
    activity.startActivity(intent);
  }

  // 過去のデータ表示
  public void showPrevious() {
    // Index 0 does nothing, so stepping back stops at the first day; for example, with four days
    // at index 2 the call moves to 1 and saves that day's date.
    if (currentIndex > 0) {
      if (currentIndex < records.size()) {
        currentIndex = currentIndex - 1;
        final Bundle data = (Bundle) records.get(currentIndex);
        showRecordFragment(data);
        final int mYear = data.getInt("KEY_YEAR");
        final int mMonth = data.getInt("KEY_MONTH");
        final int mDay = data.getInt("KEY_DAY");
        // Saving the shown date lets findTodayIndex pick the same day after a reload.
        prefs.setMYearPager(mYear);
        prefs.setMMonthPager(mMonth);
        prefs.setMDayPager(mDay);
      }
    }
  }

  // 次のデータ表示
  public void showNext() {
    final int size = records.size();
    // Stops at the last index: with four days, index 3 does nothing, and with an empty list -1 <
    // -1 fails, so nothing happens.
    if (currentIndex < size - 1) {
      if (currentIndex < records.size()) {
        currentIndex = currentIndex + 1;
        final Bundle data = (Bundle) records.get(currentIndex);
        showRecordFragment(data);
        final int mYear = data.getInt("KEY_YEAR");
        final int mMonth = data.getInt("KEY_MONTH");
        final int mDay = data.getInt("KEY_DAY");
        prefs.setMYearPager(mYear);
        prefs.setMMonthPager(mMonth);
        prefs.setMDayPager(mDay);
      }
    }
  }

  // ナビボタン表示非表示を判定します
  private void updateNavVisibility(final List records) {
    // 件数が1件以下の場合に左右のボタンをGONEします
    final int size = records.size();
    // With one day or none there is nowhere to step, so both arrows are hidden.
    if (size <= 1) {
      rootView.findViewById(R.id.bt_left).setVisibility(View.GONE);
      rootView.findViewById(R.id.bt_right).setVisibility(View.GONE);
      return;
    }
    // 件数が2件以上の場合に左右のボタンをVISIBLEにします
    if (size >= 2) {
      rootView.findViewById(R.id.bt_left).setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.bt_right).setVisibility(View.VISIBLE);
      // Listeners are bound only when stepping is possible; setOnClickListener replaces any
      // earlier listener, so repeated loads do not stack them.
      bindNavButtons();
    }
  }

  // 記録を更新します
  private void refreshIfUpdated() {
    final String update = prefs.getStringOrEmpty("UPDATE_FRAGMENT");
    // The list is reloaded before the flag is cleared, so each update causes exactly one reload.
    if (update.equals("YES_UPDATE")) {
      loadRecords();
      prefs.setStringPreference("UPDATE_FRAGMENT", "");
    }
  }
}
