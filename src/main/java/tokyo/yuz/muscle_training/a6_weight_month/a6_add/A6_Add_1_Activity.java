/*
 * Hosts the date-entry step for adding a weight-training record. onCreate sets the shared activity
 * layout, a banner ad and the title, then places an Add_muscle_1_date fragment in the container.
 * setUpdatePending writes the UPDATE_FRAGMENT flag, which a screen that checks it, as
 * A7_BW_Day_1_top does in onResume, uses to reload its records.
 */
package tokyo.yuz.muscle_training.a6_weight_month.a6_add;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_1_date;

public class A6_Add_1_Activity extends Base2Activity {


   /**
    * Replace drops whatever fragment is in R.id.a2_activity; commit schedules the change rather
    * than applying it at once.
    */
   private void showAddDateFragment() {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      Fragment addFragment = new Add_muscle_1_date();


      ft.replace(R.id.a2_activity, addFragment);
      ft.commit();
   }



   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.a2_activity);

      Bundle bundle = this.getIntent().getExtras();

      // バナー広告を追加
     addBannerAd("ca-app-pub-0000000000000000/0000000000");

      // タイトルを設定
      this.setTitle("ウエイト トレーニング");



      // After recreation the fragment manager restores the existing fragment itself, so adding
      // only on first creation keeps that fragment and its state.
      if (savedInstanceState == null) {
         showAddDateFragment();
      }

   }

   /**
    * A later reader clears the flag after reloading, so one call causes one reload.
    */
   @Override
   public void setUpdatePending() {
      SettingsStore prefs = new SettingsStore(this);
      prefs.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
   }
}
