/*
 * Confirmation dialog that deletes one menu. On OK it sets the menu's name to an empty string in
 * SettingsStore, calls deleteRecordsByOwner with the menu's id, and asks MenuEditActivity to
 * rebuild the list. The id and name come from the row's Bundle, which MenuEditFragmentList passes
 * as arguments.
 */
package tokyo.yuz.muscle_training.menu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.R;

public class MenuEditDialogFragmentDelete extends DialogFragment implements DialogInterface.OnClickListener {
    private int menuId;
    private MaterialAlertDialogBuilder dialogBuilder;
    private String menuName;
    private FoodMemoDatabase recordStore;
    private SettingsStore menuStore;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonNumber) {
        switch (buttonNumber) {
            case DialogInterface.BUTTON_POSITIVE:
                // Both store changes run before refreshList, so the rebuilt list reads the updated
                // settings.
                menuStore.setMenuName(menuId, "");
                recordStore.deleteRecordsByOwner(menuId);
                // getActivity() returns MenuEditActivity here because this dialog is shown from a
                // fragment inside it; any other host would throw ClassCastException.
                Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();
                ((MenuEditActivity) getActivity()).refreshList();

                break;
            case DialogInterface.BUTTON_NEGATIVE:

                Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
            default:
                return;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        recordStore = new FoodMemoDatabase(getActivity());
        menuStore = new SettingsStore(getActivity());
        Bundle arguments = getArguments();
        // Without arguments, menuId stays 0 and OK acts on id 0.
        if (arguments != null) {
            menuId = arguments.getInt("KEY_ID");
            menuName = arguments.getString("KEY_MENU_NEME");

        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.recorddelete));
        dialogBuilder.setMessage(getResources().getString(R.string.recorddeletebody));

        dialogBuilder.setPositiveButton(getResources().getString(R.string.delete), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.delete_cancel), this);

        return dialogBuilder.create();
    }
}
