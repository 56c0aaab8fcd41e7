/*
 * Hosts one edit screen for an aerobic-exercise record, chosen by the MODE string in the launching
 * intent's extras. onCreate sets the layout, banner and title and begins one fragment transaction.
 * The switch then calls at most one show method, which creates the matching fragment, hands it the
 * same extras bundle as its arguments and commits the transaction into container2. Fragments
 * signal a saved change through setUpdatePending, which this class stores as a preference before
 * they finish it.
 */
package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.B2_Edit_6_memo;

public class B3_Edit_1_Activity extends Base2Activity {
    /**
     * A single transaction begun in onCreate. A FragmentTransaction can be committed only once, so
     * only one show method may run per onCreate.
     */
    private FragmentTransaction fragmentManager;

    private void showTimeStartFragment(Bundle bundle){
        Fragment fragment = new B3_Edit_3_TimeStart();
        fragment.setArguments(bundle);
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    private void showTimeEndFragment(Bundle bundle){
        Fragment fragment = new B3_Edit_4_TimeEnd();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    private void showDateFragment(Bundle bundle){
        Fragment fragment = new B3_Edit_2_date();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    private void showKoumokuFragment(Bundle bundle){
        Fragment fragment = new B3_Edit_3_koumoku();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    private void showCalorieFragment(Bundle bundle){
        Fragment fragment = new B3_Edit_5_calorie();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    private void showDeleteFragment(Bundle bundle){
        Fragment fragment = new B3_F_Delete();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }
    private void showMemoFragment(Bundle bundle){
        Fragment fragment = new B2_Edit_6_memo();
        fragment.setArguments(bundle);
        //Transactionを開始
        fragmentManager.replace(R.id.container2, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b3_a2_column_1_activity);
        Intent intent = getIntent();
        // The extras must exist and contain MODE: a null bundle fails on getString, and a switch
        // on a null String throws NullPointerException.
        Bundle bundle = intent.getExtras();

        addBannerAd("ca-app-pub-0000000000000000/0000000000");

        setTitle("有酸素運動");

        fragmentManager = getSupportFragmentManager().beginTransaction();
        String mode = bundle.getString("MODE");

        // Values match exactly and case-sensitively; for example "Memo" matches but "MEMO" does
        // not. An unmatched mode commits nothing, so container2 stays empty.
        switch (mode) {
            case "TIME_START":
                showTimeStartFragment(bundle);
                break;
            case "TIME_END":
                showTimeEndFragment(bundle);
                break;
            case "Date":
                showDateFragment(bundle);
                break;
            case "Memo":
                // Reuses the memo editor from the body-weight screens; it reads MEMO1 and NO from
                // this same bundle.
                showMemoFragment(bundle);
                break;
            case "Koumoku":
                showKoumokuFragment(bundle);
                break;
            case "CALOLIE":
                showCalorieFragment(bundle);
                break;
            case "Delete":
                showDeleteFragment(bundle);
                break;
        }

    }
    @Override
    public void setUpdatePending() {
        SettingsStore settingsStore = new SettingsStore(this);
        settingsStore.setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
