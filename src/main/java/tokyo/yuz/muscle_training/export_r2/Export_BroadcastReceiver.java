/*
 * Receives broadcasts that carry a file path under "EXPORT_FILE_PATH". Depending on the action, it
 * asks the top activity's shared instance to show either the export send dialog or the
 * model-change dialog for that path.
 */
package tokyo.yuz.muscle_training.export_r2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Export_BroadcastReceiver extends BroadcastReceiver {
    private String ownerClassName;

    public Export_BroadcastReceiver(String ownerClassName) {
        this.ownerClassName = ownerClassName;
    }

    public void onReceive(Context context, Intent intent) {
        String filePath = intent.getStringExtra("EXPORT_FILE_PATH");

        // The two checks are independent; an action that matches neither string does nothing.
        if (intent.getAction().equals("EXPORT_Service_Action")) {
            A1_1_Top_Activity.getInstance().showExportSendDialog(filePath);
        }

        if (intent.getAction().equals("MODEL_CHANGE_Service_Action_gasolin")) {
            A1_1_Top_Activity.getInstance().showModelChangeSendDialog(filePath);
        }


    }
}
