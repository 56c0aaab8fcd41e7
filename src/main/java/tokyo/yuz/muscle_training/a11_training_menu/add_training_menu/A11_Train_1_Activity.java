/*
 * Hosts the add-training-menu flow: onCreate sets the layout, a banner ad and the title, then puts
 * the category selection fragment into fragment_container, where each later step replaces the one
 * before it. setUpdatePending records a preference flag once a menu has been saved.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_training_menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A11_Train_1_Activity  extends Base2Activity{

    private  void addSelectFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        A11_Train_2_select firstFragment = new A11_Train_2_select();
        transaction.replace(R.id.fragment_container, firstFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.act_3_food);
        addBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // タイトルの追加
        final String title = "メニュー追加";
        setTitle(title);

        Bundle extras = getIntent().getExtras();

        addSelectFragment();

    }
    /**
     * Called by the menu fragment just before it finishes this activity; it stores
     * UPDATE_FRAGMENT=YES_UPDATE through SettingsStore.
     */
    @Override
    public void setUpdatePending() {
        SettingsStore settingsStore = new SettingsStore(this);
        settingsStore.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }

}
