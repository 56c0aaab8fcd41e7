/*
 * Start-time step of the tap flow. It shows a 24-hour TimePicker preset from TIME_START, or from
 * the current clock when that is empty, and keeps the choice in mTime as HH:mm. Saving reads the
 * name, date and optional fields from the argument bundle and records the date in SettingsStore.
 * It then inserts one aerobic record through FoodMemoDatabase, sets the host's update flag and
 * finishes the host. The host must be a Base2Activity, since saveRecord casts to it.
 */
package tokyo.yuz.muscle_training.a1_top.Add_3_aerobics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class Add_AERO_3_TimeStart extends Fragment implements TimePicker.OnTimeChangedListener {
    // フラグメントで利用するviewを宣言
    private String mTime;// 開始時刻(引数で受け取り、TimePickerの変更で更新する)
    private View rootView;
    private Bundle args;
    private String activityName;
    private String fragmentName;
    private int pagerPosition;// ViewPagerのPosition
    private boolean flgTableClick;// テーブルがクリックされたときの処理をするか否かのフラグ
    private String updateColumn;// 更新するカラム名
    private String timestamp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_add_exercise_time_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;

        // bundleが渡されているときは、bundleから値を取得する
        if (null != (args = getArguments())) {
            // When ACTIVITY is absent, the host's class name is used.
            activityName = args.getString("ACTIVITY", getActivity().getLocalClassName());
            mTime = args.getString("TIME_START");
            flgTableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumn = args.getString("UPDATE_COLUMN_NAME", "");
            pagerPosition = args.getInt("PAGER_POSITION");
            fragmentName = args.getString("FRAGMENT_NAME");
        }

        TimePicker timePicker = rootView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(Boolean.TRUE);
        timePicker.setOnTimeChangedListener(this);

        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(mTime)) {// <運動開始設定がある場合>時間を整える
            String[] splitDate = mTime.split(":");
            if (splitDate.length == 2) {// 時間が２つの部分でできているなら・・・
                // Example: 7:5 gives hour 7 and minute 5 and is reformatted as 07:05; a
                // non-numeric part makes parseInt throw NumberFormatException.
                hour = Integer.parseInt(mTime.split(":")[0]);
                minute = Integer.parseInt(mTime.split(":")[1]);
                mTime = String.format("%02d:%02d", hour, minute);
            } else {
                // hour and minute stay 0 here, so the picker shows 00:00 to match.
                mTime = "00:00";// 形式が違う場合は、クリアしてゼロとしてしまう。
            }
        } else {// <運動開始設定からの呼び出しでない >現時点時刻を設定する
            hour = CalendarUtils.getCurrentHour();
            minute = CalendarUtils.getCurrentMinute();
            mTime = String.format("%02d:%02d", hour, minute);
        }

        // The picker is set from the same hour and minute that mTime was built from, so both agree
        // until the user changes it.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        setupCancelButton();
        setupSaveButton();
    }

    private void setupCancelButton() {
        Button button = rootView.findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setupSaveButton() {
        // ボタンを取得して設定する。
        Button button = rootView.findViewById(R.id.btnSave);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecord();
            }
        });
    }

    /**
     * 開始時刻の変更
     */
    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // 選択された時刻を00:00形式で保持する
        mTime = String.format("%02d:%02d", hourOfDay, minute);
    }

    /**
     * データを記録する
     */
    public void saveRecord() {
        SettingsStore settings = new SettingsStore(getActivity());

        String name = args.getString("NAME");
        // Keys not put by earlier steps of this flow resolve to the empty string and are stored as
        // such.
        String time_end = args.getString("TIME_END", "");
        String calorie = args.getString("CALOLIE", "");
        String time = args.getString("TIME", "");

        // TIMESTAMP must begin with yyyy-MM-dd; the first ten characters give year, 1-based month
        // and day, for example month 03 becomes 3.
        timestamp = args.getString("TIMESTAMP");
        String[] date = timestamp.substring(0, 10).split("-");
        int year = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[2]);
        // 表示位置に関する設定項目をあらかじめ、日付に合わせて記録
        int user_id = settings.getId();
        settings.setMYearPager(year);
        settings.setMMonthPager(month);
        settings.setMDayPager(day);

        // mTime, not the TIME_START argument, is stored as the start, so the picker's value is
        // what is saved; the two trailing arguments are empty strings.
        FoodMemoDatabase db = new FoodMemoDatabase(getActivity());

        // 記録データの登録
        db.insertRecordWithFood9(timestamp, "有酸素運動", user_id + "", name, mTime, time_end, calorie, time, "", "");

        // 表示の更新が必要か否かのフラグをセットする
        Base2Activity parent = (Base2Activity) getActivity();
        // The flag is written before finish, while the host activity is still alive.
        parent.setUpdatePending();
        parent.finish();
    }
}
