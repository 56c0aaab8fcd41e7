/*
 * Second step of the entry flow: a 24-hour time picker seeded from the TIMESTAMP left by the date
 * dialog, where each change rewrites the time part and keeps the date. On 次へ the current timestamp
 * goes back into the same arguments Bundle, and Dialog_muscle_3_koumoku_full_screen is added to
 * the R.id.a2_KeyExplain container through the parent fragment manager.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

public class Dialog_muscle_2_time extends DialogFragment implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

  private MaterialAlertDialogBuilder builder;
  private int no=0;
  private String timestamp;

  private String timePart;
  private String datePart;

  private int pagerPosition;

  private Bundle arguments;

  public Dialog_muscle_2_time() {
  }


  private void openKoumokuScreen(Bundle arguments){
      Dialog_muscle_3_koumoku_full_screen koumokuDialog;
      koumokuDialog = new Dialog_muscle_3_koumoku_full_screen();
      koumokuDialog.setArguments(arguments);
      FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
      // The host view hierarchy must contain a view with the id a2_KeyExplain for the added
      // fragment to be placed; commit() schedules the change instead of running it at once.
      transaction.add(R.id.a2_KeyExplain,koumokuDialog).commit();
  }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Log.v("timestamp_edit", "" + this.timestamp);
            // If the picker was never moved, this is still the incoming value with its seconds,
            // such as "2019-08-12 14:05:33".
            this.arguments.putString("TIMESTAMP", this.timestamp);
            this.openKoumokuScreen(arguments);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(this.getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }



  @Override
  public void onTimeChanged(TimePicker view, int hour, int minute) {
      // Seconds are always written as 01; moving the picker to 9:30 on a date part of "2019-08-12"
      // gives "2019-08-12 09:30:01".
      this.timestamp = String.format("%s %02d:%02d:01", this.datePart, hour, minute);
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
      this.arguments = this.getArguments();
      if (this.arguments != null) {
          this.timestamp = this.arguments.getString("TIMESTAMP");
          this.no = Integer.parseInt(arguments.getString("NO", "-1"));
          this.pagerPosition = arguments.getInt("PAGER_POSITION");
      }

      builder = new MaterialAlertDialogBuilder(this.getActivity());
      builder.setTitle("ウエイトトレーニング");
      builder.setPositiveButton("次へ", this);
      builder.setNegativeButton("キャンセル", this);
      LayoutInflater inflater = LayoutInflater.from(this.getActivity());

      View dialogView = inflater.inflate(R.layout.dialog_weight_add_time, null);

      TimePicker tp = (TimePicker) dialogView.findViewById(R.id.mForm_MS_Time);
      tp.setIs24HourView(true);
      tp.setOnTimeChangedListener(this);

      // TIMESTAMP must hold a date and a time separated by a space, with the time as "HH:mm" or
      // longer; "2019-08-12 14:05:33" gives datePart "2019-08-12", hour 14 and minute 5.
      this.timePart = this.timestamp.split(" ")[1];
      this.datePart = this.timestamp.split(" ")[0];
      int hour = 0;
      int minute = 0;
      hour = Integer.parseInt(this.timePart.split(":")[0]);
      minute = Integer.parseInt(this.timePart.split(":")[1]);

      tp.setHour(hour);
      tp.setMinute(minute);


      builder.setView(dialogView);
      // With cancelling off, the dialog closes only through 次へ or キャンセル.
      this.setCancelable(false);
      return builder.create();

  }

}
