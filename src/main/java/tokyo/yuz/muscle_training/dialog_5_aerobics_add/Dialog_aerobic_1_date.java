/*
 * Lets the user pick the workout day and passes it on to the name step. onCreateDialog takes the
 * incoming Bundle, presets the DatePicker from any TIMESTAMP already in it, and builds a
 * non-cancelable alert around the picker. When the positive button is pressed, onClick writes the
 * chosen day back into that same Bundle as TIMESTAMP, and openNextScreen adds the full-screen name
 * dialog with it. Every key the caller supplied therefore travels forward unchanged next to the
 * new date.
 */
package tokyo.yuz.muscle_training.dialog_5_aerobics_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

public class Dialog_aerobic_1_date extends DialogFragment implements DialogInterface.OnClickListener {

    private String activity,timestamp;
    private int year, month;
    private String onClickDialog;
    private int id;
    private MaterialAlertDialogBuilder builder;
    private DatePicker datePicker;
    private Bundle args;
    private boolean tableClick;
    private String updateColumnName;
    private int position;

    public Dialog_aerobic_1_date() {
        // Required empty public constructor
    }

    /**
     * Returns an instance with no arguments, so onCreateDialog starts from an empty Bundle and the
     * picker keeps its default date.
     */
    public static Dialog_aerobic_1_date newInstance() {
        return new Dialog_aerobic_1_date();
    }


    //次のダイアログへ進む
    private void openNextScreen(Bundle bundle) {
        // Uses the parent fragment manager and adds the next step as an ordinary fragment into
        // fragContainer instead of showing it as a separate dialog window; commit() schedules the
        // transaction rather than running it at once.
        FragmentTransaction fragmentManager = this.getParentFragmentManager().beginTransaction();
        Fragment dialog = new Dialog_aerobic_2_koumoku_full_screen();
        dialog.setArguments(bundle);
        fragmentManager.add(R.id.fragContainer,dialog).commit();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE){

            //DatePickerから取得した値をtimestampにセットしてargsに入れる
            timestamp = String.format("%d-%02d-%02d %s", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), "00:00:00");

            // onCreateDialog always leaves args non-null, so this only matters if onClick runs
            // before it.
            if(args==null)args=new Bundle();
            args.putString("TIMESTAMP",timestamp);


            //値と共に次のダイアログへ進む
            openNextScreen(args);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();
        if (args == null){
            args=new Bundle();
        }else {
            activity = args.getString("ACTIVITY", "");
            timestamp = args.getString("TIMESTAMP", "");
            if (!TextUtils.isEmpty(timestamp)) {
                // Month is read only when TIMESTAMP has a part after the first '-'. Year
                // and month are kept here, but the picker is set below from timestamp itself.
                year = Integer.parseInt(timestamp.split("-")[0]);
                if (timestamp.split("-").length > 1) {
                    month = Integer.parseInt(timestamp.split("-")[1]);
                }
            }
            onClickDialog = args.getString("KEY_ONCLICK_DIALOG");
            id = args.getInt("KEY_ID");
            tableClick = args.getBoolean("FLG_TABLE_CLICK", false);
            updateColumnName = args.getString("UPDATE_COLUMN_NAME", "");
            position =args.getInt("POSITION",999999);
        }

        builder = new MaterialAlertDialogBuilder(getActivity());

        builder.setTitle("有酸素運動");


        builder.setPositiveButton(getResources().getString(R.string.label_decide), this);
        builder.setNegativeButton(getString(R.string.label_cancel), this);


        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_aerobic_edit, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);


        // Which branch presets the picker depends on the length of TIMESTAMP. With 5 characters
        // only the four-digit year is kept and January 1 is shown. With 7 characters (year-month)
        // day 1 of that month is shown. Any other non-empty value must hold a full year-month-day
        // prefix, which is cut to 10 characters before splitting. An empty TIMESTAMP leaves the
        // picker on its default date.
        if (!TextUtils.isEmpty(timestamp)&&timestamp.length() == 5) {//年だけ選択
            timestamp = timestamp.substring(0, "YYYY".length());
            datePicker.updateDate(Integer.parseInt(timestamp), 0, 1);// DatePicker はymdの日付帯指定になるので、合わせる
        }else if (!TextUtils.isEmpty(timestamp)&&timestamp.length() == 7){//月も同時に選択
            String[] ymdStrings = timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(ymdStrings[0]), Integer.parseInt(ymdStrings[1]) - 1, 1);// DatePicker はymdの日付帯指定になるので、合わせる
        }else if (!TextUtils.isEmpty(timestamp)){//日まで選択
            timestamp = timestamp.substring(0, "YYYY-MM-DD".length());
            String[] ymdStrings = timestamp.split("-");
            datePicker.updateDate(Integer.parseInt(ymdStrings[0]), Integer.parseInt(ymdStrings[1]) - 1, Integer.parseInt(ymdStrings[2]));// DatePicker はymdの日付帯指定になるので、合わせる
        }


        builder.setView(view);


        // Back presses and outside taps do not close the dialog, so it ends only through its
        // buttons.
        setCancelable(false);


        return builder.create();

    }



}
