/*
 * Hosts the date step for adding a bodyweight training record: it shows Add_BW_1_date in the
 * a0_pager container and shows a banner ad. Its setUpdatePending writes the UPDATE_FRAGMENT flag
 * to settings, so a screen that checks that flag on resume reloads its records.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day.a7_add;

import android.os.Bundle;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_1_date;

public class A7_Add_1_Activity extends Base2Activity {
    private void showAddFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.a0_pager, new Add_BW_1_date())
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0_activity);

        getIntent().getExtras();

        addBannerAd("ca-app-pub-0000000000000000/0000000000");
        setTitle("自重トレーニング");

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one already shown, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            showAddFragment();
        }
    }

    @Override
    public void setUpdatePending() {
        new SettingsStore(this).setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
