/*
 * Asks the user for a store review through a dialog with two buttons. The positive button stores
 * isReviewed as true in the default SharedPreferences and opens the app's Google Play listing,
 * built from the package name. The negative button builds a ReviewCounter with arguments 30 and 5
 * and resets its counts. Both buttons route through onClick, which tells them apart by the which
 * code.
 */
package tokyo.yuz.muscle_training;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

public class APPCounterDialog  extends DialogFragment implements
        DialogInterface.OnClickListener {
    private MaterialAlertDialogBuilder dialogBuilder;
    private SharedPreferences preferences;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                preferences = PreferenceManager.getDefaultSharedPreferences(
                        getActivity());
                SharedPreferences.Editor ed = preferences.edit();
                ed.putBoolean("isReviewed", true);
                // commit writes synchronously, so the isReviewed flag is stored before the store
                // listing takes over the screen.
                ed.commit();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // This branch saves nothing itself; a new ReviewCounter is created here only to
                // reset its counts.
                ReviewCounter counter = new ReviewCounter(getActivity(), 30, 5);
                counter.resetCounts();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.config_review_title);
        dialogBuilder.setMessage(R.string.config_review_message);
        dialogBuilder.setPositiveButton(R.string.config_review_go, this);
        dialogBuilder.setNegativeButton(R.string.config_review_no_thanks, this);

        // Back presses and outside taps cannot dismiss the dialog, so the user has to choose one
        // of the two buttons.
        setCancelable(false);
        return dialogBuilder.create();
    }
}
