/*
 * Lists the months that have training records and saves the one the user taps. On view creation it
 * reads an ID from the settings store and asks the database for months in the "筋トレ" and "自重トレーニング"
 * categories. It reverses that list and shows each month's TIMESTAMP string in a ListView. A tap
 * stores the record's year and month as the pager position, marks an update as pending on the host
 * activity, and closes that activity.
 */
package tokyo.yuz.muscle_training.a4_muscle_month.a4_select_ym;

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

public class A4_Select_2_Year_Month extends Fragment {

    private Bundle arguments;
    private View rootView;

    private List<Bundle> allRecords;

    private List<Bundle> a4_Records;
    /**
     * Runs parallel to a4_Records: entry i is the row text for record i, which is how a tapped
     * position finds its Bundle.
     */
    private List<String> a4_TimestampList;

    private SettingsStore prefs;

    private void showMuscleTrainingYearMonth () {
        // 保存済みの年月データを取得
        int a4_Select_id = 0;

        SettingsStore settingsStore = new SettingsStore(getActivity());
        // The stored ID is passed to the database query to choose whose months are listed.
        a4_Select_id = settingsStore.getId();

        FoodMemoDatabase dbHelper = new FoodMemoDatabase(getActivity());
        List<Bundle> Records = dbHelper.getMonthsOfTwoCategories(a4_Select_id,
                "筋トレ", "自重トレーニング");

        // Reverses, in place, the order returned by getMonthsOfTwoCategories. List positions
        // follow this reversed order.
        Collections.reverse(Records);   // 逆順に並べ替える

        allRecords = Records;

        a4_Records = new ArrayList<>();
        a4_TimestampList = new ArrayList<>();

        // "TIMESTAMP" の部分のみを取り出し新しいリストを作成
        for (Bundle record : allRecords) {
            // A record without TIMESTAMP yields an empty string, so its row still exists and
            // positions stay aligned with a4_Records.
            String timestamp = record.getString("TIMESTAMP", "");

            a4_Records.add(record);
            a4_TimestampList.add(timestamp);
        }
    }


    /*** 「ListView」にデータを表示する補助的な作業を、関数化 ***/
    private void updaterecordsWeightList(View rootView) {

        // 年月データを取得する
        showMuscleTrainingYearMonth();


        ListView list_view = rootView.findViewById(R.id.listView);


        // Assigned before the listener is attached, because the click handler writes through
        // prefs.
        prefs = new SettingsStore(getActivity());

        // Adapter 作成
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1,
                a4_TimestampList);



        // リストビューにセットする
        list_view.setAdapter(adapter);

        // --------------------------------------------------
        // タップで選択した年月を保存して画面を閉じる
        // --------------------------------------------------

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int pos, long id) {

                // pos indexes the adapter's list, a4_TimestampList, which has the same order as
                // a4_Records. Row 0 therefore maps to the first record after the reversal.
                Bundle selectedBundle = a4_Records.get(pos);

                // getInt returns 0 when the key is absent, so a record without KEY_YEAR or
                // KEY_MONTH stores 0 as the pager value.
                int key_YEAR = selectedBundle.getInt("KEY_YEAR");
                int key_MONTH = selectedBundle.getInt("KEY_MONTH");

                // 選択された年月の情報を設定に書き込む
                prefs.setMYearPager(key_YEAR);
                prefs.setMMonthPager(key_MONTH);

                // The cast requires this fragment to be hosted by A4_Select_1_Activity; any other
                // host throws ClassCastException here.
                A4_Select_1_Activity activity_finish = (A4_Select_1_Activity) getActivity();

                // 画面更新が必要であることを記録する
                activity_finish.setUpdatePending();

                // 処理が終わったアクティビティを取得し、その finish() メソッドを呼び出す
                activity_finish.finish();

                return;


            }
        });

    }

    // onCreateViewでFragmentが最初に作られるときに呼ばれる
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LayoutInflaterを使用して、Fragmentに対応するXMLレイアウトファイルをViewオブジェクト(画面部品の設計図)に変換する
        // R.layout.calender_main_select_ymは、アプリの「res/layout」フォルダにあるファイルの参照を表す
        return inflater.inflate(R.layout.calender_main_select_ym, container, false);
    }

    // onCreateViewで画面が作られた後に実行される
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();

        rootView = view;

        // 「ListView」にデータを表示する補助的な作業を、関数化
        updaterecordsWeightList( rootView);

    }



}
