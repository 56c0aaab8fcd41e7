/*
 * Robolectric tests that launch the app through AppSession and check what the top screen shows
 * first: the activity and application types, the action bar title and up flag, the drawer's first
 * profile name, the two option items, an A2_1_Day_top fragment in fragment_container, an AdView in
 * the bottom ad space and the intro text. The other two tests write to SettingsStore and
 * FoodMemoDatabase before launching, because the screen reads them as it starts. contentText is
 * the shared way to read what the content area displays once queued work has run.
 */
package tokyo.yuz.muscle_training.a1_top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.A2_1_Day_top;
import tokyo.yuz.muscle_training.dark_mode.Dark_Application;

/** J1: the launcher opens the top screen with its drawer, options menu, banner and default view. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static String contentText(Activity activity) {
        // Idles the main looper fifty times rather than once, because work run on one pass, such
        // as a fragment transaction or data loading, can post further tasks that a single pass
        // would leave queued.
        for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper();
        return ScreenSteps.texts(activity.findViewById(R.id.fragment_container));
    }

    @Test
    public void firstStartShowsTheDefaultViewEmpty() throws Exception {
        Activity activity = AppSession.launch();

        assertTrue(activity instanceof A1_1_Top_Activity);
        assertTrue(activity.getApplication() instanceof Dark_Application);
        assertEquals("有酸素運動と筋トレ 1日毎", ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString());
        Menu drawer = ScreenSteps.drawer(activity);
        assertEquals("自分", drawer.findItem(R.id.nav_menu_1).getTitle().toString());
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        // The up flag must be set so the home button shows; the bit test ignores every other
        // display option.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        String shown = contentText(activity);
        Menu options = ScreenSteps.options(activity);
        assertEquals("切替", options.findItem(26).getTitle().toString());
        assertEquals("更新", options.findItem(33).getTitle().toString());

        Fragment view = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(view instanceof A2_1_Day_top);
        LinearLayout adSpace = activity.findViewById(R.id.bottom_ad_space);
        assertTrue(adSpace.getChildAt(0) instanceof AdView);
        assertTrue(shown, shown.contains("はじめに、記録するには記録ボタンを押す。"));
    }

    @Test
    public void startShowsTheRecordsOfTheCurrentProfile() throws Exception {
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        // Selects profile 0. The third argument of insertRecordWithFood9 is the profile the row
        // belongs to, so the three rows passing "0" must show and the スクワット row passing "1" must
        // not.
        new SettingsStore(RuntimeEnvironment.getApplication()).setId(0);
        db.insertRecordWithFood9("2026-12-01 08:00:00", "筋トレ", "0", "ベンチプレス", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-12-01 09:00:00", "自重トレーニング", "0", "腕立て伏せ", "20", "", "2", "3", "", "");
        db.insertRecordWithFood9("2026-12-01 07:00:00", "有酸素運動", "0", "ランニング", "07:00", "07:30", "250", "00:30", "", "");
        // Same time as the running record but another profile, so its absence proves the records
        // are filtered by profile rather than by time.
        db.insertRecordWithFood9("2026-12-01 07:00:00", "筋トレ", "1", "スクワット", "80", "10", "3", "4", "", "");

        String shown = contentText(AppSession.launch());
        assertTrue(shown, shown.contains("ベンチプレス"));
        assertTrue(shown, shown.contains("腕立て伏せ"));
        assertTrue(shown, shown.contains("ランニング"));
        assertTrue(shown, !shown.contains("スクワット"));
    }

    /** A stored view name the switch does not know (the 曜日毎 training menu) opens the default day view. */
    @Test
    public void anUnknownStoredViewOpensTheDefaultDayView() throws Exception {
        // Writes the stored view name directly, as the select screen would, so the launch reads a
        // value the view switch does not recognise.
        new SettingsStore(RuntimeEnvironment.getApplication()).setString("SELECT_SCREEN_MUSCLE", "トレーニングメニュー 曜日毎");

        Activity activity = AppSession.launch();
        String shown = contentText(activity);
        Fragment view = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(view), view instanceof A2_1_Day_top);
        assertTrue(shown, shown.contains("はじめに、記録するには記録ボタンを押す。"));
    }
}
