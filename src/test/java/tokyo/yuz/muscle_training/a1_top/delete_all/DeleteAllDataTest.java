/*
 * Robolectric test of the delete-all screen reached from the top screen's options menu. It seeds
 * names in slots 1 and 6, selects profile 1, and inserts rows for two profiles, including one with
 * an empty date. After deleting, it checks that T_FOOD_MEMO is empty, the selected id is 0 and
 * only slot 0 keeps a name. The top screen, resumed with comeBack, must then show a single drawer
 * profile and the intro text.
 */
package tokyo.yuz.muscle_training.a1_top.delete_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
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

/** J29: "全データ削除" erases every record of every profile and leaves the profile "自分" alone. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAllDataTest {

    @Test
    public void deletingAllDataErasesEveryProfilesRecordsAndResetsTheProfiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new SettingsStore(context);
        settings.setMenuName(1, "妻");
        // Naming the last slot as well lets the reset loop below check slots 1 through 6 at both
        // ends.
        settings.setMenuName(6, "七人目");
        settings.setId(1);
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        db.insertRecordWithFood9("2026-12-01 08:00:00", "筋トレ", "0", "ベンチプレス", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-12-01 09:00:00", "有酸素運動", "1", "水泳", "09:00", "09:30", "200", "00:30", "", "");
        // A row with an empty date, in a training-menu category, for profile 1; the count below
        // covers every row in the table, so this row must be erased too.
        db.insertRecordWithFood9("", "トレーニングメニュー 部位毎", "1", "筋トレ", "胸", "ベンチプレス", "1", "1", "", "");

        Activity top = AppSession.launch();
        assertTrue(ScreenSteps.contentShowing(top, "水泳").contains("水泳"));
        // The option item with id 20 opens the screen titled 全データの削除, as asserted below.
        ScreenSteps.choose(ScreenSteps.options(top), 20);
        ScreenSteps.cover(top);
        Activity delete = ScreenSteps.openNext(top).get();
        assertEquals("全データの削除", delete.getTitle().toString());
        delete.findViewById(R.id.delete_all_data_delete_button).performClick();
        assertTrue(delete.isFinishing());

        try (Cursor rows = db.getReadableDatabase().rawQuery("SELECT * FROM T_FOOD_MEMO", null)) {
            assertEquals(0, rows.getCount());
        }
        assertEquals(0, settings.getId());
        assertEquals("自分", settings.getMenuName(0));
        for (int slot = 1; slot <= 6; slot++) assertEquals("", settings.getMenuName(slot));

        ScreenSteps.comeBack(top);
        Menu drawer = ScreenSteps.drawer(top);
        assertEquals("自分", drawer.findItem(R.id.nav_menu_1).getTitle().toString());
        assertFalse(drawer.findItem(R.id.nav_menu_2).isVisible());
        String shown = ScreenSteps.contentShowing(top, "はじめに");
        assertTrue(shown, shown.contains("はじめに、記録するには記録ボタンを押す。"));
    }
}
