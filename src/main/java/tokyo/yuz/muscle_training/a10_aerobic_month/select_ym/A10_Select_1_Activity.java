/*
 * Hosts the year-and-month selection screen. onCreate sets the shared base layout, adds a banner
 * ad and places an A10_Select_2_Year_Month fragment in the frame, passing it the launching
 * Intent's extras as arguments. setUpdatePending writes the UPDATE_FRAGMENT flag that
 * TrainingMenu_1_TopFragment checks when it resumes.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month.select_ym;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A10_Select_1_Activity extends Base2Activity {


    // Fragmentを表示するメソッド
    private void showSelectFragment(Bundle dataBundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment A_dataExists_fragment = new A10_Select_2_Year_Month();
        A_dataExists_fragment.setArguments(dataBundle);
        // replace removes any fragment already in the frame, so the frame holds a single list.
        // When the Intent has no extras, the fragment simply gets null arguments.
        transaction.replace( R.id.activity_common_FrameLayout3,  A_dataExists_fragment).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Activityの初期化

        setContentView(R.layout.base2_activity); // レイアウトの設定
        Bundle dataBundle = this.getIntent().getExtras(); // Bundleの取得

        addBannerAd("ca-app-pub-0000000000000000/0000000000");

        showSelectFragment(dataBundle); // Fragmentの表示
    }

    @Override
    public void setUpdatePending() {
        // The fragment calls this just before finishing the activity, so the flag is stored by the
        // time the previous screen resumes.
        SettingsStore store = new SettingsStore(this);
        // 更新フラグを設定
        store.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
