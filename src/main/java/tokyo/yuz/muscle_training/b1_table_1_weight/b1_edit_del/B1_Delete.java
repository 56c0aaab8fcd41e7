/*
 * Shows a summary of one training record passed in as fragment arguments, and deletes that record
 * on confirmation. onViewCreated copies the arguments into fields, builds the summary text and
 * wires the back and delete buttons. deleteRecord removes the row by its NO argument, flags a
 * pending update on the hosting Base2Activity and closes it.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Delete extends Fragment {

    private View rootView;
    /**
     * Record number kept as a string. It defaults to -1 when the argument is absent and is the key
     * passed to deleteRecordByNo.
     */
    private String recordNo;
    private String timestamp;
    private String name;
    private String weight;
    private String count;
    private String sets;
    private int degree;
    private String degreeText;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_2_delete, container, false);
        return view;
    }

    /**
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        Bundle arg = getArguments();
        if( arg != null) {
            // Defaults only fill in absent keys. TIMESTAMP and NAME have no default, so they stay
            // null when missing.
            recordNo = arg.getString("NO","-1");
            timestamp = arg.getString("TIMESTAMP");
            name = arg.getString("NAME");
            weight = arg.getString("WEIGHT","");
            count = arg.getString("NUMBER","");
            sets = arg.getString("SET","999");
            degree = arg.getInt("MUSCLE_DEGREE",0);
            degreeText = arg.getString("MUSCLE_DEGREE_STR","0.非常に楽");
        }
        TextView message = rootView.findViewById(R.id.delete_message);
        message.setText( buildMessage() );
        setupBackButton();
        setupDeleteButton();
    }

    private String buildMessage() {
        StringBuilder builder = new StringBuilder();
        // Keeps only the first 16 characters. For example, 2024-05-01 07:30:01 becomes 2024-05-01
        // 07:30, while shorter values are shown as they are. The field itself is overwritten.
        if( timestamp.length() > 16 ) {
            timestamp = timestamp.substring(0,16);
        }
        builder.append("[年月/時刻] " + timestamp + "\n");
        builder.append("[種目] " + name + "\n");
        builder.append("[重さ] " + weight + "kg" + "\n");
        builder.append("[回数] " + count + "回" + "\n");
        builder.append("[セット数] " + sets + "\n");
        builder.append("[追込み度合] " + degreeText + "\n");
        return builder.toString();
    }

    /**
     * 戻るボタン
     */
    private void setupBackButton(){
        Button get = rootView.findViewById(R.id.back);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity without touching the database.
                getActivity().finish();
            }
        });
    }

    private void setupDeleteButton(){
        Button get = rootView.findViewById(R.id.save);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecord();
            }
        });
    }

    /**
     * delete記録
     */
    public void deleteRecord(){
        // The toast is shown before the delete call runs.
        Toast.makeText(getActivity(), "削除しました", Toast.LENGTH_SHORT).show();
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
        db.deleteRecordByNo(recordNo);
        Base2Activity b2 = (Base2Activity) getActivity();
        // The pending-update flag is written before finish(), so it is already stored when this
        // screen closes.
        b2.setUpdatePending();
        b2.finish();
    }

}
