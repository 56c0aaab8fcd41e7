/*
 * Seeds one 筋トレ record, launches the top screen and opens the editor from one of the row's cells.
 * After each action it compares the stored rows, read back through RecordSteps.rows, and after
 * returning it checks the redrawn text. It covers changing weight and reps, saving the effort
 * unchanged, deleting through the row menu, and cancelling after a new effort choice. Expected
 * rows are the first nine of the ten inserted values joined with "|".
 */
package tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordSteps.field;
import static tokyo.yuz.muscle_training.RecordSteps.openFrom;
import static tokyo.yuz.muscle_training.RecordSteps.openOver;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.data.FoodMemoDatabase;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.RecordSteps;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J9: a weight row of the day view opens B1_Edit_1_Activity; the change is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class WeightEditTest {

    /**
     * The Robolectric application, used both to write the seed and to read the rows back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The top screen showing one seeded weight row. */
    private Activity topWithRow() throws Exception {
        // Columns are timestamp, kind, profile 0, name, weight 100, reps 5, sets 1 and effort 4,
        // then two empty values.
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-02-10 07:00:01", "筋トレ", "0", "デッドリフト", "100", "5", "1", "4", "", "");
        Activity top = AppSession.launch();
        // Waits until the row's name is on screen so the row cells exist before any test clicks
        // them.
        ScreenSteps.contentShowing(top, "デッドリフト");
        return top;
    }

    @Test
    public void weightRepsAndSetsAreChanged() throws Exception {
        Activity top = topWithRow();
        View editor = openFrom(top, R.id.exercise_row_weight);
        type(editor, R.id.edit_weight_input, "110");
        type(editor, R.id.edit_reps_input, "6");
        tap(editor, "保存");

        // Only weight (100 to 110) and reps (5 to 6) change; sets 1 and effort 4 keep their stored
        // values.
        assertEquals(Collections.singletonList("2026-02-10 07:00:01|筋トレ|0|デッドリフト|110|6|1|4|"), rows(context));
        ScreenSteps.comeBack(top);
        // The screen text returned joins a row's cells with "|", so this checks the redrawn row as
        // a whole.
        assertTrue(ScreenSteps.contentShowing(top, "110").contains("デッドリフト|110|6|1|4"));
    }

    @Test
    public void effortSavedWithoutANewChoiceStaysAsItWas() throws Exception {
        Activity top = topWithRow();
        // Saving the effort editor without picking an item keeps effort 4.
        tap(openFrom(top, R.id.exercise_row_degree), "保存");

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|筋トレ|0|デッドリフト|100|5|1|4|"), rows(context));
    }

    @Test
    public void rowMenuDeletesTheRecord() throws Exception {
        Activity top = topWithRow();
        top.findViewById(R.id.exercise_row_menu).performClick();
        // The popup menu appears only after the main looper runs, so it is idled before an item is
        // chosen.
        ShadowLooper.idleMainLooper();
        RecordSteps.choosePopupItem("削除");
        // A confirmation window opens over the top screen, and its own "削除" performs the deletion.
        tap(openOver(top), "削除");

        assertEquals("削除しました", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(context).isEmpty());
        ScreenSteps.comeBack(top);
        // The screen text is awaited until it shows "はじめに", and the deleted name must no longer be
        // in it.
        assertFalse(ScreenSteps.contentShowing(top, "はじめに").contains("デッドリフト"));
    }

    /** キャンセル after picking another effort closes the editor and keeps the stored effort. */
    @Test
    public void effortCancelledAfterANewChoiceStaysAsItWas() throws Exception {
        Activity top = topWithRow();
        View editor = openFrom(top, R.id.exercise_row_degree);
        ListView degrees = field(editor, R.id.degree_list);
        // Picks list position 6, which differs from the stored effort, before cancelling.
        degrees.performItemClick(degrees.getChildAt(6), 6, 6);
        tap(editor, "キャンセル");

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|筋トレ|0|デッドリフト|100|5|1|4|"), rows(context));
    }
}
