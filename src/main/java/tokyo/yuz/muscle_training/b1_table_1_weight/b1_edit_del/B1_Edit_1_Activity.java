/*
 * Hosts one record-editing screen, chosen by the MODE extra of the launching Intent. Each
 * recognised mode puts its matching fragment into the single container and forwards all extras as
 * that fragment's arguments. The activity also adds a banner ad and hides the action bar. The
 * editing fragments call its setUpdatePending before they close it.
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B1_Edit_1_Activity extends Base2Activity {

    /**
     * Begun once in onCreate and committed by the one show method the switch picks. A
     * FragmentTransaction can be committed only once, so no second show call may reuse it.
     */
    private FragmentTransaction transaction;

    /**
     * （必須）
     * アクティビティのライフサイクルのうち、アクティビティが起動したことを示す onCreate() は必須です。
     * ここで基本設定と初期化を実行。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_screen);
        Bundle bundle = getIntent().getExtras();
        String unitId = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(unitId);
        getSupportActionBar().hide();
        transaction = getSupportFragmentManager().beginTransaction();
        // Matching is exact and case-sensitive, since a switch on a String compares with equals. A
        // MODE matching no case leaves the container empty and the transaction uncommitted.
        String mode = bundle.getString("MODE");
        switch (mode){
            case "Weight": {
                showWeightEdit(bundle);
                break;
            }
            case "Date": {
                showDateEdit(bundle);
                break;
            }
            case "Time": {
                showTimeEdit(bundle);
                break;
            }
            case "Koumoku": {
                showKoumokuEdit(bundle);
                break;
            }
            case "Memo": {
                showMemoEdit(bundle);
                break;
            }
            case "Degree": {
                showDegreeEdit(bundle);
                break;
            }
            case "Delete": {
                showDeleteScreen(bundle);
                break;
            }
        }
    }

    private void showDateEdit(Bundle bundle) {
        Fragment first = new B1_Edit_2_date();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showTimeEdit(Bundle bundle) {
        Fragment first = new B1_Edit_2_time();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showWeightEdit(Bundle bundle) {
        Fragment first = new B1_Edit_4_weight();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showKoumokuEdit(Bundle bundle) {
        Fragment first = new B1_Edit_3_koumoku();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showMemoEdit(Bundle bundle) {
        Fragment first = new B1_Edit_6_memo();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showDegreeEdit(Bundle bundle) {
        Fragment first = new B1_Edit_5_degree();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    private void showDeleteScreen(Bundle bundle) {
        Fragment first = new B1_Delete();
        first.setArguments(bundle);
        transaction.replace(R.id.parent_fragment_container, first).commit();
    }

    @Override
    public void setUpdatePending() {
        // Stores YES_UPDATE under UPDATE_FRAGMENT in settings. The delete and edit fragments call
        // this right before finish().
        new SettingsStore(this).setStringPreference("UPDATE_FRAGMENT","YES_UPDATE");
    }

}
