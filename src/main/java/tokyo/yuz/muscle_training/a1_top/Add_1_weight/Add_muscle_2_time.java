/*
 * Second step of the add flow. It presets a 24-hour time picker from the TIMESTAMP it receives and
 * rewrites that timestamp whenever the picker moves. The incoming arguments Bundle is kept and
 * reused. Keys set by earlier steps therefore ride along when the next button hands the same
 * Bundle to Add_muscle_3_koumoku. The date half is fixed here, and only hour and minute can
 * change.
 */
package tokyo.yuz.muscle_training.a1_top.Add_1_weight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

public class Add_muscle_2_time extends Fragment implements TimePicker.OnTimeChangedListener{

    private View rootView;

    private Bundle arguments;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Full 'yyyy-MM-dd HH:mm:ss' value. It starts as the received TIMESTAMP and is replaced on
     * every picker change.
     */
    private String timestamp;    // timestampの編集
    private String time;
    /**
     * Date half of the received timestamp, reused by onTimeChanged so that the date chosen in the
     * previous step is kept.
     */
    private String date;

    private int no;
    private int pagerPosition;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // 画面の設定
        View view = inflater.inflate(R.layout.fragment_add_2_time,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        // 引数を受け取った場合
        arguments = getArguments();
        if (arguments != null) {
            timestamp = arguments.getString("TIMESTAMP");
            String s_no = arguments.getString("NO", "-1");
            // NO arrives as a string and defaults to "-1"; non-numeric text makes parseInt throw.
            no = Integer.parseInt(s_no);
            pagerPosition = arguments.getInt("PAGER_POSITION");
        }



        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        TimePicker timePicker = rootView.findViewById(R.id.timePickerAdd2);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        // Requires TIMESTAMP in 'date time' form with a single space. For 'yyyy-MM-dd HH:mm:ss',
        // index 1 is the time and index 0 is the date.
        time = timestamp.split(" ")[1];
        date = timestamp.split(" ")[0];
        // Seconds are ignored, so '09:30:15' presets the picker to hour 9 and minute 30.
        int currentHour = Integer.parseInt (time.split(":")[0]);
        int currentMinute = Integer.parseInt (time.split(":")[1]);
        timePicker.setHour(currentHour);
        timePicker.setMinute(currentMinute);

        setupCancelButton();
        setupNextButton();

    }


    private void setupCancelButton() {
        Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                activity.finish();
            }
        });
    }

    private void setupNextButton() {
        Button nextBtn = rootView.findViewById(R.id.btn_add_1_date_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                saveAndProceed();
            }
        });
    }

    public void saveAndProceed() {

        // 画面上で、時間を選んで timestamp　を変更したとき
        arguments.putString("TIMESTAMP", timestamp);

        openKoumokuFragment(arguments);

    }



    private void openKoumokuFragment(Bundle bundle) {
        FragmentManager fragt_mana = getParentFragmentManager();
        FragmentTransaction transaction = fragt_mana.beginTransaction();
        Fragment fragment = new Add_muscle_3_koumoku();
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Seconds are forced to 01. Picking 7:05 with date '2006-08-05' gives '2006-08-05
        // 07:05:01', and the earlier seconds are lost.
        timestamp = String.format("%s %02d:%02d:01", date, hourOfDay, minute);
    }


}
