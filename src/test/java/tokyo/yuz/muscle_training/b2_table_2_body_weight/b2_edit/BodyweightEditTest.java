/*
 * Stores a 自重トレーニング row and sets "SELECT_SCREEN_MUSCLE" so that the launch opens the bodyweight
 * day view, then edits the row through the editors opened from its cells. Expected stored rows are
 * nine columns joined with "|", where the count sits in the fifth column and the sixth column
 * stays empty. One test saves a new count and set number; the other cancels after a new effort
 * choice.
 */
package tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordSteps.field;
import static tokyo.yuz.muscle_training.RecordSteps.openFrom;
import static tokyo.yuz.muscle_training.RecordSteps.rows;
import static tokyo.yuz.muscle_training.RecordSteps.tap;
import static tokyo.yuz.muscle_training.RecordSteps.type;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J10: a bodyweight row opens B2_Edit_1_Activity; the new count and sets are stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class BodyweightEditTest {

    /**
     * The Robolectric application, used both for the seed and for reading rows back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores a 懸垂 row and starts the app on the bodyweight day view that shows it. */
    private Activity showPullUps() throws Exception {
        // The fifth value, 10, is the count; the reps column is empty; there are 3 sets and the
        // effort is 2.
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-02-10 07:00:01", "自重トレーニング", "0", "懸垂", "10", "", "3", "2", "", "");
        // Written before launching so that the launch opens this view.
        new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", "自重トレーニング 1日毎");
        Activity top = AppSession.launch();
        ScreenSteps.contentShowing(top, "懸垂");
        return top;
    }

    @Test
    public void countAndSetsAreChanged() throws Exception {
        Activity top = showPullUps();
        View window = openFrom(top, R.id.row_weight);
        type(window, R.id.edit_text_1, "12");
        type(window, R.id.set, "4");
        tap(window, "保存");

        // The count goes from 10 to 12 and the sets from 3 to 4, while effort 2 and the empty
        // sixth column stay.
        assertEquals(Collections.singletonList("2026-02-10 07:00:01|自重トレーニング|0|懸垂|12||4|2|"), rows(context));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "12").contains("懸垂|12|4|2"));
    }

    /** キャンセル after picking another effort closes the editor and keeps the stored effort. */
    @Test
    public void effortCancelledAfterANewChoiceStaysAsItWas() throws Exception {
        Activity top = showPullUps();
        View window = openFrom(top, R.id.row_degree);
        ListView degrees = field(window, R.id.radio_listview);
        // Picks position 5 before cancelling, so the stored effort 2 must survive.
        degrees.performItemClick(degrees.getChildAt(5), 5, 5);
        tap(window, "キャンセル");

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|自重トレーニング|0|懸垂|10||3|2|"), rows(context));
    }
}
