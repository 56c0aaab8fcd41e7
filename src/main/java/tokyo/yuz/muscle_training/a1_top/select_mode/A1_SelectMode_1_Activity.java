/*
 * Hosts the mode list fragment under a banner ad and passes the launching intent's extras on as
 * the fragment's arguments. It also overrides setUpdatePending to store UPDATE_FRAGMENT as
 * YES_UPDATE.
 */
package tokyo.yuz.muscle_training.a1_top.select_mode;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A1_SelectMode_1_Activity extends Base2Activity {
    private void showModeFragment(Bundle bundleFromParent) {
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        fragment = new A1_SelectMode_2_fragment();
        fragment.setArguments(bundleFromParent);
        // replace rather than add, so when the activity is recreated the restored fragment is
        // swapped out instead of a second one stacking on top of it.
        manager.replace(R.id.main_wrapper_fragment_container_view, fragment).commit();
    }

    @Override public void setUpdatePending() {
        SettingsStore netStore = new SettingsStore(this);
        netStore.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_select_mode_activity);
        Intent intent = getIntent();
        // May be null if the intent carried no extras; the fragment then gets null arguments.
        Bundle bundle = intent.getExtras();
        String ad = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        addBannerAd(ad);
        showModeFragment(bundle);
    }
}
