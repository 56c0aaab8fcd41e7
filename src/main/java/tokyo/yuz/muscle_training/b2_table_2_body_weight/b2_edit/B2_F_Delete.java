/*
 * Shows a read-only summary of one training record, built from the fragment arguments, and lets
 * the user delete it or back out. onViewCreated stores the root view and the argument values,
 * fills mRecordInfo via getDataText, then wires both buttons, which find their views through
 * viewFragment. Delete removes the row numbered NO, sets the host's pending-update flag and
 * finishes the host, which must be a Base2Activity. Cancel only finishes the activity.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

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

public class B2_F_Delete extends Fragment {

    /**
     * Root view kept for the setup methods, so it must be assigned before they are called.
     */
    private View viewFragment;

    private String no;
    private String timestamp;
    private String name;
    private String weight;
    private String set;
    private int muscleDegree;
    private String muscleDegreeText;

    /**
     * Builds five labelled lines, each ending in a newline. The timestamp is cut to 16 characters,
     * so a yyyy-mm-dd hh:mm:ss value shows as yyyy-mm-dd hh:mm without seconds, while shorter
     * values appear whole.
     */
    private String getDataText(){
        StringBuilder dataText = new StringBuilder();
        String myYMD = timestamp;
        if(timestamp.length() > 16){
            myYMD = timestamp.substring(0,16);
        }
        dataText.append("[年月/時刻] ").append(myYMD).append("\n");
        dataText.append("[種目] ").append(name).append("\n");
        dataText.append("[秒数/回数] ").append(weight).append("\n");
        dataText.append("[セット数] ").append(set).append("\n");

        dataText.append("[追込み度合] ").append(muscleDegreeText).append("\n");
        return dataText.toString();
    }

    private void setupCancelButton(){
        Button mCancelButton = viewFragment.findViewById(R.id.mCancelButton);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setupDeleteButton(){
        Button mDeleteButton = viewFragment.findViewById(R.id.mDeleteButton);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRecord();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_delete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFragment = view;
        //--- getArguments()
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to the defaults given here; NO stays a String and is passed
            // unchanged to deleteRecordByNo.
            no = args.getString("NO", "-1");
            timestamp = args.getString("TIMESTAMP");
            name = args.getString("NAME");
            weight = args.getString("WEIGHT", "");
            set = args.getString("SET", "999");

            muscleDegree = args.getInt("MUSCLE_DEGREE", 0);
            muscleDegreeText = args.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
        }
        TextView mRecordInfo = view.findViewById(R.id.mRecordInfo);
        mRecordInfo.setText(getDataText());

        setupCancelButton();
        setupDeleteButton();
    }

    public void deleteRecord(){
        Toast.makeText(getActivity(), "削除しました", Toast.LENGTH_SHORT).show();
        FoodMemoDatabase bodyWeightDB = new FoodMemoDatabase(getActivity());
        // Deletes by the string row number, then flags the update before finishing so that the
        // host's flag is written first.
        bodyWeightDB.deleteRecordByNo(no);
        Base2Activity bodyWeightA2 = (Base2Activity) getActivity();
        bodyWeightA2.setUpdatePending();
        bodyWeightA2.finish();
    }
}
