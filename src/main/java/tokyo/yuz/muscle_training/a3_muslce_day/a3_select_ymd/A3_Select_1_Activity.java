/*
 * Hosts the year-month-day picker: it sets the a3_select layout, adds a banner ad, and puts a year
 * list fragment into a3_select_list_fragment with the launching intent's extras as its arguments.
 * When a date is chosen, setUpdatePending flags the calling screen to reload.
 */
package tokyo.yuz.muscle_training.a3_muslce_day.a3_select_ymd;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A3_Select_1_Activity extends Base2Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3_select);
        Bundle arguments = getIntent().getExtras();
        addBannerAd("ca-app-pub-0000000000000000/0000000000");
        showYmdFragment(arguments);

    }

    @Override
    public void setUpdatePending() {
        // Stores UPDATE_FRAGMENT as YES_UPDATE; the month screen checks this flag on resume,
        // reloads its records, then clears it.
        SettingsStore dataHelper = new SettingsStore(this);
        dataHelper.setStringPreference("UPDATE_FRAGMENT","YES_UPDATE");
    }

    // replaces the fragments in the host Activity
    private void showYmdFragment(Bundle param) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new A3_Select_2_Year();
        fragment.setArguments(param);
        transaction.replace(R.id.a3_select_list_fragment, fragment)
                .commit();
    }
}
