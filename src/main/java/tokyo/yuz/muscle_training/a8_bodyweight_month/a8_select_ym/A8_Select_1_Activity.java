/*
 * Hides the action bar, adds a banner ad and shows A8_Select_2_Year_Month, passing the launch
 * intent's extras as its arguments. The fragment calls setUpdatePending before finishing this
 * activity, so the screen returned to knows to reload.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month.a8_select_ym;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A8_Select_1_Activity extends Base2Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base);

        Intent i = getIntent();
        Bundle b = i.getExtras();

        String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(BANNER_ID);

        setupToolbar();
        // Runs on every creation, including recreation, so any restored fragment is replaced by a
        // new one.
        showSelectFragment(b);
    }

    private void setupToolbar() {
        getSupportActionBar().hide();
    }

    private void showSelectFragment(Bundle b) {
        Fragment fragment = new A8_Select_2_Year_Month();
        // b is null when the intent carried no extras, and the fragment then gets null arguments.
        fragment.setArguments(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.base_container, fragment);
        transaction.commit();
    }

    @Override
    public void setUpdatePending() {
        SettingsStore settings = new SettingsStore(this);
        settings.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }

}
