/*
 * Lets the user choose how many records each training menu shows, using a NumberPicker from 0 to
 * 10. onAttach prepares the default SharedPreferences editor and a SettingsStore, and
 * onCreateDialog relies on both. onCreateDialog reads the current count through SettingsStore to
 * seed the picker, and the picker's listener keeps selectedNumber in step. Only the OK button
 * writes the value under RECORD_SHOW_NUMBER and asks A1_1_Top_Activity to redraw.
 */
package tokyo.yuz.muscle_training.a11_training_menu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.content.Context;
import androidx.preference.PreferenceManager;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Dialog_record_show_number extends DialogFragment implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder dialogBuilder;
    private SharedPreferences pref;
    private SharedPreferences.Editor edit;
    private SettingsStore settingsHelper;
    /**
     * Always overwritten with the stored count in onCreateDialog before the dialog can be
     * confirmed.
     */
    private int selectedNumber=0;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.pref = PreferenceManager.getDefaultSharedPreferences(activity);
        this.edit = pref.edit();
        this.settingsHelper = new SettingsStore(activity);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                edit.putInt("RECORD_SHOW_NUMBER", selectedNumber);
                // commit writes synchronously, so the value is saved before the top screen is
                // refreshed.
                edit.commit();

                // The cast requires the host to be A1_1_Top_Activity; any other host throws
                // ClassCastException.
                A1_1_Top_Activity top = (A1_1_Top_Activity) getActivity();
                top.showSelectedScreen();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialogBuilder = new MaterialAlertDialogBuilder( getActivity());
        dialogBuilder.setTitle("記録の表示数");
        dialogBuilder.setMessage("各トレーニングメニューの記録の表示数を設定します。");

        // okボタン押下時に実行
        dialogBuilder.setPositiveButton("OK", this);

        int RECORD_SHOW_NUMBER = settingsHelper.getRecordShowNumber();

        // 表示させるレイアウトを作成
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View L_view = inflater.inflate(R.layout.dialog_a11_record_show_number,null);

        NumberPicker numberPicker1 = L_view.findViewById(R.id.dialog_a11_record_show_number_NumberPicker1);
        // 最大値、最小値、初期値
        numberPicker1.setMaxValue(10);
        numberPicker1.setMinValue(0);
        numberPicker1.setValue(RECORD_SHOW_NUMBER);

        // Seeding the field means OK without touching the picker saves the current count. For
        // example, a stored 5 saves 5 again rather than 0.
        selectedNumber =RECORD_SHOW_NUMBER;

        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedNumber = newVal;
            }
        });
        dialogBuilder.setView(L_view);

        // With back and outside taps disabled and OK as the only button, the dialog can only be
        // closed by saving.
        setCancelable(false);
        return dialogBuilder.create();
    }
}
