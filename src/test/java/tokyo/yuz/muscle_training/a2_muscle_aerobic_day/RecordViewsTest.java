package tokyo.yuz.muscle_training.a2_muscle_aerobic_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.FoodMemoDatabase;
import tokyo.yuz.muscle_training.R;

/** J3: the nine record views of the top screen, by day and by month. */
@RunWith(RobolectricTestRunner.class)
public class RecordViewsTest {

    @Test
    public void eachViewShowsTheCurrentProfilesRowsOfItsLastPageAndPagesBack() throws Exception {
        addRecords();
        for (String[][] view : VIEWS) {
            Activity activity = open(view[0][0]);
            assertEquals(view[0][0], rowsOf(view[1]), rows(activity));

            click(activity.findViewById(R.id.fragment_container), "前の");
            assertEquals(view[0][0], rowsOf(view[2]), rows(activity));
        }
    }

    /** A swipe pages like the buttons, and the page swiped to is where the app reopens. */
    @Test
    public void eachViewReopensOnThePageItWasSwipedTo() throws Exception {
        addRecords();
        for (String[][] view : VIEWS) {
            swipe(open(view[0][0]), true);
            Activity again = reopen();
            assertEquals(view[0][0], rowsOf(view[2]), rows(again));

            swipe(again, false);
            assertEquals(view[0][0], rowsOf(view[1]), rows(again));
        }
    }

    /** A profile without records sees each view's first-use note, with no rows and no paging. */
    @Test
    public void eachViewShowsItsEmptyStateWithoutRecords() throws Exception {
        addRecords();
        settings().setId(2);
        for (String[][] view : VIEWS) {
            Activity activity = open(view[0][0]);
            assertEquals(view[0][0], 0, rows(activity).size());
            assertTrue(view[0][0], screenText(activity.findViewById(R.id.fragment_container)).contains("記録するには"));
            assertNull(view[0][0], text(activity.findViewById(R.id.fragment_container), "前の"));
        }
    }

    /** A 自重トレーニング record whose time has a one-digit hour (as an imported file may hold) shows with a blank date. */
    @Test
    public void bodyweightDayViewShowsARecordWithAnUnreadableTimeWithABlankDate() throws Exception {
        addRecords();
        new FoodMemoDatabase(RuntimeEnvironment.getApplication()).insertRecordWithFood9(
                "2024-06-12 9:00:00", "自重トレーニング", "1", "ディップス", "10", "", "2", "3", "", "");

        Activity activity = open("自重トレーニング 1日毎");
        assertEquals(List.of("ディップス 10 2 3 編集", ROWS.get("懸垂")), rows(activity));
    }

    /** A record stored without a date (TIMESTAMP "null") leaves each month view listing its good months. */
    @Test
    public void monthViewsListTheGoodMonthsBesideARecordStoredWithoutADate() throws Exception {
        addRecords();
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        for (String kind : new String[]{"筋トレ", "自重トレーニング", "有酸素運動"}) {
            db.insertRecordWithFood9(null, kind, "1", "日付なし", "10", "", "2", "3", "", "");
        }
        for (String[][] view : new String[][][]{VIEWS[4], VIEWS[6], VIEWS[8]}) {
            Activity activity = open(view[0][0]);
            assertEquals(view[0][0], rowsOf(view[1]), rows(activity));

            click(activity.findViewById(R.id.fragment_container), "前の");
            assertEquals(view[0][0], rowsOf(view[2]), rows(activity));
        }
    }
}
