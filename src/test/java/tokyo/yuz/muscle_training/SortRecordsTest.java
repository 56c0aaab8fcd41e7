/*
 * Robolectric tests of the day view's sort dialogs. Before each test, five records of one day are
 * written, three strength and two aerobic, and the view is opened on the combined day listing.
 * sort taps a header cell and one dialog button, then waits for the tables. names reduces each
 * shown row to its record name so that orders can be compared, and the stored sort settings are
 * read back through settings().
 */
package tokyo.yuz.muscle_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12: the table headers of the day view open their sort dialogs, and the rows follow the choice. */
@RunWith(RobolectricTestRunner.class)
public class SortRecordsTest {

    /**
     * The day view opened in openDayView, which both helpers read.
     */
    private Activity activity;

    @Before
    public void openDayView() throws Exception {
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        db.insertRecordWithFood9("2024-06-12 08:00:00", "筋トレ", "0", "スクワット", "80", "8", "2", "6", "", "");
        db.insertRecordWithFood9("2024-06-12 09:00:00", "筋トレ", "0", "ベンチ", "60", "12", "3", "2", "", "");
        db.insertRecordWithFood9("2024-06-12 10:00:00", "筋トレ", "0", "デッド", "100", "5", "1", "4", "", "");
        db.insertRecordWithFood9("2024-06-12 07:00:00", "有酸素運動", "0", "ラン", "07:00", "07:30", "", "00:30", "", "");
        db.insertRecordWithFood9("2024-06-12 18:00:00", "有酸素運動", "0", "歩く", "18:00", "18:40", "", "00:40", "", "");
        activity = open("有酸素運動と筋トレ 1日毎");
    }

    /** Taps the header cell of the table and the dialog's button (昇順 positive, 降順 negative). */
    private void sort(int header, String cell, int button) throws InterruptedException {
        // Taps the first visible text under the header row that starts with cell, then presses the
        // given button on the dialog shown last.
        click(activity.findViewById(header), cell);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    /** The names of the shown rows, in order: after the date, and the time on strength rows. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String row : rows(activity)) {
            String[] cells = row.split(" ");
            // Strength rows read "06/12 08:00 スクワット ...", so cells[1] holds a colon and the name
            // is cells[2]; aerobic rows read "06/12 ラン 07:00 ...", so the name is cells[1].
            names.add(cells[1].contains(":") ? cells[2] : cells[1]);
        }
        return names;
    }

    @Test
    public void weightOrderIsReversedByTheOtherChoice() throws Exception {
        // Before any choice is made, each table lists newest first: デッド at 10:00, ベンチ at 09:00,
        // スクワット at 08:00, then 歩く at 18:00 before ラン at 07:00.
        assertEquals(List.of("デッド", "ベンチ", "スクワット", "歩く", "ラン"), names());

        sort(R.id.a2_a2_muscle_exercise_h, "重さ", DialogInterface.BUTTON_POSITIVE);
        // Weights 60, 80 and 100, in ascending order; the aerobic rows keep their order.
        assertEquals(List.of("ベンチ", "スクワット", "デッド", "歩く", "ラン"), names());

        sort(R.id.a2_a2_muscle_exercise_h, "重さ", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("デッド", "スクワット", "ベンチ", "歩く", "ラン"), names());
        String stored = settings().getStringOrEmpty("SORT_MUSCLE_KOUMOKU");
        // The stored clause must name FOOD4 and end with " DESC,"; stored is passed as the message
        // so that a failure shows it.
        assertTrue(stored, stored.contains("FOOD4") && stored.endsWith(" DESC,"));
    }

    /** Each header opens its own dialog, which stores its column and direction. */
    @Test
    public void eachHeaderSortsByItsColumn() throws Exception {
        sort(R.id.a2_a2_muscle_exercise_h, "回数", DialogInterface.BUTTON_NEGATIVE);
        // Reps 12, 8 and 5, in descending order.
        assertEquals(List.of("ベンチ", "スクワット", "デッド", "歩く", "ラン"), names());

        sort(R.id.a2_a2_muscle_exercise_h, "追込み", DialogInterface.BUTTON_POSITIVE);
        // The last value, 2, 4 and 6, in ascending order.
        assertEquals(List.of("ベンチ", "デッド", "スクワット", "歩く", "ラン"), names());

        sort(R.id.a2_a2_muscle_exercise_h, "種目", DialogInterface.BUTTON_NEGATIVE);
        // Names in descending character order: ベ, デ, ス.
        assertEquals(List.of("ベンチ", "デッド", "スクワット", "歩く", "ラン"), names());

        sort(R.id.a2_a2_muscle_exercise_h, "日付", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("スクワット", "ベンチ", "デッド", "歩く", "ラン"), names());
        // A date choice clears the stored item clause and keeps only the time direction.
        assertEquals("", settings().getStringOrEmpty("SORT_MUSCLE_KOUMOKU"));
        assertEquals("ASC", settings().getStringOrEmpty("SORT_MUSCLE_YMDTIME"));

        sort(R.id.a2_a2_aerobic_h, "日付", DialogInterface.BUTTON_POSITIVE);
        // Only the aerobic table changes: ラン at 07:00 now comes before 歩く at 18:00.
        assertEquals(List.of("スクワット", "ベンチ", "デッド", "ラン", "歩く"), names());
        assertEquals("ASC", settings().getStringOrEmpty("SORT_AEROBIC"));
    }
}
