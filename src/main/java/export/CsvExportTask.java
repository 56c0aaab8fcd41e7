package export;

import android.content.Intent;
import android.net.Uri;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import tokyo.yuz.muscle_training.model_change_new.MD_Activity;

/**
 * Writes the model-change backup on a pool thread: every T_FOOD_MEMO row as {"DATA", TIMESTAMP,
 * FOOD1..FOOD9}, then every setting as {"settings", key, value}, the same file that
 * Scroling_ModelChange_4_IntentService writes.
 */
public class CsvExportTask implements Runnable {

    private MD_Activity activity;
    private ExportListener listener;
    private String fileName;

    public CsvExportTask(MD_Activity activity, ExportListener listener, String fileName) {
        this.activity = activity;
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void run() {

        //DBからレコードリスト作成
        FoodMemoDatabase db = new FoodMemoDatabase(this.activity);
        // getAllRecords returns null when the table is empty; the settings are written anyway.
        ArrayList<String[]> records = db.getAllRecords();
        ArrayList<String[]> newFoodList = db.newList();
        db.close();

        //設定データ取得
        ArrayList<String[]> settings = new SettingsStore(this.activity).getAllSettings();

        //各テーブルを統合する
        ArrayList<String[]> rows = new ArrayList<String[]>();
        if (records != null) {
            rows.addAll(records);
        }
        rows.addAll(newFoodList);
        rows.addAll(settings);

        // getExternalFilesDir returns null when the external storage is not available; then no
        // file is written and the listener gets a null path.
        String filePath = null;
        File dir = this.activity.getExternalFilesDir(null);
        if (dir != null) {
            File file = new File(dir, this.fileName);
            try {
                CSVWriter csvWriter = new CSVWriter(new FileWriter(file));
                csvWriter.writeAll(rows);
                csvWriter.close();
                filePath = file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the new file, as the IntentService does.
            this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

        listener.setFilePath(filePath);
        listener.onExportComplete();
    }
}
