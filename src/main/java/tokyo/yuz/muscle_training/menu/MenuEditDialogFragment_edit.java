/*
 * Rename dialog for one menu. It shows a text field prefilled with the current name; on OK it
 * stores the new text under the menu id and rebuilds the host's list. The arguments come from the
 * list row's Bundle. onCreateDialog must run before onClick, because it creates nameInput and
 * menuStore.
 */
package tokyo.yuz.muscle_training.menu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;
import tokyo.yuz.muscle_training.R;

public class MenuEditDialogFragment_edit extends DialogFragment implements DialogInterface.OnClickListener {
    private int menuId;
    private MaterialAlertDialogBuilder dialogBuilder;
    private String menuName;
    private SettingsStore menuStore;
    private String preferenceKey;
    private EditText nameInput;

    private void applyEdit(String newName) {
        // The toast shows the id, the old name and the new text; the new text is stored exactly as
        // typed, including an empty string.
        Toast.makeText(getActivity(), "edit id" + menuId + " name:" + menuName + " text:" + newName, Toast.LENGTH_SHORT).show();
        this.menuStore.setMenuName(menuId, newName);
        // The title is updated only when the stored title equals the old name, i.e. when the
        // renamed menu is the one currently shown.
        if (menuStore.getStringOrEmpty("TITLE").equals(menuName)) {
            menuStore.setTitle(newName);
        }
        ((MenuEditActivity) getActivity()).refreshList();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonNumber) {
        switch (buttonNumber) {
            case DialogInterface.BUTTON_POSITIVE:
                // The field is read at click time, so the stored name is whatever the user has
                // typed by then.
                applyEdit(nameInput.getText().toString());

                return;
            case DialogInterface.BUTTON_NEGATIVE:

                Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created here because getActivity() returns the host only once the fragment is attached.
        menuStore = new SettingsStore(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuId = arguments.getInt("KEY_ID");
            // menuName serves both as the prefilled text and as the value compared against the
            // stored title in applyEdit.
            menuName = arguments.getString("KEY_MENU_NEME");
            preferenceKey = arguments.getString("KEY_PREFERENCE_KEY");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.menu_edit));
        dialogBuilder.setMessage("[" + menuName + "]を" + getResources().getString(R.string.menu_edit_bodu));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.edit), this);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.edit_cancel), this);
        // settings_title_set must contain an EditText with the id memo; inflating with a null
        // parent drops the root's layout_ attributes.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.settings_title_set, null);
        nameInput = v.findViewById(R.id.memo);
        nameInput.setText(menuName);
        dialogBuilder.setView(v);
        return dialogBuilder.create();
    }
}
