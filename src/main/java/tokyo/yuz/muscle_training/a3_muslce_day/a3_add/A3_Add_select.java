/*
 * Builds the add menu: one card per fixed label, each with a description chosen from the label
 * text, and replaces itself in frame_fragment_add with the form the card leads to. Tapping a plain
 * label opens a form that first asks for a date. Tapping a label ending in (現在日時で記録), or
 * long-pressing a plain label, opens the record form stamped with the current date and time. The
 * timed forms all receive the one args Bundle made in onViewCreated.
 */
package tokyo.yuz.muscle_training.a3_muslce_day.a3_add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_LongTap_koumoku;

public class A3_Add_select extends Fragment {

    // # データベースはここから取得
    private FoodMemoDatabase db;
    // 画面関連
    private View rootView;
    /**
     * The inflater is kept so that cards can be inflated later in onViewCreated.
     */
    private LayoutInflater inflater;
    //フォームへ渡す引数
    private Bundle args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.a3_add_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        //引数
        args=new Bundle();

        // ① DB
        db = new FoodMemoDatabase(getActivity());

        // ② 選択肢を直接定義
        List<String> options = new ArrayList<>();
        options.add("ウエイトトレーニング");
        options.add("自重トレーニング");
        options.add("ウエイトトレーニング(現在日時で記録)");
        options.add("自重トレーニング(現在日時で記録)");

        // ③ カードを動的に生成
        LinearLayout container = view.findViewById(R.id.A3_sand_quill_yellow_master_bloom);

        // Cards are built in list order, four here. Each is inflated with no parent, so its root's
        // layout_ attributes are not applied and addView gives it the container's default layout
        // parameters.
        for (int i = 0; i < options.size(); i++) {
            // Final so the anonymous click and long-click listeners can capture the label.
            final String label = options.get(i);

            // カードを作成
            View card = inflater.inflate(R.layout.a1_list_menu_item, null);

            // 項目名
            TextView txtMain = card.findViewById(R.id.baby_water_tree_golden_lily_woodpecker);
            txtMain.setText(label);

            // 説明文
            TextView desc = card.findViewById(R.id.forest_red_ant_flame_salmon);

            // This test uses contains, not equals, so timed labels get the same text as their
            // plain ones: ウエイトトレーニング(現在日時で記録) holds ウエイトトレーニング and takes the first branch. A label
            // matching no branch is left unchanged.
            if (label.contains("ウエイトトレーニング")) {
                desc.setText("種目/重さ/回数/セット数を記録");
            } else if (label.contains("自重トレーニング")) {
                desc.setText("種目/秒数/回数/セット数を記録");
            } else if (label.contains("有酸素運動")) {
                desc.setText("種目/開始時刻を記録");
            }
            // カードをクリック
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //==============================================================
                    //日付指定のとき
                    if (label.equals("ウエイトトレーニング")) {
                        // Click routing uses equals, so each exact label reaches one form; the
                        // plain labels open the date-first forms with no arguments.
                        openMuscleDateForm();
                    } else if (label.equals("自重トレーニング")) {
                        openBodyweightDateForm();
                    } else if (label.equals("有酸素運動")) {
                        openAerobicDateForm();

                        //==============================================================
                        //現在時刻で記録の場合
                    } else if (label.equals("ウエイトトレーニング(現在日時で記録)")) {
                        // The timed labels pass args, into which the form helper writes TIMESTAMP
                        // before attaching it.
                        openMuscleTimedForm(args);
                    } else if (label.equals("自重トレーニング(現在日時で記録)")) {
                        openBodyweightTimedForm(args);
                    } else if (label.equals("有酸素運動(現在日時で記録)")) {
                        openAerobicTimedForm(args);
                    }
                }
            });

            // ロングタップで現在日時で記録
            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (label.equals("ウエイトトレーニング")) {
                        openMuscleTimedForm(args);
                    } else if (label.equals("自重トレーニング")) {
                        openBodyweightTimedForm(args);
                    } else if (label.equals("有酸素運動")) {
                        openAerobicTimedForm(args);
                    }
                    // Returning true consumes the long press, so no click follows it, even for the
                    // timed labels that match no branch here.
                    return true;
                }
            });

            //カードをレイアウトに追加
            container.addView(card);
        }

    }


    //有酸素運動
    private void openAerobicTimedForm(Bundle arg) {

        CalendarUtils timeUtil = new CalendarUtils();

        //時点を取得
        String timeStamp = timeUtil.getCurrentDateTime();
        // TIMESTAMP is taken from CalendarUtils at the moment of the tap; its format is set by
        // getCurrentDateTime.
        arg.putString("TIMESTAMP", timeStamp);
        //時・分・秒を取得
        String timeStart = timeUtil.getCurrentTime();
        // Only the aerobic form also gets TIME_START, the current time of day.
        arg.putString("TIME_START", timeStart);

        // The parent manager is the activity's, which placed this menu in frame_fragment_add, so
        // replace swaps the menu out for the form; no back stack entry is added.
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_AERO_LongTap_koumoku();
        //bundleを渡す
        f.setArguments(arg);
        fm.replace(R.id.frame_fragment_add, f).commit();

    }


    //自重トレーニング
    private void openBodyweightTimedForm(Bundle arg) {

        CalendarUtils timeUtil = new CalendarUtils();

        //時点を取得
        String timeStamp = timeUtil.getCurrentDateTime();
        arg.putString("TIMESTAMP", timeStamp);

        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_BW_3_koumoku();
        //bundleを渡す
        f.setArguments(arg);
        fm.replace(R.id.frame_fragment_add, f).commit();

    }

    //ウエイトトレーニング
    private void openMuscleTimedForm(Bundle arg) {

        CalendarUtils timeUtil = new CalendarUtils();

        //時点を取得
        String timeStamp = timeUtil.getCurrentDateTime();
        arg.putString("TIMESTAMP", timeStamp);

        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_muscle_3_koumoku();
        //bundleを渡す
        f.setArguments(arg);

        fm.replace(R.id.frame_fragment_add, f).commit();

    }


    /**
     * The date-first forms get no arguments and start as a fresh fragment on each tap.
     */
    private void openMuscleDateForm() {
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_muscle_1_date();
        fm.replace(R.id.frame_fragment_add, f).commit();
    }

    private void openBodyweightDateForm() {
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_BW_1_date();
        fm.replace(R.id.frame_fragment_add, f).commit();
    }

    private void openAerobicDateForm() {
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        Fragment f = new Add_AERO_1_date();
        fm.replace(R.id.frame_fragment_add, f).commit();
    }
}
