package restore;

import android.net.Uri;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import com.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_1_Top_Activity;

/**
 * Reads a model-change backup on a pool thread and restores it: {"DATA", TIMESTAMP, FOOD1..FOOD9}
 * rows go into T_FOOD_MEMO and {"settings", key, value} rows into the preferences, the format that
 * Scroling_ModelChange_4_IntentService and export.CsvExportTask write.
 */
public class RestoreTask implements Runnable {

    /**
     * The backup keeps every value as text; these keys are stored with putInt or read with getInt.
     */
    private static final List<String> INT_KEYS = Arrays.asList("ID", "RECORD_SHOW_NUMBER", "UI_MODE",
            "M_YEAR_PAGER", "M_MONTH_PAGER", "M_DAY_PAGER", "YEAR_PAGER", "MONTH_PAGER", "DAY_PAGER",
            "SAVE_POSITION_SPINNER", "YEAR", "MONTH", "DAY");
    /**
     * These keys are stored with putBoolean or read with getBoolean. Every other key is a string.
     */
    private static final List<String> BOOLEAN_KEYS = Arrays.asList("isReviewed", "airobics_time_setting");

    private Restore_1_Top_Activity activity;
    private Uri uri;
    private RestoreListener listener;

    public RestoreTask(Restore_1_Top_Activity activity, Uri uri, RestoreListener listener) {
        this.activity = activity;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void run() {
        FoodMemoDatabase db = new FoodMemoDatabase(this.activity);
        SettingsStore settings = new SettingsStore(this.activity);
        int restoredCount = 0;
        try (InputStream in = this.activity.getContentResolver().openInputStream(this.uri);
             // Decoded as UTF-8 whatever the device default charset is.
             CSVReader reader = new CSVReader(new InputStreamReader(in, "UTF-8"))) {
            while (true) {
                String[] row = reader.readNext();
                // A null row marks the end of input.
                if (row == null) {
                    break;
                }
                if (restoreRow(db, settings, row)) {
                    restoredCount++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.setReadFailed();
        } finally {
            db.close();

            // The listener is told in every case, so the progress layout is hidden even after a
            // read error.
            listener.setRestoredCount(restoredCount);
            listener.onRestoreComplete();
        }
    }

    /**
     * Restores one backup row. Returns true only for a record row; settings rows and rows of
     * another shape return false.
     */
    public static boolean restoreRow(FoodMemoDatabase db, SettingsStore settings, String[] row) {
        if (row.length >= 11 && row[0].equals("DATA")) {
            db.insertRecordWithFood9(row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8], row[9], row[10]);
            return true;
        }
        if (row.length >= 3 && row[0].equals("settings")) {
            String key = row[1];
            String value = row[2];
            if (INT_KEYS.contains(key)) {
                try {
                    settings.setInt(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (BOOLEAN_KEYS.contains(key)) {
                settings.setBoolean(key, Boolean.parseBoolean(value));
            } else {
                settings.setStringPreference(key, value);
            }
        }
        return false;
    }
}
