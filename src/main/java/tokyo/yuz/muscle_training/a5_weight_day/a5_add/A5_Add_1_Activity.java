/*
 * Hosts the add-record screen. It lays out the activity, adds a banner ad, sets the title and
 * places an Add_muscle_1_date fragment. It also overrides setUpdatePending to flag the day view
 * for reload.
 */
package tokyo.yuz.muscle_training.a5_weight_day.a5_add;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_1_date;

public class A5_Add_1_Activity extends Base2Activity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // レイアウトの表示
    setContentView(R.layout.activity_a5_add_1);
    // Ad
    String adMobKey = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    // The ad unit string is handed as-is to addBannerAd from Base2Activity.
    addBannerAd(adMobKey);
    // タイトルの入力
    final String label = "ウェイトトレーニング";
    setTitle(label);
    // フラグメントの表示
    if (savedInstanceState == null) {
      showAddFragment();
    }
  }

  @Override
  public void setUpdatePending() {
    final SettingsStore prefs = new SettingsStore(A5_Add_1_Activity.this);
    // A5_Weight_Fragment_Day_1_top.refreshIfUpdated reads this value on resume, reloads its list
    // and then clears the flag.
    prefs.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
  }

  // 各アクティビティのフラグメント表示部分を実装します
  private void showAddFragment() {
    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    final Add_muscle_1_date fragment = new Add_muscle_1_date();
    final int frameId = R.id.content_main_1;
    ft.replace(frameId, fragment).commit();
  }
}
