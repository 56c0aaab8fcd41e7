/*
 * First step of the tap flow. It shows a date picker preset from the TIMESTAMP argument. On save
 * it builds a yyyy-MM-dd HH:mm:ss timestamp from the picked day and the current clock time. That
 * timestamp is the only value passed, in a new bundle, to the name-entry fragment that replaces
 * this one in R.id.layFragment; cancel finishes the host activity.
 */
package tokyo.yuz.muscle_training.a1_top.Add_3_aerobics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;

public class Add_AERO_1_date extends Fragment {
    // フラグメントで利用するviewを宣言
    private View mRootView;
    /**
     * Holds the incoming TIMESTAMP while the picker is preset, then is overwritten with the
     * timestamp built in saveDate.
     */
    private String mDate;
    private DatePicker mDatePicker;
    /**
     * Fresh bundle made for each view; it does not copy this fragment's arguments, so only
     * TIMESTAMP reaches the next step.
     */
    private Bundle b;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragmentに表示するViewはonCreateViewで設定する。
        return inflater.inflate(R.layout.fragment_select_date, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mRootView = view;
        b = new Bundle();// データ受け渡し用のインスタンスを作る
        mDatePicker = view.findViewById(R.id.datePicker);
        if (getArguments() != null) {
            mDate = getArguments().getString("TIMESTAMP");
        }

        // A 5-character value is read by its first four characters as a year, and the picker goes
        // to January 1 of it. An empty or missing TIMESTAMP leaves the picker on its default date.
        if (!TextUtils.isEmpty(mDate) && mDate.length() == 5) {
            mDate = mDate.substring(0, 4);
            mDatePicker.updateDate(Integer.parseInt(mDate), 0, 1);
        } else if (!TextUtils.isEmpty(mDate) && mDate.length() == 7) {
            String[] splitDate = mDate.split("-");
            mDatePicker.updateDate(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, 1);
        } else if (!TextUtils.isEmpty(mDate)) {
            // Any other non-empty value must begin with yyyy-MM-dd; anything after the first ten
            // characters, such as a time part, is dropped before splitting.
            mDate = mDate.substring(0, 10);// タイムスタンプ的な記載をする場合、日部分だけを取得する。
            String[] splitDate = mDate.split("-");
            mDatePicker.updateDate(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, Integer.parseInt(splitDate[2]));
        }

        setupCancelButton();
        setupSaveButton();
    }


    private void setupCancelButton() {
        Button button = mRootView.findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setupSaveButton() {
        // ボタンを取得して設定する。
        Button button = mRootView.findViewById(R.id.btnSave);
        button.setOnClickListener(new View.OnClickListener() {
            // OnClickListener は、ユーザーがボタンをタップしたときに起動されるイベント ハンドラーを含むクラスです。
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });
    }

    /**
     * mDatePickerの日付と現在時刻からタイムスタンプを作り、次のフラグメントへ渡す。
     */
    private void saveDate() {
        // 変数に日付を代入する。
        int year = mDatePicker.getYear();
        int month = mDatePicker.getMonth();
        int day = mDatePicker.getDayOfMonth();
        // Time of day is taken in 24-hour form at the moment save is pressed.
        String nowTime = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));// 現在時刻
        // The month is made 1-based and every part is zero-padded: picker month 0 and day 5 give
        // -01-05, then a space and the time.
        mDate = String.format("%d-%02d-%02d %s", year, month + 1, day, nowTime);
        b.putString("TIMESTAMP", mDate);
        openKoumokuFragment(b);
    }

    /**
     * 指定した値を入れたフラグメントを開く
     */
    private void openKoumokuFragment(Bundle bundle) {
        // The parent manager is used so the next fragment replaces this one in the activity's
        // container, not inside this fragment.
        FragmentTransaction fm = getParentFragmentManager().beginTransaction();// フラグメントトランザクション取得
        Fragment f = new Add_AERO_2_koumoku();
        f.setArguments(bundle);
        fm.replace(R.id.layFragment, f).commit();
    }
}
