/*
 * Robolectric test of switching profiles from the top screen's drawer. Slot names in SettingsStore
 * decide which drawer items are visible, and the selected id decides which records the content
 * lists. Choosing an item writes the id and TITLE back and renames the screen; the test goes from
 * profile 0 to 1 and back to 0 on one activity.
 */
package tokyo.yuz.muscle_training.a1_top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J18: the drawer lists the stored profiles; choosing one shows that profile's records only. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSwitchTest {

    @Test
    public void choosingAProfileInTheDrawerShowsOnlyItsRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new SettingsStore(context);
        // Naming slot 1 makes nav_menu_2 visible with that title; slot 2 stays unnamed, so
        // nav_menu_3 is hidden.
        settings.setMenuName(1, "妻");
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        db.insertRecordWithFood9("2026-12-01 08:00:00", "筋トレ", "0", "ベンチプレス", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-11-20 07:00:00", "有酸素運動", "1", "水泳", "07:00", "07:40", "300", "00:40", "", "");
        db.insertRecordWithFood9("2026-11-20 09:00:00", "自重トレーニング", "1", "懸垂", "8", "", "3", "5", "", "");

        Activity top = AppSession.launch();
        Menu drawer = ScreenSteps.drawer(top);
        assertEquals("自分", drawer.findItem(R.id.nav_menu_1).getTitle().toString());
        assertEquals("妻", drawer.findItem(R.id.nav_menu_2).getTitle().toString());
        assertTrue(drawer.findItem(R.id.nav_menu_2).isVisible());
        assertFalse(drawer.findItem(R.id.nav_menu_3).isVisible());
        String shown = ScreenSteps.contentShowing(top, "ベンチプレス");
        assertFalse(shown, shown.contains("水泳"));

        // nav_menu_2 maps to profile id 1, as the next assertion checks.
        ScreenSteps.choose(drawer, R.id.nav_menu_2);
        assertEquals(1, settings.getId());
        assertEquals("妻", settings.getStringOrEmpty("TITLE"));
        assertEquals("妻", top.getTitle().toString());
        shown = ScreenSteps.contentShowing(top, "水泳");
        // Dates are shown month first: the row stored as 2026-11-20 appears as 11/20/2026.
        assertTrue(shown, shown.contains("懸垂") && shown.contains("11/20/2026"));
        assertFalse(shown, shown.contains("ベンチプレス"));

        // Choosing nav_menu_1 must set id 0 again and drop both profile 1 rows from the content.
        ScreenSteps.choose(drawer, R.id.nav_menu_1);
        assertEquals(0, settings.getId());
        shown = ScreenSteps.contentShowing(top, "ベンチプレス");
        assertFalse(shown, shown.contains("水泳") || shown.contains("懸垂"));
    }
}
