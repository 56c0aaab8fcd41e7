/*
 * For each record view, presses the date button and walks the started selection screen through its
 * lists, then checks that the view shows the chosen page. Month views ("1ヶ月毎") open straight on a
 * month list, while the other views need the year picked first. The other tests insert two raw
 * records to check the year order, and recreate the selection screen to check that it comes back
 * on the year list with the day still choosable.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_select_ymd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J4: the date button of each view opens its year, day or month list, and the choice is shown. */
@RunWith(RobolectricTestRunner.class)
public class JumpToDateTest {

    @Test
    public void eachViewJumpsToTheDayOrMonthChosenFromItsLists() throws Exception {
        addRecords();
        for (String[][] view : VIEWS) {
            Activity activity = open(view[0][0]);
            // The page before the last one, as its list names it.
            String target = view[0][0].endsWith("1ヶ月毎") ? "2024/05"
                    : view[2][0].equals("デッド") ? "2024/06/03" : "2024/05/10";

            // The button shows the last page's date, "Jun 2024" in month views and "06/12/2024" in
            // the other views.
            click(activity.findViewById(R.id.fragment_container), view[0][0].endsWith("1ヶ月毎") ? "Jun 2024" : "06/12/2024");
            Activity select = startedBy(activity);
            // Only views other than month views show a year list before the day list.
            if (!view[0][0].endsWith("1ヶ月毎")) assertTrue(view[0][0], pick(select, "2024"));
            assertTrue(view[0][0] + " lists " + target, pick(select, target));
            // Picking the target must finish the selection screen on its own.
            assertTrue(view[0][0], select.isFinishing());

            returnTo(activity);
            // After returning, the view shows the page before the last one, which is the same rows
            // that "前の" reaches.
            assertEquals(view[0][0], rowsOf(view[2]), rows(activity));
            // The jump leaves the "UPDATE_FRAGMENT" setting empty.
            assertEquals("", settings().getStringOrEmpty("UPDATE_FRAGMENT"));
        }
    }

    /** The year list starts with the newest year. */
    @Test
    public void theYearListShowsTheNewestYearFirst() throws Exception {
        // No seed here: 2015 is inserted before 2016, yet 2016 must be listed first, so the order
        // is not insertion order.
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        db.insertRecordWithFood9("2015-05-10 08:00:00", "筋トレ", "0", "ベンチ", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2016-06-12 08:00:00", "筋トレ", "0", "スクワット", "80", "8", "2", "5", "", "");
        Activity activity = open("有酸素運動と筋トレ 1日毎");

        click(activity.findViewById(R.id.fragment_container), "06/12/2016");
        ListView years = ScreenSteps.find(startedBy(activity).findViewById(android.R.id.content), ListView.class);
        // The list items are compared as boxed integers, not strings.
        assertEquals(Arrays.asList(2016, 2015), Arrays.asList(years.getItemAtPosition(0), years.getItemAtPosition(1)));
    }

    /** A day list turned with the device shows the year list again, from which the day is still chosen. */
    @Test
    public void aDayListTurnedWithTheDeviceShowsTheYearListAgain() throws Exception {
        addRecords();
        for (String[][] view : VIEWS) {
            // Month views have no year list to fall back to, so they are skipped.
            if (view[0][0].endsWith("1ヶ月毎")) continue;
            Activity activity = open(view[0][0]);
            click(activity.findViewById(R.id.fragment_container), "06/12/2024");
            ActivityController<? extends Activity> select = ScreenSteps.openNext(activity);
            assertTrue(view[0][0], pick(select.get(), "2024"));

            // Recreating the screen acts like a device turn; the next line can pick "2024" only
            // because the year list is shown again.
            select.recreate();
            settle();
            assertTrue(view[0][0], pick(select.get(), "2024"));
            assertTrue(view[0][0], pick(select.get(), "2024/05/10"));
            assertTrue(view[0][0], select.get().isFinishing());
        }
    }
}
