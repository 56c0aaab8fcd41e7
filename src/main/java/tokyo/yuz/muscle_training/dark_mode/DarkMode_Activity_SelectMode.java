/*
 * Lets the user pick dark theme on, off or follow-the-device from a radio group, saving the choice
 * under the UI_MODE preference and applying it to AppCompat at once. Each radio change saves and
 * applies on its own, so the Done and Back buttons only close the screen and have nothing left to
 * save.
 */
package tokyo.yuz.muscle_training.dark_mode;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.data.AdUnitIds;
import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class DarkMode_Activity_SelectMode extends Base2Activity {
    private String mode = "ON";

    private void bindBackButton() {
        ((Button)findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DarkMode_Activity_SelectMode.this.finish();
            }
        });
    }

    private void bindDoneButton() {
        ((Button)findViewById(R.id.btn_done)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DarkMode_Activity_SelectMode.this.finish();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_darkmode_select);
        this.addBannerAd(AdUnitIds.getPrimaryAdUnitId());
        // One editor is made here and reused by every later radio change; commit() writes
        // synchronously, so the value is stored before setDefaultNightMode runs.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        this.setTitle("ダークテーマON/OFF");
        ((RadioGroup)this.findViewById(R.id.rdo_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setDefaultNightMode sets the default for the whole process, not just this
                // screen, so later screens follow whichever radio was picked last here.
                switch(checkedId) {
                    case R.id.rdo_dark_on:
                        // Dark_Dialog stores the same values under this key and Dark_Application
                        // reads them at start. Keep them in step.
                        editor.putInt("UI_MODE", Configuration.UI_MODE_NIGHT_YES);
                        editor.commit();
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        return;
                    case R.id.rdo_dark_off:
                        editor.putInt("UI_MODE", Configuration.UI_MODE_NIGHT_NO);
                        editor.commit();
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        return;
                    // 198 is the same marker that Dark_Application maps back to
                    // MODE_NIGHT_FOLLOW_SYSTEM on the next start, so the two values must stay
                    // equal.
                    case R.id.rdo_dark_night_setting:
                        // 198: 端末の夜間モード設定に従う
                        editor.putInt("UI_MODE", 198);
                        editor.commit();
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    default:
                }
            }
        });
        // Both buttons only call finish() and nothing is reverted, so leaving by Back keeps
        // whatever radio was last checked.
        this.bindDoneButton();
        this.bindBackButton();
    }
}
