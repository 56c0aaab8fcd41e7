/*
 * Checks the record store through its real tables under Robolectric: records go in through
 * insertRecordWithFood9 in the order timestamp, kind, profile id, name and the values, and the
 * queries come back as lists of Bundles. The profile whose days are listed is taken from
 * SettingsStore.setId, and the history length from the RECORD_SHOW_NUMBER setting, so each test
 * sets these before it queries.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records of the three kinds for two profiles, stored as the add screens store them. */
@RunWith(RobolectricTestRunner.class)
public class FoodMemoDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives one profile a strength and a bodyweight record on 12-01 and an aerobic record on
     * 12-03; the aerobic values are start, end, calories and duration.
     */
    private void addRecords(FoodMemoDatabase db, int id, String name, String weight) {
        db.insertRecordWithFood9("2026-12-01 08:00:00", "筋トレ", "" + id, name, weight, "10", "3", "4", "", "");
        db.insertRecordWithFood9("2026-12-01 09:00:00", "自重トレーニング", "" + id, "腕立て伏せ", "20", "", "2", "3", "", "");
        db.insertRecordWithFood9("2026-12-03 07:00:00", "有酸素運動", "" + id, "ランニング", "07:00", "07:30", "250", "00:30", "", "");
    }

    @Test
    public void eachProfileSeesOnlyItsOwnRecords() {
        SettingsStore settings = new SettingsStore(context);
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        addRecords(db, 0, "ベンチプレス", "60");
        addRecords(db, 1, "スクワット", "80");
        // Profile 1 gets an extra earlier day, so its days are 11-20, 12-01 and 12-03 (its two
        // 12-01 records make one day), against two days for profile 0.
        db.insertRecordWithFood9("2026-11-20 08:00:00", "筋トレ", "1", "デッドリフト", "100", "5", "1", "5", "", "");

        settings.setId(1);
        List<Bundle> days = db.getTrainingDays();
        assertEquals(3, days.size());
        // The earliest day comes first, and 11-20 gives KEY_MONTH 11, so months count from 1.
        assertEquals(11, days.get(0).getInt("KEY_MONTH"));
        assertEquals(20, days.get(0).getInt("KEY_DAY"));

        List<Bundle> strength = db.getRecordsSorted("2026-12-01", 1, "筋トレ");
        assertEquals(1, strength.size());
        assertEquals("スクワット", strength.get(0).getString("NAME"));
        assertEquals("80", strength.get(0).getString("WEIGHT"));
        assertEquals("3", strength.get(0).getString("SET"));

        List<Bundle> bodyweight = db.getRecordsSorted("2026-12", 0, "自重トレーニング");
        assertEquals(1, bodyweight.size());
        assertEquals("20", bodyweight.get(0).getString("WEIGHT"));

        List<Bundle> aerobic = db.getAerobicRecords("2026-12-03", 0, "有酸素運動");
        assertEquals(1, aerobic.size());
        assertEquals("07:30", aerobic.get(0).getString("TIME_END"));
        assertEquals("00:30", aerobic.get(0).getString("TIME"));

        settings.setId(0);
        assertEquals(2, db.getTrainingDays().size());
    }

    @Test
    public void historyLimitFollowsTheRecordShowNumberSetting() {
        SettingsStore settings = new SettingsStore(context);
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        for (int day = 1; day <= 5; day++) {
            db.insertRecordWithFood9("2026-12-0" + day + " 08:00:00", "筋トレ", "0", "ベンチプレス", "" + (50 + day), "10", "3", "4", "", "");
        }
        List<Bundle> latest = db.getLatestRecords("筋トレ", "ベンチプレス");
        // With no RECORD_SHOW_NUMBER stored the history holds three records, newest first: the
        // 12-05 record, weight 50 + 5 = 55.
        assertEquals(3, latest.size());
        assertEquals("55", latest.get(0).getString("WEIGHT"));

        settings.setInt("RECORD_SHOW_NUMBER", 5);
        assertEquals(5, db.getLatestRecords("筋トレ", "ベンチプレス").size());
    }
}
