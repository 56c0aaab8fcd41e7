/*
 * Hosts the restore screen. onCreate sets its layout and title and opens a FoodMemoDatabase and a
 * SettingsStore, both kept for the activity's lifetime. The database is closed in onDestroy.
 * requestUpdate writes the same UPDATE_FRAGMENT flag as MD_Activity.setUpdatePending.
 */
package tokyo.yuz.muscle_training.model_change_new.restore_new;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.R;

public class Restore_1_Top_Activity extends AppCompatActivity {

    private SettingsStore settingsHelper;
    private FoodMemoDatabase databaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_restore_top);

        // データベース
        databaseHelper = new FoodMemoDatabase(this);

        //プリファレンスのインスタンスを取得
        settingsHelper = new SettingsStore( this);//コンテキストを渡す

        // タイトル
        setTitle("復元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed here, so it must not be used after the
        // activity is destroyed.
        databaseHelper.close();
    }

    // フラグメントを更新させるためのフラグを保存する
    public void requestUpdate(){
        settingsHelper.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
