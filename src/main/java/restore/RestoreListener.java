package restore;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_1_Top_Activity;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_R2_2_Dialog_Error;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_R2_4_Dialog_complete;

/**
 * Receives the end of a restore and, on the main thread, hides the progress layout that
 * Restore_2_Fragment showed, asks the other screens to reload and shows the completion dialog, or
 * the error dialog when the file could not be read to its end.
 */
public class RestoreListener {
    private Restore_1_Top_Activity activity;
    private View rootView;
    private int restoredCount;
    private String fileName;
    private boolean readFailed;

    public RestoreListener(Restore_1_Top_Activity activity, View rootView, String fileName) {
        this.activity = activity;
        this.rootView = rootView;
        this.fileName = fileName;
    }

    /**
     * Called on the worker thread; only queues showCompletion for the main thread.
     */
    public void onRestoreComplete() {
        RestoreExecutor.dispatchCallback(this, 0);
    }

    /**
     * Runs on the main thread through RestoreExecutor.
     */
    public void showCompletion() {
        LinearLayout linearLayout = rootView.findViewById(R.id.progress_layout);
        linearLayout.setVisibility(View.GONE);

        // フラグメントを更新させるためのフラグを保存する
        activity.requestUpdate();

        // The screen may have been closed while the file was being read.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (readFailed) {
            Restore_R2_2_Dialog_Error dialog = new Restore_R2_2_Dialog_Error();
            dialog.setFileName(fileName);
            dialog.show(activity.getSupportFragmentManager(), "error");
            return;
        }
        Bundle args = new Bundle();
        args.putInt("COUNT_IMPORT", restoredCount);
        Restore_R2_4_Dialog_complete dialog = new Restore_R2_4_Dialog_complete();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "complete");
    }

    public void setRestoredCount(int restoredCount) {
        this.restoredCount = restoredCount;
    }

    public void setReadFailed() {
        this.readFailed = true;
    }
}
