/*
 * Shows a summary of the entry gathered by the earlier dialogs and saves it on confirmation.
 * onCreateDialog reads the Bundle, splits the year, month and day out of TIMESTAMP and renders the
 * summary text. The positive button then stores those date parts through SettingsStore, inserts
 * the record with insertRecordWithFood9 and asks the top activity to redraw.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_muscle_6_dicision extends DialogFragment implements DialogInterface.OnClickListener {

    private String localClassName;
    private int keyId;
    private String timestamp;
    private String name;
    private String weight;
    private String number;
    private String set;

    private int year;
    private int month;
    private int day;

    /**
     * muscleDegree is the numeric level saved to the database; muscleDegreeStr is its label, used
     * only for display.
     */
    private int muscleDegree;
    private String muscleDegreeStr;
    // Alert
    private MaterialAlertDialogBuilder dialogBuilder;

    // *********************************************************************************************
    private void refreshTopActivity() {
        // instanceof is false for a null activity as well, so a detached fragment skips the
        // refresh.
        if (getActivity() instanceof A1_1_Top_Activity) ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
    }

    // *********************************************************************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_NEUTRAL:
                break;

            // refreshTopActivity refreshes the host only when it is A1_1_Top_Activity.
            case Dialog.BUTTON_POSITIVE: // 決定

                // year, month and day come from onCreateDialog's parse of TIMESTAMP, so onCreateDialog must have run
                // first.
                SettingsStore helper = new SettingsStore(getActivity());
                helper.setMYearPager(year);
                helper.setMMonthPager(month);
                helper.setMDayPager(day);

                // keyId and muscleDegree become strings by concatenation, e.g. keyId 12 becomes
                // "12" and degree 3 becomes "3"; the last two columns receive empty strings.
                FoodMemoDatabase foodMemoDatabase = new FoodMemoDatabase(getActivity());
                // DATABASEに記録
                foodMemoDatabase.insertRecordWithFood9(timestamp, "筋トレ", "" + keyId, name, weight, number, set, muscleDegree + "", "", "");

                // TOPアクティビティー更新
                refreshTopActivity();

                break;

            case Dialog.BUTTON_NEGATIVE: // キャンセル
                break;

        }
    }

    // *********************************************************************************************
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            localClassName = getActivity().getLocalClassName();
            timestamp = args.getString("TIMESTAMP");
            name = args.getString("NAME");
            weight = args.getString("WEIGHT", "");
            number = args.getString("NUMBER", "");
            set = args.getString("SET", "999");
            keyId = args.getInt("KEY_ID");
            muscleDegree = args.getInt("MUSCLE_DEGREE", 0);
            // The fallback label is the one for degree 0, matching the fallback of MUSCLE_DEGREE
            // above.
            muscleDegreeStr = args.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.decision_title));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.regist),this);
        dialogBuilder.setNegativeButton(getString(R.string.cancel), this);

        // let's add custom view
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_muscle_6_dicision, null);

        TextView mTextView =  dialogView.findViewById(R.id.tv_detail);

        // 日付部分 (yyyy-MM-dd) を年・月・日に分解
        String[] timestamps = timestamp.substring(0, 10).split("-");
        // TIMESTAMP must start with a yyyy-MM-dd date; parseInt drops leading zeros, so a month
        // part "07" becomes 7 while the display text keeps "07". A differently shaped string
        // throws in substring or parseInt.
        year = Integer.parseInt(timestamps[0]);
        month = Integer.parseInt(timestamps[1]);
        day = Integer.parseInt(timestamps[2]);
        // The six characters after the date, indices 10 to 15, are shown as the time, so TIMESTAMP
        // needs at least 16 characters.
        String timestampTime = timestamp.substring(10, 16);
        // The original digit strings, not the parsed ints, are joined with date suffixes for
        // display.
        String timestampDate = timestamps[0]+"年"+timestamps[1]+"月"+timestamps[2]+"日 "+timestampTime;
        mTextView.setText("[日時] "+ timestampDate +"\n[種目] "+name + "\n[重さ] "+weight+"kg " + "\n[回数] "+number+"回  x " +set +"セット "
                                + "\n" + "[追込み度合] "+ muscleDegreeStr + "\n");

        dialogBuilder.setView(dialogView);

        // 背景をクリックしてもダイアログを閉じないようにする
        setCancelable(false);

        // With setCancelable(false) above, only the register or cancel button closes the dialog,
        // so nothing is saved without an explicit choice.
        return dialogBuilder.create();
    }

}
