/*
 * Robolectric test of the view switch on the top screen. Option 26 opens a list of ten views, and
 * the test taps each position in turn on one top activity. For each tap it checks that the label
 * is stored under SELECT_SCREEN_MUSCLE. After comeBack it checks the shown fragment's class
 * against VIEWS and the title against the label. Finally, option 33 must replace the current
 * fragment with a new one of the same class and show the toast 画面を更新しました.
 */
package tokyo.yuz.muscle_training.a1_top.select_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;
import tokyo.yuz.muscle_training.a10_aerobic_month.A10_Aerobic_MONTH_1_top;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.A2_1_Day_top;
import tokyo.yuz.muscle_training.a3_muslce_day.A3_MusclePager_Day_1_top;
import tokyo.yuz.muscle_training.a4_muscle_month.A4_Muscle_MONTH_1_top;
import tokyo.yuz.muscle_training.a5_weight_day.A5_Weight_Fragment_Day_1_top;
import tokyo.yuz.muscle_training.a6_weight_month.A6_Weight_MONTH_1_top;
import tokyo.yuz.muscle_training.a7_bodyweight_day.A7_BW_Day_1_top;
import tokyo.yuz.muscle_training.a8_bodyweight_month.A8_BW_MONTH_1_top;
import tokyo.yuz.muscle_training.a9_aerobic_day.A9_Aerobic_Fragment_Day_1_top;

/** J2: "切替" lists the ten views; the one tapped is stored and shown on return; "更新" rebuilds it. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeTest {

    /**
     * The expected fragment class for each list position, in the list's order; its size drives the
     * loop and must equal the ten rows asserted.
     */
    private static final List<Class<? extends Fragment>> VIEWS = List.of(
            A2_1_Day_top.class, TrainingMenu_1_TopFragment.class, A3_MusclePager_Day_1_top.class,
            A4_Muscle_MONTH_1_top.class, A5_Weight_Fragment_Day_1_top.class, A6_Weight_MONTH_1_top.class,
            A7_BW_Day_1_top.class, A8_BW_MONTH_1_top.class, A9_Aerobic_Fragment_Day_1_top.class,
            A10_Aerobic_MONTH_1_top.class);

    private static Fragment shownView(Activity top) {
        return ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachOfferedViewIsStoredAndShownOnReturn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new SettingsStore(context);
        // A bodyweight record, checked only at position 6 (A7_BW_Day_1_top), so that view has
        // content to show.
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-12-01 09:00:00", "自重トレーニング", "0", "腕立て伏せ", "20", "", "2", "3", "", "");

        Activity top = AppSession.launch();
        for (int position = 0; position < VIEWS.size(); position++) {
            ScreenSteps.choose(ScreenSteps.options(top), 26);
            ScreenSteps.cover(top);
            Activity select = ScreenSteps.openNext(top).get();
            ListView list = select.findViewById(R.id.sp_settings_list);
            assertEquals(10, list.getCount());
            // The row's own label is the value that must be stored and become the title, so the
            // test needs no copy of the list texts.
            String label = (String) list.getItemAtPosition(position);
            shadowOf(list).performItemClick(position);
            assertTrue(select.isFinishing());
            assertEquals(label, settings.getStringOrEmpty("SELECT_SCREEN_MUSCLE"));

            ScreenSteps.comeBack(top);
            // The label is the assertion message and names the view that failed.
            assertEquals(label, VIEWS.get(position), shownView(top).getClass());
            assertEquals(label, top.getTitle().toString());
            if (position == 6) assertTrue(ScreenSteps.contentShowing(top, "腕立て伏せ").contains("腕立て伏せ"));
        }

        // The loop ends on position 9, so A10_Aerobic_MONTH_1_top is shown; comparing references
        // proves option 33 built a new instance rather than keeping the old one.
        Fragment before = shownView(top);
        ScreenSteps.choose(ScreenSteps.options(top), 33);
        assertEquals("画面を更新しました", ShadowToast.getTextOfLatestToast());
        assertTrue(shownView(top) != before && shownView(top) instanceof A10_Aerobic_MONTH_1_top);
    }
}
