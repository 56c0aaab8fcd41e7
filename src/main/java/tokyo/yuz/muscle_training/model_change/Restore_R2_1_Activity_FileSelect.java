/*
 * Lets the user pick a text file with the system chooser, checks that its display name contains
 * the app's package name, and then restores data from it. onClick_FileSelect opens the chooser.
 * onActivityResult passes a successful result's Uri to handleSelectedUri, which shows either the
 * Restore_R2_2_FileDialogFragment confirmation dialog or the error dialog. On OK, the confirmation
 * dialog calls back into startRestore. startRestore reads every CSV row through readCsvRows and
 * hands the rows to RestoreTask. The fileName field carries the last selected display name from
 * handleSelectedUri to the error dialog and to the task.
 */
package tokyo.yuz.muscle_training.model_change;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import task.RestoreTask;
import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

@SuppressWarnings("ALL")
public class Restore_R2_1_Activity_FileSelect extends Base2Activity {

    /**
     * Matched in onActivityResult so that only the result of the chooser started by
     * onClick_FileSelect is handled. The callback's parameter has the same name, which is why the
     * comparison there uses this.requestCode.
     */
    private int requestCode = 2552;
    /**
     * Display name of the most recently selected file. handleSelectedUri sets it and startRestore
     * reads it; it stays empty until a file has been chosen.
     */
    private String fileName = "";

    public Restore_R2_1_Activity_FileSelect() {}


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //レイアウトを表示
        setContentView(R.layout.restore);

        //メッセージ
        TextView textMessage = (TextView) findViewById(R.id.Scroling_Restore_Message);
        textMessage.setText("機種変更用のバックアップファイルを選択するには、ファイル選択ボタンを押してください。"
                + "ファイル名には" + getPackageName() + "を含める必要があります。");

        //バナー広告を読み込む
        String unitId = "ca-app-pub-0000000000000000/0000000000";
        addBannerAd(unitId);

        getSupportActionBar().hide();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    /**
     * ファイルを選択
     */
    public void onClick_FileSelect(View v){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, "Select"), requestCode);
    }

    //終了押下
    public void onClick_Close(View v){
        finish();
    }


    /**
     * ファイルを選択した後
     */
    public void handleSelectedUri(Uri uri) {
        // Queries the provider for the Uri's metadata. Only the first row is used, and its
        // DISPLAY_NAME column gives the name the user sees, not a filesystem path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {

                    int displayNameIndex = cursor
                            .getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    //ファイル単体の名前
                    fileName = cursor.getString(displayNameIndex);

                    //ファイル名にパッケージ名が含まれるかチェック
                    String packageName = getPackageName();
                    // This is a plain substring test. A name built by
                    // Scroling_ModelChange_3_dialog_dicision (ModelChange_ plus package name plus
                    // timestamp plus .csv) passes, and any name without the package goes to the
                    // error dialog.
                    if (fileName.contains(packageName)) {
                        //ダイアログを出力(INFO)
                        Restore_R2_2_FileDialogFragment dialog_file_selected = new Restore_R2_2_FileDialogFragment();
                        dialog_file_selected.setFileUri(uri);//ここでファイルUriを渡している
                        dialog_file_selected.setFileName(fileName);//ファイル名もダイアログに渡している
                        dialog_file_selected.show(getSupportFragmentManager(), "Scroling_ModelChange_Restore_R2_2_FileDialogFragment");
                    } else {
                        Restore_R2_2_FileDialogFragment_Error dialog_file_error =
                                new Restore_R2_2_FileDialogFragment_Error();
                        dialog_file_error.setFileName(fileName);//ファイル名のみ渡す
                        dialog_file_error.show(getSupportFragmentManager(), "error");
                    }

                }
            } finally {
                // Closed in finally so the cursor is released whether or not a row existed and
                // whether or not showing a dialog threw.
                cursor.close();
            }
        }
    }

    //CSVファイルを読み込み、復元タスクを実行する
    protected void startRestore(Uri fileUri, int version) {

        // All rows are read before the task starts. A file that can't be read to its end restores
        // nothing and gets the error dialog.
        ArrayList<String[]> importRows = readCsvRows(fileUri);
        if (importRows == null) {
            Restore_R2_2_FileDialogFragment_Error dialog_file_error = new Restore_R2_2_FileDialogFragment_Error();
            dialog_file_error.setFileName(fileName);
            dialog_file_error.show(getSupportFragmentManager(), "error");
            return;
        }

        ProgressBar pb = (ProgressBar) findViewById(R.id.Scroling_Restore_progress);
        TextView text_status = (TextView) findViewById(R.id.Scroling_Restore_Status);
        // The task receives the progress bar and status text it updates, the already parsed rows,
        // this activity and the selected file name.
        RestoreTask Writer = new RestoreTask(pb, text_status, importRows, this, fileName);

        Writer.execute();
    }

    //csvファイルをコンテントプロバイダで読み込みます
    // Returns null when the file can't be opened or read to its end.
    ArrayList<String[]> readCsvRows(Uri fileUri) {
        ArrayList<String[]> importRows = new ArrayList<String[]>();
        InputStream in = null;
        try {
            ContentResolver cr = getContentResolver();
            in = cr.openInputStream(fileUri);
            // The bytes are always decoded as UTF-8, whatever encoding the chosen file actually
            // uses.
            InputStreamReader inReader = new InputStreamReader(in, "UTF-8");
            com.opencsv.CSVReader reader = new com.opencsv.CSVReader(inReader);
            // opencsv's readNext returns one parsed record per call, joining quoted fields that
            // span lines, and returns null at end of input, which ends the loop.
            while (true) {
                String[] row = reader.readNext();
                if (row == null) {
                    break;
                }
                importRows.add(row);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Partial rows are discarded so the caller gets null instead of a truncated list and
            // shows the error dialog.
            importRows = null;
        } catch (IOException e) {
            e.printStackTrace();
            importRows = null;
        } finally {
            // in is still null if openInputStream threw, hence the check. Only the raw stream is
            // closed, since the readers wrap it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return importRows;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with non-null data means a file was picked. Backing out of the chooser gives
        // another result code and is ignored.
        if(requestCode == this.requestCode && resultCode == RESULT_OK && data != null){
            //選択したファイルの確認ダイアログを表示
            handleSelectedUri(data.getData());
        }
    }


}
