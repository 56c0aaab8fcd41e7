/*
 * Hosts the aerobic-record date selection. onCreate sets the single-container layout, adds a
 * banner ad and places the year-list fragment in the container, passing on the launching Intent's
 * extras as its arguments. Fragments later in this flow call setUpdatePending and then finish this
 * activity.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day.select_ymd;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A9_Select_1_Activity extends Base2Activity {

    /**
     * （必須）
     * アクティビティのライフサイクルのうち、アクティビティが起動したことを示す onCreate() は必須です。
     * ここで基本設定と初期化を実行。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_screen);
        Bundle bundle = getIntent().getExtras();
        String unitId = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(unitId);
        // The extras bundle is handed over as it is, so whatever the caller put in it reaches the
        // year list.
        showYearList(bundle);
    }

    private void showYearList(Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new A9_Select_2_Year();
        fragment.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, fragment).commit();
    }

    @Override
    public void setUpdatePending() {
        // Stores YES_UPDATE under the UPDATE_FRAGMENT key through SettingsStore to mark that a
        // refresh is pending.
        new SettingsStore(this).setStringPreference("UPDATE_FRAGMENT","YES_UPDATE");
    }

}
