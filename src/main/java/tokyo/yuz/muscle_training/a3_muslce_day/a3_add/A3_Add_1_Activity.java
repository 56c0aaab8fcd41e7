/*
 * Hosts the add flow: shows a banner and the A3_Add_select menu in frame_fragment_add. Its
 * setUpdatePending stores the YES_UPDATE flag that the day pager checks on resume.
 */
package tokyo.yuz.muscle_training.a3_muslce_day.a3_add;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A3_Add_1_Activity extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_top__catfish_library_woodpecker);

        // ✅ onCreate で引数を受け取れ
        Intent intent = getIntent();
        // getExtras is null when the starter sent none, as the day pager's openAddScreen does, and
        // that null becomes the menu's arguments.
        Bundle arg = intent.getExtras();

        String AD_ID = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(AD_ID);

        getSupportActionBar().hide();

        // Runs only on first creation; after re-creation the fragment manager restores the
        // existing menu, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            showAddFragment(arg);
        }

    }

    //フラグメントの表示
    private void showAddFragment(Bundle argument) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        A3_Add_select f;
        f = new A3_Add_select();
        f.setArguments(argument);
        fm.replace(R.id.frame_fragment_add, f).commit();
    }

    //-----------------------------------------------------
    //  データ更新を通知するフラグ(一覧画面へ)
    //------------------------------------------------------
    @Override
    public void setUpdatePending() {
        new SettingsStore(this)
                .setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
