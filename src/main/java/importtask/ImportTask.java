/*
 * Imports parsed CSV rows into the local database on a background thread while showing progress.
 * onPreExecute sizes the bar to rows.size(). doInBackground hands off to importRows, which inserts
 * each row of an accepted type and publishes the running count. onProgressUpdate and onPostExecute
 * forward to updateProgress and showCompletion, which run on the UI thread.
 */
package importtask;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;

import tokyo.yuz.muscle_training.import_file.Import_1_FileSelectActivity_get_content;
import tokyo.yuz.muscle_training.import_file.Import_4_FileSelectDialogFragment_complete_importing;

public class ImportTask extends AsyncTask 
{
    private ProgressBar progressBar;
    private TextView statusText;
    
    /**
     * Raw list that importRows reads as String arrays, one per row.
     */
    private ArrayList rows;
    private Import_1_FileSelectActivity_get_content activity;
    private String label;
    
    /**
     * Written only by importRows on the background thread and read by showCompletion after the
     * task finishes.
     */
    private int importedCount = 0;

    private int totalCount;
    

    public ImportTask(ProgressBar progressBar, TextView statusText, ArrayList rows, Import_1_FileSelectActivity_get_content activity, String label)
	{
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.rows = rows;
        this.activity = activity;
        this.label = label;
    }


    protected Integer importRows(Integer... dummy)
	{

        FoodMemoDatabase db = new FoodMemoDatabase(activity);
        
        int user_id = new SettingsStore(activity).getId();

        // Every row needs at least two elements, and each inserted row needs at least nine, or
        // indexing throws.
        for (String[] row : (ArrayList<String[]>) rows)
		{
            // Skip the header row
            if (row[0].equals("年月日"))
			{
                continue;
            }
            
            // Rows whose type column matches none of the three names are skipped without being
            // counted.
            if (row[1].equals("筋トレ") || row[1].equals("自重トレーニング"))
			{
                // Column 2 from the file is not used; the current user's id, as a string, is
                // stored in its place.
                db.insertRecord(row[0], row[1], "" + user_id, row[3], row[4], row[5], row[6], row[7], row[8]);
                importedCount++;
                publishProgress(new Integer[]{importedCount});
            }
            else if(row[1].equals("有酸素運動"))
			{
                db.insertRecord(row[0], row[1], "" + user_id, row[3], row[4], row[5], row[6], row[7], row[8]);
                importedCount++;
                publishProgress(new Integer[]{importedCount});
            }
            
        }
        // The result is always null, so showCompletion reports the importedCount field rather than
        // this value.
        return null;
        
    }
    

	protected void showCompletion(Integer result)
	{
        super.onPostExecute(result);
        Import_4_FileSelectDialogFragment_complete_importing dialog = new Import_4_FileSelectDialogFragment_complete_importing();
        Bundle args = new Bundle();
        // The dialog reads the imported count from its arguments under this key.
        args.putInt("COUNT_IMPORT", importedCount);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "importing");
        
    }
    

	protected void updateProgress(Integer... counts)
	{
        super.onProgressUpdate(counts);
        // Each count comes from publishProgress, so the bar advances by one per inserted row.
        progressBar.setProgress(counts[0].intValue());
        statusText.setText(label + "\n[インポートした件数] " + counts[0]);
    }
    

	@Override
    protected Object doInBackground(Object[] params)
	{
        return importRows((Integer[]) params);
    }


    @Override
    protected void onPostExecute(Object result)
	{
        showCompletion((Integer) result);

    }


    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        totalCount = rows.size();
        progressBar.setVisibility(ProgressBar.VISIBLE);
        progressBar.setMin(0);
        progressBar.setMax(totalCount);
        statusText.setVisibility(TextView.VISIBLE);
        // The total shown here includes the header row and any skipped rows.
        statusText.setText(label + "\n[インポートした件数] 0" + "/" + totalCount);
    }
    

	@Override
    protected void onProgressUpdate(Object[] values)
	{
        // The cast holds because importRows passes an explicit Integer array to publishProgress.
        updateProgress((Integer[]) values);
    }
    
    

}
