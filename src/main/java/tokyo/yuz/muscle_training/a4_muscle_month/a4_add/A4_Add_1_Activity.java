/*
 * Hosts the record-type selection screen. It loads the shared base layout, adds a banner and shows
 * the action bar. It then puts an A4_Add_select fragment into nav_host_fragment_container, with
 * the launching intent's extras as its arguments. It also overrides setUpdatePending to store an
 * update flag through SettingsStore.
 */
package tokyo.yuz.muscle_training.a4_muscle_month.a4_add;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class A4_Add_1_Activity extends Base2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 基底クラスのonCreateを呼び出す
        super.onCreate(savedInstanceState); // 親クラス（Base2Activity）のonCreate()を呼び出す、ライフサイクルのOSとの初期連携処理
        setContentView(R.layout.main_base2_activity);   // Base2のレイアウトを読み込む

        // インテントで渡された extras を受け取る
        Intent intent = getIntent();
        // getExtras returns null when the intent carried no extras, and that null is handed on as
        // the fragment's arguments.
        Bundle extras = intent.getExtras();

        // 🔶　バナー表示（ユニットIDをここだけ指定）
        addBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //アクションバーを表示
        getSupportActionBar().show();

        // 最初のフラグメントを表示（getSupportFragmentManager()は、FragmentActivityを継承すれば使える）
        // extras（画面の状態等を保存するバンドル）を渡す。
        if (savedInstanceState == null) {
            showSelectFragment( extras );
        }
    }

    // 選択画面フラグメントを表示する
    private void showSelectFragment(Bundle extras) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment selectFragment = new A4_Add_select();
        selectFragment.setArguments(extras); // ← 渡す

        // Called only on first creation; when the activity is recreated, the fragment manager
        // restores the fragment that was showing.
        ft.replace(R.id.nav_host_fragment_container, selectFragment);
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns rather than at this line.
        ft.commit();
    }

    @Override
    public void setUpdatePending() {
        new SettingsStore(this)
                .setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
