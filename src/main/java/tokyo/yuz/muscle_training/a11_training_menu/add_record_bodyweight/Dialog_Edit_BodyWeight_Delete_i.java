/*
 * Shows a confirmation dialog for deleting one bodyweight-training record. On confirmation it
 * removes the record from FoodMemoDatabase and refreshes the matching body-part page.
 * onCreateDialog must run first: it copies the record fields from the fragment arguments into
 * fields, which buildDetailText formats into the custom view and onClick later reads. The class
 * listens to its own two buttons, so onClick branches on the button constant. After the delete,
 * removeMatchingParts finds the training menu fragment in the host activity and refreshes only the
 * pages whose part equals the PART argument.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.data.FoodMemoDatabase;

import app.training.popup.TrainingPartPage;


import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;

/**
 * Acts as the click listener for its own positive and negative buttons, so all button handling
 * lives in onClick.
 */
public class Dialog_Edit_BodyWeight_Delete_i extends Dialog_Edit_BodyWeight_Base implements DialogInterface.OnClickListener{

    // 削除対象の記録NO
    private String recordNo;

    private String timestamp;

    private String exerciseName;

    private String weight;

    private String sets;

    private int muscleDegree;

    private String muscleDegreeStr;

    private MaterialAlertDialogBuilder dialogBuilder;

    private String part;

    private String fragmentName;

    private int pagerPosition;

    private int position;


    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {

        // OKボタンが押された
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {

            // 画面に表示する
            Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();

            // 履歴DBから削除
            FoodMemoDatabase database = new FoodMemoDatabase(getActivity());

            // recordNo is the NO argument taken as text, or "-1" when that key is absent.
            database.deleteRecordByNo(recordNo);

            // 該当部位の表示を更新
            removeMatchingParts();
        }

        // キャンセル
        else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            // 画面に表示する
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 削除対象の内容を文字列にする
     */
    private String buildDetailText(){

        // Keeps at most the first 16 characters, so a timestamp of the form "yyyy-MM-dd HH:mm:ss"
        // (19 characters) becomes "yyyy-MM-dd HH:mm". Shorter strings pass through unchanged.
        String dateTime = timestamp;
        if (timestamp.length() > 16) {
            dateTime = timestamp.substring(0, 16);
        }

        StringBuilder sb = new StringBuilder();
        // The weight field appears under the seconds/reps label, and the degree appears as its
        // label text rather than the numeric MUSCLE_DEGREE.
        sb.append("[年月/時刻] ").append(dateTime).append("\n")
                .append("[種目] ").append(exerciseName).append("\n")
                .append("[秒数/回数] ").append(weight).append("\n")
                .append("[セット数] ").append(sets).append("\n")
                .append("[追込み度合] ").append(muscleDegreeStr).append("\n");

        return sb.toString();
    }

    /**
     * Requires the host to be an A1_1_Top_Activity with a TrainingMenu_1_TopFragment registered
     * under the tag "TrainingMenuPartsFragment". Otherwise the cast throws or the lookup returns
     * null.
     */
    private void removeMatchingParts() {

        // フラグメントを取得
        final A1_1_Top_Activity activity = (A1_1_Top_Activity) this.getActivity();
        final TrainingMenu_1_TopFragment fragment1 = (TrainingMenu_1_TopFragment)activity.getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");

        // すべての部位をチェック
        for(TrainingPartPage page : fragment1.getItemViews()){
            String part, part2;
            BaseBundle rowData = page.getRowData();
            part = rowData.getString("PARTS");
            part2 = rowData.getString("PartSortOrder");

            // 対象の部位なら表示を更新
            if (part.equals(this.part)) {
                // Only pages whose PARTS value equals the PART argument are refreshed, so with the
                // default empty PART no page that has a non-empty PARTS matches.
                page.refresh();
            }
        } // end for
    }


    /**
     * 引数を取得し、削除確認ダイアログを生成
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        // Bundle受け取れるか小テスト
        if(bundle!=null){
            // Every value is read once here and cached in fields for buildDetailText and onClick.
            // Missing keys fall back to the given defaults, except TIMESTAMP and NAME, which have
            // none.
            recordNo = bundle.getString("NO","-1");
            timestamp = bundle.getString("TIMESTAMP");;
            exerciseName = bundle.getString("NAME");;
            weight = bundle.getString("WEIGHT", "");
            sets = bundle.getString("SET","999");
            muscleDegree = bundle.getInt("MUSCLE_DEGREE", 0);
            muscleDegreeStr = bundle.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
            fragmentName = bundle.getString("FRAGMENT_NAME", "");
            pagerPosition = bundle.getInt("PAGER_POSITION", 9999999);
            position = bundle.getInt("POSITION", 888888888);
            part = bundle.getString("PART", "");
        }

        //　ダイアログ生成
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.delete_record_title));
        dialogBuilder.setMessage(getResources().getString(R.string.delete_record_message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.delete), this);
        dialogBuilder.setNegativeButton("キャンセル", this);


        LayoutInflater inflater = LayoutInflater.from( getActivity() );
        // Inflated without a parent because the AlertDialog attaches it through setView below.
        final View customView = inflater.inflate(R.layout.customview_bodyweight,null);

        // 記録の内容
        TextView textView1 = (TextView)customView.findViewById(R.id.textView1);
        // buildDetailText reads the fields set from the arguments above, so this call must come
        // after the bundle block.
        textView1.setText(buildDetailText());

        dialogBuilder.setView(customView);

        // Create the AlertDialog object and return it
        return dialogBuilder.create();
    }

}
