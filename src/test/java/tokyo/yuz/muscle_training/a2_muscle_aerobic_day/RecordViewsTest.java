package tokyo.yuz.muscle_training.a2_muscle_aerobic_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
