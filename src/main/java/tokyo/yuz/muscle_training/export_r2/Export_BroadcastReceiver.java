package tokyo.yuz.muscle_training.export_r2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Export_BroadcastReceiver extends BroadcastReceiver {
    private String path;

    public Export_BroadcastReceiver(String path2) {
        this.path = path2;
    }

    /**
     * The intent must carry an action, because equals is called on it directly. Both actions pass
     * the same EXPORT_FILE_PATH extra to the top activity.
     */
    public void onReceive(Context context, Intent intent) {
        String path2 = intent.getStringExtra("EXPORT_FILE_PATH");

        if (intent.getAction().equals("EXPORT_Service_Action")) {
            A1_1_Top_Activity.getInstance().showExportSendDialog(path2);
        }

        if (intent.getAction().equals("MODEL_CHANGE_Service_Action_gasolin")) {
            A1_1_Top_Activity.getInstance().showModelChangeSendDialog(path2);
        }


    }
}
