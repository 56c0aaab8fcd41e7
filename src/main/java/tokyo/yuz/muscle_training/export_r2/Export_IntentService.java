/*
 * Exports database records to a CSV file in the app's external files directory and broadcasts when
 * it is done. onHandleIntent unpacks a nested Bundle and calls exportData. exportData fetches the
 * rows, gets a target file from createExportFile, and passes both to writeRowsAndScan, which
 * appends the rows and requests a media scan. createExportFile also sets the exportPath field,
 * which the completion broadcast carries. If no file was made, the field keeps its earlier value,
 * which is null on a fresh instance.
 */
package tokyo.yuz.muscle_training.export_r2;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import app.data.FoodMemoDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import com.opencsv.CSVWriter;

public class Export_IntentService extends IntentService {

    private String separator = File.separator;
    private String exportPath;

    public Export_IntentService() {
        super("");
    }
    private File createExportFile(String exportDirectory, String fileName) {
        getPackageName();
        // The path comes from the exportDirectory argument alone: for "data.csv" it becomes
        // "/data.csv", which is then appended to the app's external files directory.
        String exportFilePath = separator + exportDirectory;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            exportPath = getApplicationContext().getExternalFilesDir(null).getPath();
            exportPath= exportPath+exportFilePath ;

            File file = new File( exportPath);
            // Creates any missing directories above the file, so the stream in writeRowsAndScan
            // can create the file itself.
            file.getParentFile().mkdirs();
            return file;
        }
        return null;
    }

    private void writeRowsAndScan(ArrayList rows, File txtFile, String strCharSet) {
        try {
            // The stream opens in append mode, so exporting twice to the same name adds the new
            // rows after the earlier ones instead of replacing them.
            CSVWriter csvWriter = new CSVWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtFile, true), strCharSet)));
            for (int i = 0; i < rows.size(); i++) {
                csvWriter.writeNext((String[]) rows.get(i));
            }
            csvWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan request is sent even after a write failure, since the catch block only logs.
        Uri uri = Uri.fromFile(txtFile);
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    public void exportData(String fileName, String after, String timestamp, String strCharSet, int ownerId) {
        ArrayList rows = new FoodMemoDatabase(this).getRecordsByDate(after, ownerId);
        if (rows == null) {
            return;
        }
        File txtFile = createExportFile(fileName, timestamp);
        if (txtFile == null) {
            return;
        }
        writeRowsAndScan(rows, txtFile, strCharSet);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extras must hold a Bundle under the key "Bundle"; if it is missing, reading from
        // data on the next line throws NullPointerException.
        Bundle data = intent.getExtras().getBundle("Bundle");
        String EXPORT_FILE_PATH = data.getString("TIMESTAMP");
        String timestamp = data.getString("ADD_NAME");
        String strCharSet = data.getString("OS");
        String strEnd = data.getString("ALL_MEMO");
        String fileName = data.getString("FILE_NAME");
        int ownerId = data.getInt("MENU_ID");
        Log.v("Export_IntentService", "[timestamp] " + EXPORT_FILE_PATH + " [add_name]" + timestamp + " [文字コード]" + strCharSet + " " + strEnd);
        // The value under "TIMESTAMP" is passed as the date filter and the one under "ADD_NAME" as
        // timestamp, while "FILE_NAME" names the file.
        exportData(fileName, EXPORT_FILE_PATH, timestamp, strCharSet, ownerId);
        Intent broadCast = new Intent();
        broadCast.setPackage("tokyo.yuz.muscle_training");
        broadCast.putExtra("EXPORT_END", "DONE EXPORT");
        broadCast.putExtra("EXPORT_FILE_PATH", exportPath);

        broadCast.setAction("EXPORT_Service_Action");

        sendBroadcast(broadCast);
    }

}
