/*
 * Shows a summary of one record and deletes it on confirmation. onViewCreated copies the record's
 * fields from the argument bundle, splits TIME into hours and minutes, and builds a multi-line
 * text in buildDetailText. The delete button shows a toast, removes the record through
 * FoodMemoDatabase.deleteRecordByNo using the "NO" string, flags the host Base2Activity with
 * setUpdatePending and closes it. The cancel button closes without deleting.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

//削除用フラグメント
//使う引数[NO][TIMESTAMP][NAME][TIME_START][TIME_END][TIME][CALOLIE]
public class B3_F_Delete extends Fragment {

    private View rootView;
    /**
     * Kept as the raw "NO" string and passed to deleteRecordByNo unparsed.
     */
    private String itemNo;
    private String timeStart;
    private String timeEnd;
    private String exerciseTime;
    /**
     * hours and minutes are set only when TIME splits into exactly two parts, e.g. "01:30" gives
     * "01" and "30"; otherwise they stay null.
     */
    private String hours;
    private String minutes;
    private String calorie;
    private String timestamp;
    private String name;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_b3_delete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        Bundle bundle = getArguments();
        if(bundle != null){
            itemNo = bundle.getString("NO","-1");
            timestamp = bundle.getString("TIMESTAMP");
            name = bundle.getString("NAME");
            timeStart = bundle.getString("TIME_START","");
            timeEnd = bundle.getString("TIME_END","");
            exerciseTime = bundle.getString("TIME","");
            String[] exerciseTime_str = exerciseTime.split(":");
            if(exerciseTime_str.length==2){
                hours = exerciseTime_str[0];
                minutes = exerciseTime_str[1];
            }
            calorie = bundle.getString("CALOLIE","");
        }
        TextView detailText = view.findViewById(R.id.f_d_details);
        String text = buildDetailText();
        detailText.setText(text);

        bindCancelButton();
        bindDeleteButton();
    }

    //詳細表示の文字列を作る
    private String buildDetailText() {
        StringBuilder builder = new StringBuilder();

        // TIMESTAMP must be at least 10 characters with two hyphens in that prefix, or substring
        // or the index access throws.
        String[] split = timestamp.substring(0, 10).split("-"); //yyyy-MM-dd → [yyyy][MM][dd]
        builder.append("[年月] ");
        builder.append(split[0] + "年" + split[1] + "月" + split[2] + "日");
        builder.append("\n");
        builder.append("[項目] ");
        builder.append(name);
        builder.append("\n");
        // The start, end, duration and calorie lines appear only when their value is non-empty;
        // the date and item name lines always appear.
        if(!TextUtils.isEmpty(timeStart)){
            builder.append("[開始時刻] ");
            builder.append(timeStart);
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(timeEnd)){
            builder.append("[終了時刻] ");
            builder.append(timeEnd);
            builder.append("\n");
        }
        // The parts are shown as split, with no zero stripping: "00:45" prints 45分, "02:00" prints
        // 02時間, and "01:30" prints 01時間30分.
        if(!TextUtils.isEmpty(exerciseTime)){
            builder.append("[運動した時間] ");
            if(hours.equals("0") || hours.equals("00")){
                //0分〜1時間未満のとき
                builder.append(minutes+"分");
                builder.append("\n");

            } else {
                if(minutes.equals("0") || minutes.equals("00")){
                    //分が0のとき
                    builder.append(hours+"時間");
                    builder.append("\n");
                } else {
                    builder.append(hours+"時間");
                    builder.append(minutes+"分");
                    builder.append("\n");
                }
            }
        }
        // The calorie line comes last, with no trailing newline, and the value is followed by the
        // literal "cal".
        if(!TextUtils.isEmpty(calorie)){
            builder.append("[消費カロリー] ");
            builder.append(calorie);
            builder.append("cal");
        }


        return builder.toString();
    }

    //キャンセルボタンを押す
    private void bindCancelButton() {
        Button closeButton = rootView.findViewById(R.id.buttonCancel);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }
    //削除ボタンを押す
    private void bindDeleteButton() {
        Button saveButton = rootView.findViewById(R.id.buttonSave);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecord();
            }
        });
    }

    //データを削除する
    public void deleteRecord() {
        // The toast is shown before the delete call runs.
        Toast.makeText(getActivity(), "削除しました", Toast.LENGTH_SHORT).show();
        FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
        foodMemoDatabase.deleteRecordByNo(itemNo);

        Base2Activity activity = ((Base2Activity) getActivity());
        activity.setUpdatePending();
        activity.finish();
    }
}
