/*
 * Hosts the aerobic-exercise recording flow. It picks the first fragment from the MODE extra and
 * places it in R.id.layFragment, and after that the fragments replace one another in that
 * container. TAP starts the date, name and start-time steps. LONG_TAP goes to a single name screen
 * with the current date and time already in the bundle. The saving fragments call setUpdatePending
 * just before they finish this activity.
 */
package tokyo.yuz.muscle_training.a1_top.Add_3_aerobics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class Add_AERO_0_Activity extends Base2Activity {
    /**
     * Begun in onCreate and committed by whichever show method MODE selects.
     */
    private FragmentTransaction fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_aero_0);

        // The whole extras bundle becomes the first fragment's arguments, so every extra reaches
        // it.
        Bundle b = this.getIntent().getExtras();

        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        addBannerAd(adUnitId);

        setTitle("有酸素運動");

        fm = getSupportFragmentManager().beginTransaction();// フラグメントトランザクション取得
        // A recreated activity keeps the fragment that was showing.
        if (savedInstanceState != null)
            return;

        // パラメータとしてもらったMODEにより、フラグメントの切替
        String mode = b.getString("MODE");
        // Only these two values open a fragment; any other MODE leaves the container empty.
        switch (mode) {
            case "LONG_TAP":
                showLongTapFragment(b);
                break;
            case "TAP":
                showDateFragment(b);
                break;
        }
    }

    /**
     * タップでの記録フラグメントを表示する
     */
    private void showDateFragment(Bundle b) {
        Fragment f = new Add_AERO_1_date();
        f.setArguments(b);
        fm.replace(R.id.layFragment, f).commit();
    }

    /**
     * ロングタップでの記録フラグメントを表示する
     */
    private void showLongTapFragment(Bundle b) {
        // 現在日時になるようbundleにデータをセットする
        CalendarUtils calendarUtils = new CalendarUtils();
        // The long-tap screen saves without asking for a date or time, so both are fixed here,
        // when the activity opens, not when save is tapped.
        b.putString("TIMESTAMP", calendarUtils.getCurrentDateTime());
        b.putString("TIME_START", calendarUtils.getCurrentTime());
        Fragment f = new Add_AERO_LongTap_koumoku();
        f.setArguments(b);// bundleを渡す。fragment側で受け取ります。
        fm.replace(R.id.layFragment, f).commit();
    }

    @Override
    public void setUpdatePending() {
        SettingsStore settings = new SettingsStore(Add_AERO_0_Activity.this);
        // Kept in preferences so the flag outlives this activity, which the caller finishes right
        // after.
        settings.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
