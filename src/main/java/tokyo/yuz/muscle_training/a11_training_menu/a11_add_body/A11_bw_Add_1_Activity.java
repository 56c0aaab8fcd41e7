/*
 * Hosts the bodyweight add-record screen. It shows the banner ad and the title, then on first
 * creation places an Add_BW_4_number fragment into fragment_add_bw. That fragment gets the
 * launching intent's extras plus a TIMESTAMP holding the current date and time.
 */
package tokyo.yuz.muscle_training.a11_training_menu.a11_add_body;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_4_number;

public class A11_bw_Add_1_Activity extends Base2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_edit);

        addBannerAd("ca-app-pub-0000000000000000/0000000000");

        setTitle("自重 トレーニング");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment with its original arguments, so the timestamp is not replaced.
        if (savedInstanceState == null) {
            showAddFragment(extras);
        }

    }

    private void showAddFragment(Bundle bundle) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String current_time = calendarUtils.getCurrentDateTime();
        // The extras bundle itself receives TIMESTAMP and becomes the fragment's arguments, so the
        // launching intent must carry extras.
        bundle.putString("TIMESTAMP", current_time);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new Add_BW_4_number();
        fragment.setArguments(bundle);
        fm.replace(R.id.fragment_add_bw, fragment).commit();
    }

    @Override
    public void setUpdatePending() {
        SettingsStore preferences = new SettingsStore(this);
        preferences.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
