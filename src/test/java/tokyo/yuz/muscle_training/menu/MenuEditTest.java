/*
 * Drives the profile edit screen through a rename and a delete, then checks the settings, the
 * record table and the drawer. The helpers read the row names off the front list, tap a row's
 * button by name and return the dialog that opens, and list each record's owner column. The test
 * renames slot 1 and deletes slot 2, then returns to the main screen to see the drawer follow both
 * changes.
 */
package tokyo.yuz.muscle_training.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J20: "名前の編集と削除" renames a profile, and deletes one with all of its records. */
@RunWith(RobolectricTestRunner.class)
public class MenuEditTest {

    /** The rows of the list in front (each refresh puts a new list over the last one). */
    private static ViewGroup rows(Activity edit) {
        return ((FragmentActivity) edit).getSupportFragmentManager().findFragmentById(R.id.frame2)
                .getView().findViewById(R.id.list2);
    }

    /**
     * Names in the order the rows are shown, read from each row's text3 view.
     */
    private static List<String> names(Activity edit) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = rows(edit);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.text3)).getText().toString());
        }
        return names;
    }

    /**
     * The row is found by its name's index in names. A name not shown gives index -1, getChildAt
     * then returns null and the call throws. Idling the main looper lets the click open its dialog
     * before the latest dialog is taken.
     */
    private static AlertDialog tap(Activity edit, String name, int action) {
        rows(edit).getChildAt(names(edit).indexOf(name)).findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Owner slot of every record, ordered by the NO column.
     */
    private static List<String> owners(FoodMemoDatabase db) {
        List<String> owners = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT FOOD2 FROM T_FOOD_MEMO ORDER BY NO", null)) {
            while (c.moveToNext()) owners.add(c.getString(0));
        }
        return owners;
    }

    @Test
    public void aProfileIsRenamedAndAnotherDeletedWithItsRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new SettingsStore(context);
        settings.setMenuName(1, "妻");
        settings.setMenuName(2, "友達");
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        // The third argument is the owner slot: one record each for slots 0 and 1, and two for
        // slot 2.
        db.insertRecordWithFood9("2026-12-01 08:00:00", "筋トレ", "0", "ベンチプレス", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-12-01 09:00:00", "筋トレ", "1", "スクワット", "40", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-12-02 07:00:00", "有酸素運動", "2", "ランニング", "07:00", "07:30", "250", "00:30", "", "");
        db.insertRecordWithFood9("2026-12-03 07:00:00", "自重トレーニング", "2", "腕立て伏せ", "20", "", "2", "3", "", "");

        Activity top = AppSession.launch();
        ScreenSteps.choose(ScreenSteps.drawer(top), R.id.nav_menu_edit);
        ScreenSteps.cover(top);
        Activity edit = ScreenSteps.openNext(top).get();
        assertEquals("名前の編集と削除", edit.getTitle().toString());
        // Slot 0 is listed as 自分 though this test sets no name for it.
        assertEquals(List.of("自分", "妻", "友達"), names(edit));

        AlertDialog rename = tap(edit, "妻", R.id.edit);
        EditText input = rename.findViewById(R.id.memo);
        // The rename field starts out holding the current name.
        assertEquals("妻", input.getText().toString());
        input.setText("母");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("母", settings.getMenuName(1));
        assertEquals(List.of("自分", "母", "友達"), names(edit));

        // Deleting 友達 empties the name of slot 2 and removes both of its records, leaving owners 0
        // and 1.
        tap(edit, "友達", R.id.delete).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", settings.getMenuName(2));
        assertEquals(List.of("0", "1"), owners(db));
        assertEquals(List.of("自分", "母"), names(edit));

        edit.finish();
        ScreenSteps.comeBack(top);
        Menu drawer = ScreenSteps.drawer(top);
        // Slot n appears as drawer item nav_menu_(n+1): renamed slot 1 is nav_menu_2 titled 母, and
        // emptied slot 2 hides nav_menu_3.
        assertEquals("母", drawer.findItem(R.id.nav_menu_2).getTitle().toString());
        assertFalse(drawer.findItem(R.id.nav_menu_3).isVisible());
    }
}
