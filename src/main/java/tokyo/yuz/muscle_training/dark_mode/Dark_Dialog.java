/*
 * Dialog form of the dark-theme choice: tapping one of three list entries only records its string,
 * and the 変更 button saves and applies it. onClick maps the string to the same UI_MODE values and
 * AppCompat modes that DarkMode_Activity_SelectMode uses, so either place leaves the same setting
 * for Dark_Application to read at start.
 */
package tokyo.yuz.muscle_training.dark_mode;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class Dark_Dialog extends DialogFragment
        implements DialogInterface.OnClickListener {

    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Starts as "ON" and the list opens with nothing checked (-1), so pressing 変更 without tapping
     * an entry saves dark theme on.
     */
    private String selectedMode = "ON";
    private ArrayList modeOptions;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Both buttons are routed here but only BUTTON_POSITIVE acts; a 中止 press does nothing here,
     * and the alert dialog closes itself after the button press.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OKボタンが押されたときの処理
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 選択されたモードを設定
            SharedPreferences.Editor darkModeSetting = PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit();
            // Case labels must match the modeOptions strings exactly. An unmatched string saves
            // nothing but still reaches dismiss().
            switch(this.selectedMode){
                case "OFF":
                    darkModeSetting.putInt("UI_MODE", Configuration.UI_MODE_NIGHT_NO);
                    darkModeSetting.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case "ON":
                    darkModeSetting.putInt("UI_MODE", Configuration.UI_MODE_NIGHT_YES);
                    darkModeSetting.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case "夜間モード設定で判別":
                    // 198: 端末の夜間モード設定に従う
                    darkModeSetting.putInt("UI_MODE", 198);
                    darkModeSetting.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
            }

            dismiss(); // ダイアログも合わせて閉じる
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = this.getActivity();

        dialogBuilder = new MaterialAlertDialogBuilder(activity);

        // 選択リスト作成
        modeOptions = new ArrayList<>();
        modeOptions.add("OFF");
        modeOptions.add("ON");
        modeOptions.add("夜間モード設定で判別");
        // The array order sets the list indexes, which the item listener maps back through
        // modeOptions.get(which); tapping the third row, for example, stores "夜間モード設定で判別".
        String[] modes = (String[]) modeOptions.toArray(new String[0]);


        // ボタンのラベル、リスナー設定
        // ダイアログのタイトル、リスト設定
        dialogBuilder.setTitle("ダークテーマON/OFF");
        dialogBuilder.setPositiveButton("変更", this);
        dialogBuilder.setNegativeButton("中止", this);
        dialogBuilder.setSingleChoiceItems(modes, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // 選択されたモードを取得
                selectedMode = (String) modeOptions.get(which);
            }
        });

        // With cancelling off, Back and outside taps are ignored, so the dialog closes only
        // through its buttons.
        this.setCancelable(false);


        return dialogBuilder.create();

    }

}
