/*
 * Hosts the year-month picker. It loads the shared base layout, adds a banner, and shows an
 * A4_Select_2_Year_Month fragment with the launching intent's extras as its arguments. After a
 * month is chosen, that fragment calls setUpdatePending and then finish on this activity.
 */
package tokyo.yuz.muscle_training.a4_muscle_month.a4_select_ym;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A4_Select_1_Activity extends Base2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 基底クラスのonCreateを呼び出す
        super.onCreate(savedInstanceState); // 親クラス（Base2Activity）のonCreate()を呼び出す、ライフサイクルのOSとの初期連携処理
        setContentView(R.layout.main_base2_activity);   // Base2のレイアウトを読み込む

        // インテントで渡された extras を受け取る
        Intent intent = getIntent();
        // extras is null when the intent carried none, and it is passed to the fragment as it is.
        Bundle extras = intent.getExtras();

        // 🔶　バナー表示（ユニットIDをここだけ指定）
        addBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // 最初のフラグメントを表示（getSupportFragmentManager()は、FragmentActivityを継承すれば使える）
        // extras（画面の状態等を保存するバンドル）を渡す。
        showYearMonthFragment( extras );

    }

    // 選択画面フラグメントを表示する
    private void showYearMonthFragment(Bundle extras) {
        // Called on every onCreate, including after recreation, so any fragment the manager
        // restored into the container is replaced by a new instance.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment a3_select_fragment = new A4_Select_2_Year_Month();
        a3_select_fragment.setArguments(extras); // ← 渡す

        ft.replace(R.id.nav_host_fragment_container, a3_select_fragment);
        ft.commit();
    }

    @Override
    public void setUpdatePending() {
        new SettingsStore(this)
                .setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }


}
