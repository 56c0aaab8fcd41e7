package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_select_ymd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tokyo.yuz.muscle_training.R;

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

            click(activity.findViewById(R.id.fragment_container), view[0][0].endsWith("1ヶ月毎") ? "Jun 2024" : "06/12/2024");
            Activity select = startedBy(activity);
            if (!view[0][0].endsWith("1ヶ月毎")) assertTrue(view[0][0], pick(select, "2024"));
            assertTrue(view[0][0] + " lists " + target, pick(select, target));
            assertTrue(view[0][0], select.isFinishing());

            returnTo(activity);
            assertEquals(view[0][0], rowsOf(view[2]), rows(activity));
            assertEquals("", settings().getStringOrEmpty("UPDATE_FRAGMENT"));
        }
    }
}
