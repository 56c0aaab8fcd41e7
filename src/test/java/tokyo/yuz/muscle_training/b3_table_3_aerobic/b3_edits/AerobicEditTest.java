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

    @Test
    public void endTimeIsStoredWithTheDuration() throws Exception {
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-02-10 07:00:01", "有酸素運動", "0", "ランニング", "07:00", "", "", "", "", "");
        new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", "有酸素運動 1日毎");
        Activity top = AppSession.launch();
        ScreenSteps.contentShowing(top, "ランニング");
        View window = openFrom(top, R.id.row_time_end);
        TimePicker end = field(window, R.id.timePicker);
        end.setHour(7);
        end.setMinute(45);
        tap(window, "保存");

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|有酸素運動|0|ランニング|07:00|07:45||00:45|"), rows(context));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "07:45").contains("ランニング|07:00|07:45"));
    }

    /** A row with an end time but no start time opens in the end-time editor; the new end time is stored. */
    @Test
    public void endTimeOfARowWithoutStartTimeIsChanged() throws Exception {
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-02-10 07:00:01", "有酸素運動", "0", "ランニング", "", "07:45", "", "", "", "");
        new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", "有酸素運動 1日毎");
        Activity top = AppSession.launch();
        ScreenSteps.contentShowing(top, "ランニング");
        View window = openFrom(top, R.id.row_time_end);
        TimePicker end = field(window, R.id.timePicker);
        end.setHour(8);
        end.setMinute(0);
        tap(window, "保存");

        assertEquals(Collections.singletonList("2026-02-10 07:00:01|有酸素運動|0|ランニング||08:00|||"), rows(context));
    }

    /** A start time before midnight, with the end just after it, is stored with the duration across midnight. */
    @Test
    public void startTimeBeforeMidnightStoresTheDurationAcrossIt() throws Exception {
        new FoodMemoDatabase(context).insertRecordWithFood9(
                "2026-02-10 23:40:01", "有酸素運動", "0", "ランニング", "23:40", "00:20", "", "00:40", "", "");
        new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", "有酸素運動 1日毎");
        Activity top = AppSession.launch();
        ScreenSteps.contentShowing(top, "ランニング");
        View window = openFrom(top, R.id.row_time_start);
        TimePicker start = field(window, R.id.timePicker1);
        start.setHour(23);
        start.setMinute(50);
        tap(window, "保存");

        assertEquals(Collections.singletonList("2026-02-10 23:40:01|有酸素運動|0|ランニング|23:50|00:20||00:30|"), rows(context));
    }
}
