/*
 * Runs the export on the IntentService worker thread. It reads FILE_NAME and STORAGE from the
 * Bundle extra, collects food-memo records, new-list records and settings as CSV rows, writes them
 * into the app's external files folder, and broadcasts the outcome. exportFilePath is shared
 * state: createExportFile sets it, while a failed write or a missing file resets it to null. Its
 * final value goes out in the EXPORT_FILE_PATH extra of the completion broadcast, which is sent
 * whether or not a file was written.
 */
package tokyo.yuz.muscle_training.model_change;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Scroling_ModelChange_4_IntentService extends IntentService {
	
	//コンストラクタ
    public Scroling_ModelChange_4_IntentService(){
		super("");
    }

	private String separator = File.separator;
	private String exportFilePath;

    //DBデータのエクスポート準備
    //バックアップフォルダが無ければ作成
    private File createExportFile(String fileName) {
        // Starts as separator plus name, so prefixing the folder path below yields folder/name.
        String filePath = separator + fileName;
        // A file is created only when external storage is mounted. Otherwise null is returned, and
        // exportData stops without writing.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            String package_R2 = getApplicationContext().getExternalFilesDir(null).getPath();
            filePath = package_R2 + filePath;
            exportFilePath = filePath;
            File exportFile = new File(filePath);
            // The files folder normally exists already, in which case mkdirs does nothing. Its
            // boolean result is not checked.
            exportFile.getParentFile().mkdirs();//親ディレクトリがなければ作成
            return exportFile;
        }
        return null;
    }

    private void writeCsv(ArrayList<String[]> records, File file){
        com.opencsv.CSVWriter csvWriter = null;
        try {
            // FileWriter replaces any existing file of the same name, such as one from an earlier
            // export in the same minute.
            csvWriter = new com.opencsv.CSVWriter(new FileWriter(file));
            csvWriter.writeAll(records);
            csvWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write clears the path, so the completion broadcast reports null. The early
            // return also skips the media scan.
            exportFilePath = null;
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the new file so file browsers and other apps can see it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

	public void exportData(String fileName) {
		
		//DBからレコードリスト作成
		FoodMemoDatabase food_memoDB = new FoodMemoDatabase(this);
		ArrayList<String[]> records_food_memo = food_memoDB.getAllRecords();
        ArrayList<String[]> records_new_food_list = food_memoDB.newList();
            
        //設定データ取得
        SettingsStore comma_DB = new SettingsStore(this.getBaseContext());
        ArrayList<String[]> records_settings = comma_DB.getAllSettings();
		
		//各テーブルを統合する
        if ((records_new_food_list != null) && (records_food_memo != null) && (records_settings != null)) {
        	records_food_memo.addAll(records_new_food_list);
        	records_food_memo.addAll(records_settings);
        }else if ((records_new_food_list != null) && (records_food_memo == null) && (records_settings != null)) {
        	records_settings.addAll(records_new_food_list);
        	records_food_memo = records_settings;
        }else if ((records_new_food_list == null) && (records_food_memo != null) && (records_settings != null)) {
        	records_food_memo.addAll(records_settings);
        }else if ((records_new_food_list == null) && (records_food_memo == null) && (records_settings != null)) {
            records_food_memo = records_settings;
        }

        //出力するデータが無い場合は何もしないで返す
        if((records_food_memo == null) && (records_new_food_list == null)){
        	return;
        }
    
    	// CSVファイルを外部メモリ上に生成
        File file = null;
        // Only EXTERNAL_STORAGE produces a file. Any other value leaves file null, and the export
        // ends without output.
        if(storageType.equals("EXTERNAL_STORAGE")){
        	file = createExportFile(fileName);
        }else if(storageType.equals("SD_CARD")){

		}
        if (file == null) {
        	exportFilePath = null;
        	return;
        }
        writeCsv(records_food_memo, file);
	}
    

	String fileName;
	String storageType;
	String exportPath;

	@Override
	protected void onHandleIntent(Intent intent) {
		//intentからバンドル取り出し

		BaseBundle bundle = intent.getExtras().getBundle("Bundle");
		fileName = bundle.getString("FILE_NAME");
		storageType = bundle.getString("STORAGE");
    	exportPath = bundle.getString("PATH");

		exportData(fileName);

		Intent exportIntent = new Intent();

		// setPackage restricts delivery to receivers in this package. The action and the
		// EXPORT_END value are what such a receiver matches on.
		exportIntent.setPackage("tokyo.yuz.muscle_training");
		exportIntent.putExtra("EXPORT_END", "DONE_MAKE_FILE_FOR_MODEL_CHANGE");
		exportIntent.putExtra("EXPORT_FILE_PATH", exportFilePath);
		exportIntent.setAction("MODEL_CHANGE_Service_Action_gasolin");
		sendBroadcast(exportIntent);

	}
}
