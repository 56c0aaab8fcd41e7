/*
 * Lets the user pick a text file, checks its display name, asks for confirmation, then reads the
 * file as CSV and hands the rows to ImportTask. onClick_FileSelect opens a chooser under
 * requestCode, and onActivityResult passes the returned Uri to handleSelectedUri, which shows
 * either the confirm dialog or the error dialog. The confirm dialog calls back into startImport.
 * handleSelectedUri sets the fileName field, which startImport reuses for the error dialog and for
 * ImportTask.
 */
package tokyo.yuz.muscle_training.import_file;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import importtask.ImportTask;
import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import com.opencsv.CSVReader;

public class Import_1_FileSelectActivity_get_content extends Base2Activity {

    private String fileName;
    /**
     * Must be the same value in startActivityForResult in onClick_FileSelect and in the check in
     * onActivityResult.
     */
    private int requestCode;

    public Import_1_FileSelectActivity_get_content() {
        fileName = "";
        requestCode = 2551;
    }

    public void handleSelectedUri(Uri data) {
        // A null projection requests every column; only the display name is read, from the first
        // row.
        Cursor returnCursor = getContentResolver().query(data, null, null, null, null, null);
        try {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                fileName = returnCursor.getString(returnCursor.getColumnIndex("_display_name"));
                // This name check is the only test before import, and it is case-sensitive:
                // "my_muscle.csv" gets the confirm dialog, while "Muscle.csv" gets the error
                // dialog.
                if (fileName.contains("muscle")) {
                    Import_2_FileDialogFragmentDataImport bookCreateDialog = new Import_2_FileDialogFragmentDataImport();
                    bookCreateDialog.setFileUri(data);
                    bookCreateDialog.setFileName(fileName);
                    bookCreateDialog.show(getSupportFragmentManager(), "FileDialogFragmentDataImport");
                } else {
                    Import_2_FileDialogFragmentDataImport_Error bookCreateDialog2 = new Import_2_FileDialogFragmentDataImport_Error();
                    bookCreateDialog2.setFileName(fileName);
                    bookCreateDialog2.show(getSupportFragmentManager(), "FileDialogFragmentDataImport");
                }
            }
        } finally {
            // The finally block closes the cursor even when showing a dialog throws.
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
    }

    protected void startImport(Uri selectedFileUri, int ownerId) {
        // Rows are read on the calling thread before ImportTask starts. A file that can't be read
        // to its end imports nothing and gets the error dialog.
        ArrayList arr = readRows(selectedFileUri);
        if (arr == null) {
            Import_2_FileDialogFragmentDataImport_Error bookCreateDialog2 = new Import_2_FileDialogFragmentDataImport_Error();
            bookCreateDialog2.setFileName(fileName);
            bookCreateDialog2.show(getSupportFragmentManager(), "FileDialogFragmentDataImport");
            return;
        }
        // ImportTask gets the progress bar and text view from import_layout, so that layout must
        // be set on this activity; the task is started with an empty Integer array.
        new ImportTask((ProgressBar) findViewById(R.id.progressBar1), (TextView) findViewById(R.id.tv1), arr, this, fileName).execute(new Integer[0]);
    }

    /**
     * Each element is one String[] row. After an open or read failure, null is returned.
     */
    ArrayList readRows(Uri selectedFileUri) {
        Throwable e;
        ArrayList rows = new ArrayList();
        // try-with-resources closes the stream on every exit, including the early null returns.
        try (InputStream fin = getContentResolver().openInputStream(selectedFileUri)) {
            // The content is always decoded as UTF-8, whatever charset the file was written in.
            InputStreamReader inputStr = new InputStreamReader(fin, "UTF-8");
            CSVReader csvReader = new CSVReader(inputStr);
            while (true) {
                String[] row = csvReader.readNext();
                if (row == null) {
                    break;
                }
                rows.add(row);
            }
        } catch (FileNotFoundException e2) {
            e = e2;
            e.printStackTrace();
            return null;
        } catch (IOException e3) {
            e = e3;
            e.printStackTrace();
            return null;
        }
        return rows;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result for another request code is ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                handleSelectedUri(data.getData());
            }
        }
    }

    public void onClick_Close(View view){
        finish();
    }

    public void onClick_FileSelect(View view) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        // Limits the picker to text MIME types; OPENABLE limits results to content that
        // openInputStream in readRows can open.
        intent.setType("text/*");
        intent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(Intent.createChooser(intent, "Select"), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_layout);
        addBannerAd("YOUR_AD_UNIT_ID");
        // getSupportActionBar() must return non-null here, so the activity's theme has to supply
        // an action bar.
        getSupportActionBar().hide();
    }

}
