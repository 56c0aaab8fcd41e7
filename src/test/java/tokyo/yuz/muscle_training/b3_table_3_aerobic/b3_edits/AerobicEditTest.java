package tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.RecordSteps.field;
import static tokyo.yuz.muscle_training.RecordSteps.openFrom;
import static tokyo.yuz.muscle_training.RecordSteps.rows;
import static tokyo.yuz.muscle_training.RecordSteps.tap;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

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

/** J11: an aerobic row opens B3_Edit_1_Activity; a new end time is stored with its duration. */
@RunWith(RobolectricTestRunner.class)
public class AerobicEditTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores a ランニング row, opens the time editor of the given cell and saves the given time. */
    private Activity setTimeOfRow(String timestamp, String start, String end, String duration,
                                  int cell, int picker, int hour, int minute) throws Exception {
        new FoodMemoDatabase(context).insertRecordWithFood9(
                timestamp, "有酸素運動", "0", "ランニング", start, end, "", duration, "", "");
        new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", "有酸素運動 1日毎");
        Activity top = AppSession.launch();
        ScreenSteps.contentShowing(top, "ランニング");
        View window = openFrom(top, cell);
        TimePicker time = field(window, picker);
        time.setHour(hour);
        time.setMinute(minute);
        tap(window, "保存");
        return top;
    }

    @Test
    public void endTimeIsStoredWithTheDuration() throws Exception {
        Activity top = setTimeOfRow("2026-02-10 07:00:01", "07:00", "", "", R.id.row_time_end, R.id.timePicker, 7, 45);

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|有酸素運動|0|ランニング|07:00|07:45||00:45|"), rows(context));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "07:45").contains("ランニング|07:00|07:45"));
    }

    /** A row with an end time but no start time opens in the end-time editor; the new end time is stored. */
    @Test
    public void endTimeOfARowWithoutStartTimeIsChanged() throws Exception {
        setTimeOfRow("2026-02-10 07:00:01", "", "07:45", "", R.id.row_time_end, R.id.timePicker, 8, 0);

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|有酸素運動|0|ランニング||08:00|||"), rows(context));
    }

    /** A start time before midnight, with the end just after it, is stored with the duration across midnight. */
    @Test
    public void startTimeBeforeMidnightStoresTheDurationAcrossIt() throws Exception {
        setTimeOfRow("2026-02-10 23:40:01", "23:40", "00:20", "00:40", R.id.row_time_start, R.id.timePicker1, 23, 50);

        assertEquals(Collections.singletonList("2026-02-10 23:40:01|有酸素運動|0|ランニング|23:50|00:20||00:30|"), rows(context));
    }
}
