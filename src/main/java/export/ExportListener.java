package export;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import tokyo.yuz.muscle_training.model_change.Scroling_ModelChange_5_send;
import tokyo.yuz.muscle_training.model_change_new.MD_Activity;

/**
 * Receives the path of the written backup file and, on the main thread, offers to send it.
 * setFilePath must be called before onExportComplete.
 */
public class ExportListener {
    private MD_Activity activity;
    private String filePath;

    public ExportListener(MD_Activity activity) {
        this.activity = activity;
    }

    /**
     * Called on the worker thread; only queues showSendDialog for the main thread.
     */
    public void onExportComplete() {
        ExportExecutor.dispatchCallback(this, 0);
    }

    /**
     * Runs on the main thread through ExportExecutor. A null path means no file was written.
     */
    public void showSendDialog() {
        // The screen may have been closed while the file was being written.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(activity, "エラー pathがnullです。", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, filePath, Toast.LENGTH_LONG).show();

            Bundle bundle = new Bundle();
            bundle.putString("PATH", filePath);

            Scroling_ModelChange_5_send dialog = new Scroling_ModelChange_5_send();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "send  ");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
