package task;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;

import tokyo.yuz.muscle_training.model_change.Restore_R2_1_Activity_FileSelect;
import tokyo.yuz.muscle_training.model_change.Restore_R2_4_FileSelectDialogFragment_complete;

/**
 * Restores the rows of a model-change backup ("DATA" records and "settings" entries) on a worker
 * thread, showing the progress, then reports the count.
 */
public class RestoreTask extends AsyncTask
{
    private ProgressBar progressBar;
    private TextView statusText;

    private ArrayList rows;
    private Restore_R2_1_Activity_FileSelect activity;
    private String label;

    private int restoredCount = 0;

    private int totalCount;


    public RestoreTask(ProgressBar progressBar, TextView statusText, ArrayList rows, Restore_R2_1_Activity_FileSelect activity, String label)
	{
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.rows = rows;
        this.activity = activity;
        this.label = label;
    }


    /**
     * Runs on the worker thread. Each row is handed to restore.RestoreTask.restoreRow, which
     * restores the new-path backup the same way.
     */
    protected Integer restoreRows()
	{

        FoodMemoDatabase db = new FoodMemoDatabase(activity);

        SettingsStore settings = new SettingsStore(activity);

        for (String[] row : (ArrayList<String[]>) rows)
		{
            // Only record rows are counted; settings rows are restored without counting.
            if (restore.RestoreTask.restoreRow(db, settings, row))
			{
                restoredCount++;
                publishProgress(new Integer[]{restoredCount});
            }
        }
        db.close();
        // The result is always null, so showCompletion reads restoredCount instead.
        return null;

    }


	protected void showCompletion(Integer result)
	{
        super.onPostExecute(result);
        Restore_R2_4_FileSelectDialogFragment_complete dialog = new Restore_R2_4_FileSelectDialogFragment_complete();
        Bundle args = new Bundle();
        args.putInt("COUNT_IMPORT", restoredCount);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "restoring");

    }


	protected void updateProgress(Integer... counts)
	{
        super.onProgressUpdate(counts);
        progressBar.setProgress(counts[0].intValue());
        statusText.setText(label + "\n[復元した件数] " + counts[0]);
    }


	@Override
    protected Object doInBackground(Object[] params)
	{
        // Restore_R2_1_Activity_FileSelect calls execute() with no parameters.
        return restoreRows();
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
        // The maximum counts every row, including the settings rows, so the bar may stop short of
        // full.
        totalCount = rows.size();
        progressBar.setVisibility(ProgressBar.VISIBLE);
        progressBar.setMin(0);
        progressBar.setMax(totalCount);
        statusText.setVisibility(TextView.VISIBLE);
        statusText.setText(label + "\n[復元した件数] 0" + "/" + totalCount);
    }


	@Override
    protected void onProgressUpdate(Object[] values)
	{
        updateProgress((Integer[]) values);
    }

}
