/*
 * Runs the model-change data transfer screen. onCreate sets the base layout, the title and a
 * banner ad, then shows MD_select_fragment with the launching intent's extras as its arguments.
 * setUpdatePending stores the preference UPDATE_FRAGMENT with the value YES_UPDATE.
 */
package tokyo.yuz.muscle_training.model_change_new;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.AdUnitIds;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

/*!
 * 機種変更データ引継ぎの画面( Activity クラス)
 *
 */
public class MD_Activity extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before showFragment commits, because the transaction puts the
        // fragment into the view_keep container, which must already be in the view hierarchy.
        setContentView(R.layout.activity_base);

        // getExtras returns null when the intent has no extras, and that null is passed on
        // unchanged as the fragment's arguments.
        Bundle bundle = this.getIntent().getExtras();

        // タイトル
        setTitle("CSVファイル作成・エクスポート");

        // 広告
        addBannerAd(AdUnitIds.getPrimaryAdUnitId());

        // Fragment のセット
        showFragment(bundle);
    }

    /**
     * 選択画面の Fragment をセットする
     * @param bundle bundle
     */
    private void showFragment(Bundle bundle) {

        // トランザクションの取得
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // トランジションの設定
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment fragment = new MD_select_fragment();
        fragment.setArguments(bundle);

        // replace removes any fragment already in view_keep, and commit runs the change later
        // rather than at once.
        transaction.replace(R.id.view_keep, fragment)
                .commit();
    }
    /**
     * フラグメントを更新させるためのフラグを保存する
     */
    @Override
    public void setUpdatePending() {
        SettingsStore helper = new SettingsStore(this);
        helper.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
