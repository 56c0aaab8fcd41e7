/*
 * First step of adding a strength-training record. It shows a date picker, and the next button
 * turns the picked date plus the current clock time into a 'yyyy-MM-dd HH:mm:ss' string. That
 * string goes under TIMESTAMP in a fresh Bundle, which becomes the arguments of Add_muscle_2_time,
 * swapped into fragment_container. If the timestamp field already holds text when the view is
 * created, the picker is preset from it before the buttons are wired. Cancel closes the whole host
 * activity rather than stepping back.
 */
package tokyo.yuz.muscle_training.a1_top.Add_1_weight;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;

public class Add_muscle_1_date extends Fragment {

    private View rootView;
    /**
     * A new Bundle is made on each view creation, and it carries only TIMESTAMP into the next
     * step.
     */
    private Bundle bundle;
    private String title;
    private DatePicker datePicker;
    /**
     * Holds a partial or full date string used to preset the picker, and after next is pressed it
     * holds the full timestamp passed on.
     */
    private String timestamp;


    // ------------画面描画時に呼び出される---------------//
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // 画面の設定
        View view = inflater.inflate(R.layout.fragment_add_1_date,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        bundle = new Bundle();
        title = getResources().getString(R.string.title_add_muscle_date);

        //--------datePickerの設定-------------------
        datePicker = (DatePicker) rootView.findViewById(R.id.add_1_datePicker);

        // TIMESTAMPの形式に注意  ”2006-08-05” ”2006-08”  "2006-08-05 00:00:00"
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() ==5 ) {
            //  TIMESTAMPが ”2006-”の場合
            //タイムスタンプ中の”-”を取り除く
            timestamp = timestamp.substring(0, 4);
            // 年をdatePickerにセットする
            datePicker.updateDate(Integer.parseInt(timestamp), 0, 1);
        }else if (!TextUtils.isEmpty(timestamp) && timestamp.length() ==7 ) {
            //  TIMESTAMPが ”2006-08” の場合
            // 年と月をdatePickerにセットする
            String[] splits = timestamp.split("-");
            // DatePicker months are zero-based, so '2006-08' becomes updateDate(2006, 7, 1); the
            // day falls back to 1 because the string has none.
            datePicker.updateDate(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]) - 1, 1);
        }else if (!TextUtils.isEmpty(timestamp)){
            //  TIMESTAMPが”2006-08-05””2006-08-05 00:00:00"の場合
            timestamp = timestamp.substring(0, 10);
            // タイムスタンプで取得した年月日を　String　配列中に分けて取り出す。
            String[] splits = timestamp.split("-");
            // Any non-empty string that is not 5 or 7 long lands here and must start with a full
            // date, or parsing throws. '2006-08-05 00:00:00' is cut to '2006-08-05' and gives
            // 2006, 7 (zero-based month) and 5; the time part is dropped.
            datePicker.updateDate(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]) - 1, Integer.parseInt(splits[2]));
        }

        // -------------「年月日選択画面」の設定-------------
        setupCancelButton();
        setupNextButton();
    }

    private void setupCancelButton() {
        Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Finishing the activity abandons the whole add flow, and nothing has been stored
                // at this step.
                activity.finish();
            }
        });
    }

    private void setupNextButton() {
        Button nextBtn = rootView.findViewById(R.id.btn_add_1_date_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                saveDate();
            }
        });
    }

    private void saveDate() {
        // The time of day comes from the clock when next is pressed, not from any picker, using
        // the default locale and time zone.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeFormat.format(new Date(System.currentTimeMillis()));

        int year = datePicker.getYear();
        // getMonth is zero-based, so August reads as 7 and is written as 08.
        int month = datePicker.getMonth() + 1;
        int dayOfMonth = datePicker.getDayOfMonth();
        // For example, 2006, 8 and 5 at 09:30:15 give '2006-08-05 09:30:15'. The next step splits
        // this value on the space and on ':'.
        timestamp = String.format("%d-%02d-%02d %s" , year, month, dayOfMonth, currentTime);

        bundle.putString("TIMESTAMP", timestamp);
        openTimeFragment(bundle);
    }

    private void openTimeFragment(Bundle bundle) {
        FragmentManager fragt_mana = getParentFragmentManager();
        FragmentTransaction transaction = fragt_mana.beginTransaction();
        Fragment fragment = new Add_muscle_2_time();
        fragment.setArguments(bundle);
        // No back stack entry is added, so this fragment is replaced rather than kept for a back
        // press.
        transaction.replace(R.id.fragment_container, fragment).commit();
    }

}
