/*
 * Opens the flow for picking a recorded day: the activity passes its intent extras as arguments to
 * A7_Select_2_Year in the a0_pager container, and that fragment later swaps in A7_Select_3_YMD.
 * When a day is chosen, the day fragment calls setUpdatePending here and then finishes this
 * activity, leaving the chosen date in settings.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day.a7_select_ymd;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A7_Select_1_Activity extends Base2Activity {
    private void showYearFragment(Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment yearFragment = new A7_Select_2_Year();
        // The extras may be null if the intent carried none; a null arguments Bundle is passed
        // through unchanged.
        yearFragment.setArguments(bundle);
        transaction.replace(R.id.a0_pager, yearFragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0_activity);

        Bundle bundle = getIntent().getExtras();
        addBannerAd("ca-app-pub-0000000000000000/0000000000");
        // 年のフラグメント表示
        showYearFragment(bundle);
    }

    /**
     * Writes the same UPDATE_FRAGMENT flag that a screen checking it in onResume clears after
     * reloading.
     */
    @Override
    public void setUpdatePending() {
        new SettingsStore(this).setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
