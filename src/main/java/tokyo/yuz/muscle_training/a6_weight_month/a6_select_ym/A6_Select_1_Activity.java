/*
 * Hosts the year–month picker: it sets the shared layout and banner ad, then passes the launching
 * intent's extras as arguments to an A6_Select_2_Year_Month fragment. When a month is tapped, that
 * fragment calls setUpdatePending here and then finishes this activity, so the flag is written
 * while the activity is still alive.
 */
package tokyo.yuz.muscle_training.a6_weight_month.a6_select_ym;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A6_Select_1_Activity extends Base2Activity {

   /**
    * bundle is the intent's extras, which can be null when the intent carries none.
    */
   private void showYearMonthFragment(Bundle bundle) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      Fragment listFragment = new A6_Select_2_Year_Month();
      listFragment.setArguments(bundle);

      ft.replace(R.id.a2_activity, listFragment);
      ft.commit();
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.a2_activity);

      Bundle bundle = this.getIntent().getExtras();

      // バナー広告を追加
      addBannerAd("ca-app-pub-0000000000000000/0000000000");


      showYearMonthFragment(bundle);
   }

   /**
    * Writes "YES_UPDATE" under UPDATE_FRAGMENT so a screen that checks the key on resume reloads
    * with the newly chosen year and month.
    */
   @Override
   public void setUpdatePending() {
      SettingsStore prefs = new SettingsStore(this);
      prefs.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
   }
}
