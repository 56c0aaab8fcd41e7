/*
 * Hosts the add-record flow: it shows an empty container layout with a banner ad and no action
 * bar. It then places the selection fragment there, using the intent extras as its arguments.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_add;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A2_Add_1_Activity extends Base2Activity {

    /**
     * Replaces the fragment instead of adding one, so the container holds a single fragment. args
     * is null when the intent carries no extras.
     */
    private void showSelectFragment(Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new A2_Add_select();
        fragment.setArguments(args);
        transaction.replace(R.id.container_frame, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Bundle args = getIntent().getExtras();
        addBannerAd("ca-app-pub-0000000000000000/0000000000");
        getSupportActionBar().hide();

        // On recreation the fragment manager restores the fragment it was showing. Replacing it
        // again here would drop the user's place in the flow.
        if (savedInstanceState == null) {
            showSelectFragment(args);
        }

    }

    @Override
    public void setUpdatePending() {
        SettingsStore store = new SettingsStore(this);
        store.setStringPreference("UPDATE_FRAGMENT","YES_UPDATE");
    }

}
