/*
 * Shows a read-only summary of the collected aerobic entry and saves it when confirmed.
 * onCreateDialog unpacks the Bundle passed along by the earlier steps and splits TIMESTAMP into
 * year, month and day. It formats the date, name, optional start and end times, duration and
 * calories into one TextView, choosing the duration format from SettingsStore. On the positive
 * button, onClick inserts the record through FoodMemoDatabase, stores the day in the settings
 * pager fields via saveDate, and asks the host to refresh through afterSave.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_aerobic_7_dicision extends DialogFragment implements DialogInterface.OnClickListener {
    private String activity,timestamp,time="",onClickDialog;
    private String timeStart,timeEnd;
    private int id,editFlag;
    private MaterialAlertDialogBuilder builder;
    private String hours,minutes,name,calorie;
    private int year, month, day;
    public Dialog_aerobic_7_dicision() {
        // Required empty public constructor
    }

    private void afterSave() {
        // Only a host of type A1_1_Top_Activity is refreshed; with any other host the record is
        // still saved but no screen update is requested.
        if (getActivity() instanceof A1_1_Top_Activity) ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
    }
    private void saveDate(){
        SettingsStore settings = new SettingsStore(getActivity());
        // Month is stored as parsed from TIMESTAMP, so it runs from 1 to 12, not in the 0-based
        // form DatePicker uses.
        settings.setMYearPager(year);
        settings.setMMonthPager(month);
        settings.setMDayPager(day);

    }

    private StringBuilder appendDurationHourMinute(StringBuilder sb){
        if (!TextUtils.isEmpty(time)) {// 運動時間の指定があるなら加える
            sb.append("[運動した時間] ");
            // A zero part is dropped from the text: 1:30 gives 1時間30分, 2:00 gives 2時間, 0:45 gives
            // 45分, and 0:00 gives 00分.
            if (!hours.equals("0") && !hours.equals("00")) {
                if (!minutes.equals("0") && !minutes.equals("00")) {// a時間 b分
                    sb.append(hours + "時間");
                    sb.append(minutes + "分");
                    sb.append("\n");
                } else {// a時間
                    sb.append(hours + "時間");
                    sb.append("\n");
                }
            } else {// b分
                sb.append(minutes + "分");
                sb.append("\n");
            }
        }

        return sb;
    }

    private StringBuilder appendDurationMinutes(StringBuilder sb){
        if (!TextUtils.isEmpty(time)) {
            sb.append("[運動した時間] ");
            // Folds everything into minutes, so 1:30 becomes 90分; both parts must be numeric or
            // parseLong throws.
            long total = Long.parseLong(minutes) + Long.parseLong(hours) * 60;
            sb.append(total + "分");
            sb.append("\n");
        }

        return sb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FoodMemoDatabase database = new FoodMemoDatabase(getActivity());

            // id is passed as text; the two trailing empty strings fill the method's last two
            // parameters.
            database.insertRecordWithFood9(timestamp, "有酸素運動" ,id+"", name, timeStart, timeEnd, calorie, time, "", "");

            // year, month and day are set while the summary is built in onCreateDialog, so this
            // depends on that having run first.
            saveDate();// 日付を保存


            // 状態更新して次の画面へ
            afterSave();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {

            activity = args.getString("ACTIVITY", getActivity().getLocalClassName());
            timestamp = args.getString("TIMESTAMP");
            onClickDialog = args.getString("KEY_ONCLICK_DIALOG");
            name  =  args.getString("NAME");
            timeStart = args.getString("TIME_START", "");
            timeEnd = args.getString("TIME_END", "");

            time = args.getString("TIME", "");
            // A non-empty TIME must have the form hours:minutes, because hours and minutes are set
            // only in that case and the duration builders read them whenever TIME is non-empty.
            String[] timeSplit = time.split(":");
            if (timeSplit.length == 2){
                hours = timeSplit[0];
                minutes = timeSplit[1];
            }
            calorie = args.getString("CALOLIE", "");

            editFlag = args.getInt("EDIT_ACTIVITY_FLG", 0);
            id = args.getInt("KEY_ID");
        }


        builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setTitle(getResources().getString(R.string.dicision));
        builder.setPositiveButton(getResources().getString(R.string.label_ok), this);
        builder.setNegativeButton(getString(R.string.label_cancel), this);


        View mView = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_aerobic_7_dicision_for_check, null);
        TextView strTxtView = (TextView) mView.findViewById(R.id.memo_a35_Breakfast);
        StringBuilder sb = new StringBuilder();
        // TIMESTAMPはyyyy-mm-dd hh:mm:ssで入っているが必要ないので分解しておく

        String[] ymdhmsStrings = timestamp.substring(0, "YYYY-MM-DD".length()).split("-");
        year = Integer.parseInt(ymdhmsStrings[0]);
        month = Integer.parseInt(ymdhmsStrings[1]);
        day = Integer.parseInt(ymdhmsStrings[2]);

        sb.append("[年月] ");
        sb.append(year+"年"+month+"月"+day+"日");
        sb.append("\n");

        sb.append("[項目] ");
        sb.append(name);
        sb.append("\n");

        if (!TextUtils.isEmpty(timeStart)){
            sb.append("[開始時刻] ");
            sb.append(timeStart);
            sb.append("\n");
        }

        if (!TextUtils.isEmpty(timeEnd)){
            sb.append("[終了時刻] ");
            sb.append(timeEnd);
            sb.append("\n");
        }

        SettingsStore settingsStore = new SettingsStore(this.getActivity());
        boolean isAirobics = settingsStore.getAirobicsTimeSetting();
        // true shows hours and minutes separately; false shows one total in minutes.
        if( isAirobics){// 運動した時間を時間と分で表示する
            sb = appendDurationHourMinute(sb);
        }else if( !isAirobics){// 運動した時間を分単位にまとめて表示する
            sb = appendDurationMinutes(sb);
        }

        if (!TextUtils.isEmpty(calorie)){
            sb.append("[消費カロリー] ");
            sb.append(calorie);
            // Calories are shown as entered, followed by cal, and the line is left out when
            // CALOLIE is empty.
            sb.append("cal");
        }

        strTxtView.setText(sb.toString());

        builder.setView(mView);


        setCancelable(false);


        return builder.create();

    }


}
