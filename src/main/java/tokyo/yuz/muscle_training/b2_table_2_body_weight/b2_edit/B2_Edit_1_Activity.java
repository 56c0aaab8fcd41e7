/*
 * Opens one editor screen for a single record, chosen by the "MODE" string in the launching
 * intent's extras. onCreate inflates the layout, adds a banner, hides the action bar and begins
 * one fragment transaction. The switch then calls at most one show method, which places the
 * matching editor fragment in fragment_container_1 and commits. The same extras Bundle becomes
 * that fragment's arguments, so keys such as "NO" and "TIMESTAMP" reach the editor. The editors
 * shown here call setUpdatePending before finishing this activity when they save.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class B2_Edit_1_Activity extends Base2Activity {

    /**
     * Begun once in onCreate and committed by whichever show method runs. The switch calls at most
     * one of them, so this transaction is committed at most once.
     */
    private FragmentTransaction fragmentManager;

    private void showKoumokuEditor(Bundle args) {
        Fragment fragment = new B2_Edit_3_koumoku();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showDateEditor(Bundle args) {
        Fragment fragment = new B2_Edit_2_date();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showTimeEditor(Bundle args) {
        Fragment fragment = new B2_Edit_2_time();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showNumberEditor(Bundle args) {
        Fragment fragment = new B2_Edit_4_number();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showDeleteFragment(Bundle args) {
        Fragment fragment = new B2_F_Delete();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showMemoEditor(Bundle args) {
        Fragment fragment = new B2_Edit_6_memo();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    private void showDegreeEditor(Bundle args) {
        Fragment fragment = new B2_Edit_5_degree();
        fragment.setArguments(args);
        fragmentManager.replace(R.id.fragment_container_1, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2_edit_1_activity);
        Bundle args = getIntent().getExtras();

        addBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        getSupportActionBar().hide();

        fragmentManager = getSupportFragmentManager().beginTransaction();

        String mode = args.getString("MODE");
        // An unmatched MODE leaves the container empty. "Weight" opens the two-field number editor
        // and "Delete" opens the delete fragment.
        switch (mode) {
            case "Weight": showNumberEditor(args); break;
            case "Degree": showDegreeEditor(args); break;
            case "Date": showDateEditor(args); break;
            case "Time": showTimeEditor(args); break;
            case "Koumoku": showKoumokuEditor(args); break;
            case "Memo": showMemoEditor(args); break;
            case "Delete": showDeleteFragment(args); break;
            default: break;
        }
    }

    @Override
    public void setUpdatePending() {
        // Records a pending-update flag in shared settings as the pair UPDATE_FRAGMENT =
        // YES_UPDATE. The editors call this right before finish, so the flag is written before
        // this screen closes.
        new SettingsStore(this).setStringPreference("UPDATE_FRAGMENT", "YES_UPDATE");
    }
}
