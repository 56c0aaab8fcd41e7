package tokyo.yuz.muscle_training.a1_top.delete_all;

import X1.b_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * Confirmation dialog for wiping the database, meant to be shown over A1_1_Top_Activity.
 */
public class Dialog_Delete_all_Data extends DialogFragment implements DialogInterface.OnClickListener {
    private b_2 dialogBuilder;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Only the database is cleared here; no preference values are reset.
                FoodMemoDatabase housekeep = new FoodMemoDatabase(   H());
                housekeep.clearAll();
                // This throws ClassCastException unless the value is an A1_1_Top_Activity. The
                // refresh runs after the clear.
                A1_1_Top_Activity activity = (A1_1_Top_Activity) H();
                activity.showSelectedScreen(); // メイン画面を更新
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Cancel only shows a toast and deletes nothing.
                Toast.makeText( H(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    public Dialog w2(Bundle savedInstanceState) {
        dialogBuilder = new b_2( H());
        String title = k0().getString(R.string.delete_all_data_title);
        dialogBuilder.r(title);
        String b1 = k0().getString(R.string.delete_all_data_ok);
        dialogBuilder.n(b1, this);
        String b2 = k0().getString(R.string.delete_all_data_cancel);
        dialogBuilder.j(b2, this);
        B2(false);

        return dialogBuilder.a();
    }
}
