/*
 * Hosts the Add_BW_1_date fragment in the shared base layout, under a banner ad and a fixed title.
 * setUpdatePending stores the UPDATE_FRAGMENT flag that refreshIfUpdated in the aerobic day screen
 * reads on resume to decide whether to reload.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month.a8_add;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_1_date;

public class A8_Add_1_Activity extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base);

        Intent i = getIntent();
        Bundle b = i.getExtras();

        String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(BANNER_ID);

        setTitle("\u81ea\u91cd\u30c8\u30ec\u30fc\u30cb\u30f3\u30b0");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            showAddFragment();
        }
    }

    private void showAddFragment() {
        Fragment fragment = new Add_BW_1_date();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.base_container, fragment);
        transaction.commit();
    }

    @Override
    public void setUpdatePending() {
        // The flag stays set until a reader clears it, as refreshIfUpdated does after reloading.
        SettingsStore settings = new SettingsStore(this);
        settings.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }

}
