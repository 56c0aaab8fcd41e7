/*
 * Lists the months that have training records and lets the user choose one. setupList loads one
 * Bundle per month from FoodMemoDatabase for the stored user id across two categories, reverses
 * the list, and shows each Bundle's TIMESTAMP string in a ListView. A tap reads KEY_YEAR and
 * KEY_MONTH from the Bundle at the tapped position, stores them as the pager year and month, flags
 * the host for update and finishes it. The host must be A6_Select_1_Activity, since the click
 * handler casts to it.
 */
package tokyo.yuz.muscle_training.a6_weight_month.a6_select_ym;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A6_Select_2_Year_Month  extends Fragment {

   private View rootView;
   private SettingsStore prefs;
   List timestamps;
   Bundle bundle;
   List dDate;
   List senM;

   private void setupList(View view) {


         List<Bundle> bs = new FoodMemoDatabase(getActivity()).getMonthsOfTwoCategories(new SettingsStore(getActivity()).getId(), "筋トレ", "自重トレーニング");
         // Reverses in place, so the rows show the database order back to front; dDate, senM and
         // timestamps all share this reversed order.
         Collections.reverse(bs);
      dDate = bs;

         // タイムスタンプのリストを作成
         senM = new ArrayList();
         // senM and timestamps are filled in the same loop, so row i of the ListView pairs with
         // the Bundle at index i of senM. A Bundle without TIMESTAMP shows as an empty row.
         timestamps = new ArrayList<>();
         // ListViewに表示する項目のリストを作成
         for (Bundle b : bs) {
            String timestamp = b.getString("TIMESTAMP", "");

            // senMにコピー
            senM.add(b);

            // タイムスタンプをリストに追加
            timestamps.add(timestamp);
         }

      ListView listView = view.findViewById(R.id.lv_recipes);

      // ListViewにタイムスタンプを表示するためのアダプタを作成
      prefs = new SettingsStore(getActivity());
      listView.setAdapter(
         new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, timestamps));

      // リスナーの登録
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes senM directly, which is valid because senM was built in step
            // with timestamps.
            Bundle b = (Bundle) senM.get(position);
            // getInt returns 0 when the key is absent.
            int y = b.getInt("KEY_YEAR");
            int m = b.getInt("KEY_MONTH");

            // 年・月を保存
            prefs.setMYearPager(y);
            prefs.setMMonthPager(m);

            // 呼び出し元のアクティビティ（更新待ち）
            A6_Select_1_Activity parentActivity = (A6_Select_1_Activity) getActivity();
            // The flag is written before finish so the screen underneath sees it on its next
            // resume.
            parentActivity.setUpdatePending();

            // 呼び出し先のアクティビティを終了
            getActivity().finish();




         }
      });


   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_paging_year_month, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      bundle = getArguments();
      rootView = view;
      setupList(view);
   }
}
