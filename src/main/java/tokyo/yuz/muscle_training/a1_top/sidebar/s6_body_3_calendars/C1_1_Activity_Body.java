/*
 * Hosts the body-weight training calendar screen. onCreate loads the settings objects, inflates
 * the layout and sets the title. It then keeps this activity in a static field and places a
 * C1_2_top fragment in scrolling_edit_container through showTopFragment. The left and right click
 * handlers page the ViewPager that this fragment puts into the layout. They look it up by id on
 * every click and show a toast at either end.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars;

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

public class C1_1_Activity_Body extends Base2Activity {
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points at this object.
     */
    private static C1_1_Activity_Body instance;
    private SettingsStore datePreferences;
    private SharedPreferences preferences;
    private final String tag = "ScrollingEditAarobicAct";
    private SmoothScrollViewPager pager;
    int position;

    public void onClick_electric(View v) {
        showElectricDialog();
    }

    public void onClick_gass(View v) {
        showGasDialog();
    }

    public void showTopFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The cached pager is emptied and dropped before the replace, so the next click fetches
        // the pager from the new fragment's layout.
        clearPagerView();
        // The tag is built only from constant pieces, so each call uses the same tag and replaces
        // whatever fragment is in the container.
        transaction.replace(R.id.scrolling_edit_container, new C1_2_top(), "RunPagerFragment" + "_Year_" + "1" + "_top");
        transaction.commit();
    }

    private void clearPagerView() {
        if (this.pager != null) {
            this.pager.removeAllViews();
            this.pager = null;
        }
    }

    public void onClickSort(View v) {

    }

    private void showGasDialog() {
        datePreferences.getId();
        Bundle dialog_bundle = new Bundle();

        dialog_bundle.putString("KEY_ONCLICK_DIALOG", "マラソン");
        dialog_bundle.putInt("POSITION", position);
        dialog_bundle.putString("ACTIVITY", getLocalClassName());

    }

    private void showElectricDialog() {
        String huge_title_string = getResources().getString(R.string.sDenki);
        datePreferences.getId();
        Bundle dialog_bundle = new Bundle();

        dialog_bundle.putString("KEY_ONCLICK_DIALOG", huge_title_string);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datePreferences = new SettingsStore(C1_1_Activity_Body.this);
        preferences = PreferenceManager.getDefaultSharedPreferences(C1_1_Activity_Body.this);
        // 画面をインフレート
        setContentView(R.layout.a1_sidebar_c1_1_top);
        this.setTitle("自重トレーニング実施カレンダー");
        instance = this;
        addBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        showTopFragment();
    }

    @Override
    protected void onDestroy() {
        // The check stops a destroyed activity from wiping the reference of a newer instance that
        // was already created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onCliek_Left(View v) {
        // Re-fetched on each click because showTopFragment may have replaced the fragment and
        // cleared the field.
        pager = findViewById(R.id.pager);
        int pos = pager.getCurrentItem();
        // Page 0 is the first page, so from there a toast is shown instead of moving. For example,
        // pos 2 scrolls smoothly to page 1.
        if (pos != 0) {
            pager.setCurrentItem(pos - 1, true);
        } else {
            Toast.makeText(this, "ページがありません。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The value of getCount() minus one is treated as the last index. There a toast is shown instead of
     * moving forward.
     */
    public void onCliek_Right(View v) {
        pager = findViewById(R.id.pager);
        int pos = pager.getCurrentItem();
        int size = pager.getAdapter().getCount();
        // For example, with 5 pages, pos 3 moves to 4, and pos 4 shows the toast.
        if (pos != size - 1) {
            pager.setCurrentItem(pos + 1, true);
        } else {
            Toast.makeText(this, "ページがありません。", Toast.LENGTH_LONG).show();
        }
    }
}
