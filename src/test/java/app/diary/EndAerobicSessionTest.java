/*
 * Drives the daily aerobic list: three records for 2024-06-12 are stored, the screen is opened,
 * and the end cell of each row is long-pressed. The stored TIME_END and TIME values and the shown
 * row texts are then checked. Times are minutes since midnight, formatted by hhmm, so every
 * expected value is computed from the clock while the test runs.
 */
package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordViewSteps.*;

import android.app.Activity;
import android.os.Bundle;

import app.data.FoodMemoDatabase;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: a long press on the empty end cell of an aerobic row ends the session now. */
@RunWith(RobolectricTestRunner.class)
public class EndAerobicSessionTest {

    private static int minutesNow() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    private static String hhmm(int minutes) {
        // Wraps into 0..1439 first, so a negative count still formats: -30 becomes 1410, shown as
        // 23:30.
        minutes = (minutes + 24 * 60) % (24 * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Long-presses the end cell, showing the given text, of the row that shows the name. */
    private static void longPress(Activity activity, String name, String endCell) throws InterruptedException {
        // The spaces around the name keep ラン, as a whole word of the row text, from matching the
        // row of 夜ラン.
        text(row(activity, " " + name + " "), endCell).performLongClick();
        settle();
    }

    @Test
    public void endTimeAndDurationAreStoredAndShown() throws Exception {
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        // Started 90 minutes ago, so ending now gives a duration of 01:30.
        int start = minutesNow() - 90;
        db.insertRecordWithFood9("2024-06-12 08:00:00", "有酸素運動", "0", "ラン", hhmm(start), "", "", "", "", "");
        // Started later in the day than now: the session went past midnight.
        db.insertRecordWithFood9("2024-06-12 20:00:00", "有酸素運動", "0", "夜ラン", hhmm(start + 120), "", "", "", "", "");
        db.insertRecordWithFood9("2024-06-12 06:00:00", "有酸素運動", "0", "歩く", "06:00", "06:45", "", "00:45", "", "");
        Activity activity = open("有酸素運動 1日毎");

        int before = minutesNow();
        longPress(activity, "ラン", "終了\n時刻");
        longPress(activity, "夜ラン", "終了\n時刻");
        // This row already has an end, so its cell shows 06:45 and the press must leave it
        // unchanged.
        longPress(activity, "歩く", "06:45");
        int after = minutesNow();

        List<Bundle> stored = db.getAerobicRecords("2024-06-12", 0, "有酸素運動");
        // Records come back newest timestamp first: the 20:00 night run, the 08:00 run, then the
        // 06:00 walk.
        Bundle night = stored.get(0);
        Bundle run = stored.get(1);
        String end = run.getString("TIME_END");
        // The end is the current minute; the clock may tick during the presses, so either bound is
        // accepted.
        assertTrue(end, end.equals(hhmm(before)) || end.equals(hhmm(after)));
        int ended = Integer.parseInt(end.substring(0, 2)) * 60 + Integer.parseInt(end.substring(3));
        assertEquals(hhmm(ended - start), run.getString("TIME"));
        assertEquals(end, night.getString("TIME_END"));
        // The night run started 30 minutes after now, so ended - start - 120 is about -30 and the
        // duration wraps to 23:30, shown in the row as 1410分.
        assertEquals(hhmm(ended - start - 120), night.getString("TIME"));
        assertEquals("06:45", stored.get(2).getString("TIME_END"));

        List<String> rows = rows(activity);
        assertEquals("06/12 夜ラン " + hhmm(start + 120) + " " + end + " cal " + ((ended - start - 120 + 1440) % 1440) + "分 編集", rows.get(0));
        assertEquals("06/12 ラン " + hhmm(start) + " " + end + " cal " + ((ended - start + 1440) % 1440) + "分 編集", rows.get(1));
    }
}
