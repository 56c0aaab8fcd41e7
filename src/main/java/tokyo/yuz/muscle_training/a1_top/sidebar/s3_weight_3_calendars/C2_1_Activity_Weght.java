/*
 * Hosts the weight-training calendar screen. onCreate prepares settings and preferences, sets the
 * layout and title, records this activity in a static field, adds a banner ad, and then calls
 * showYearPage, which puts a C2_2_top fragment into R.id.container. The left and right arrow
 * handlers look up the year pager by id on each click and move it one page with a smooth scroll,
 * showing a toast at either end. onDestroy clears the static field.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.SmoothScrollViewPager;

public class C2_1_Activity_Weght extends Base2Activity {

    private final String tag = "ScrollingEditAarobicAct";

    /**
     * Set in onCreate. onDestroy clears it only while it still refers to this activity, so a newer
     * instance is not wiped when an older one is destroyed.
     */
    private static C2_1_Activity_Weght instance;

    private SharedPreferences preferences;

    private SettingsStore settings;

    private SmoothScrollViewPager viewPager;

    int position;


    /**
     * The arrow handlers fill the field again by looking up the pager by id, so leaving it null
     * here does not break them.
     */
    private void clearPager() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
    }

    private void showDialogBundle() {

        int id = settings.getId();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ONCLICK_DIALOG", "マラソン");
        bundle.putInt("POSITION", position);
        bundle.putString("ACTIVITY", this.getLocalClassName());
    }

    private void showElectricDialog() {

        String dialog = getResources().getString(R.string.dialog_markson);

        int id = settings.getId();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ONCLICK_DIALOG", dialog);
    }

    public void showYearPage() {
        C2_2_top newFragment = new C2_2_top();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        // Runs before the replace, so the activity keeps no reference to the old pager once the
        // new fragment brings its own.
        clearPager();

        fragmentTransaction.replace(R.id.container, newFragment
                , "RunPagerFragment_Year_1_top");
        fragmentTransaction.commit();
    }

    public void onClickSort(View view) {
    }
    
    public void onClick_electric(View view) {

        showElectricDialog();
    }

    public void onClick_gass(View v) {

        showDialogBundle();
    }

    public void onClick_run(View v) {

        showDialogBundle();
    }


    public void onCliek_Left(View v) {

        viewPager = findViewById(R.id.vp);
        // Example: on page 0 the toast appears; on page 2 the pager scrolls to page 1.
        int position = viewPager.getCurrentItem();

        if (position == 0) {

                Toast.makeText(this, "ページがありません。", Toast.LENGTH_LONG).show();

        } else {

            viewPager.setCurrentItem(position - 1, true);
        }
    }

    public void onCliek_Right(View v) {

        viewPager = findViewById(R.id.vp);
        int position = viewPager.getCurrentItem();

        // The last index is count - 1. With 3 pages, a click on page 2 shows the toast instead of
        // moving.
        if (position == viewPager.getAdapter().getCount() -1) {

            Toast.makeText(this, "ページがありません。", Toast.LENGTH_LONG).show();

        } else {
            viewPager.setCurrentItem(position + 1, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        settings = new SettingsStore(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.activity_c2_1_weight);
        setTitle("ウエイトトレーニング実施カレンダー");
        instance = this;

        addBannerAd("ca-app-pub-0000000000000000/0000000000");

        // Runs after setContentView, so R.id.container already exists when the fragment is swapped
        // in.
        showYearPage();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
