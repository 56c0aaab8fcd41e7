/*
 * Hosts the year-then-day selection flow. On creation it sets a container layout, adds a banner ad
 * and puts the year list fragment into the container, passing the intent's extras on as that
 * fragment's arguments. The day fragment later calls setUpdatePending and then finishes this
 * activity.
 */
package tokyo.yuz.muscle_training.a5_weight_day.a5_select_ymd;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A5_Select_1_Activity extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5_select_fragment_container);
        // getExtras gives null when the intent carries no extras, and that null is then set as the
        // year fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        String unitId = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(unitId);
        showSelectYearFragment(bundle);
    }

    private void showSelectYearFragment(Bundle bundle) {
        A5_Select_2_Year f2 = new A5_Select_2_Year();
        f2.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainerView, f2).commit();
    }

    /**
     * Writes the same key and value that A6_Weight_MONTH_1_top.checkUpdateFlag looks for, so that
     * screen reloads its records on its next resume.
     */
    @Override
    public void setUpdatePending() {
        SettingsStore preference = new SettingsStore(A5_Select_1_Activity.this);
        preference.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }

}
