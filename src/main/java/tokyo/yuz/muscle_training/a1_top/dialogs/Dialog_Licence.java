/*
 * Builds a non-cancellable alert dialog with a single OK button and a custom body inflated from
 * licence_attributions. Its title and message views are filled from string resources. The dialog
 * title comes from the msg404 string and the button label from alert_ok.
 */
package tokyo.yuz.muscle_training.a1_top.dialogs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import tokyo.yuz.muscle_training.R;

public class Dialog_Licence extends DialogFragment implements DialogInterface.OnClickListener{
    private MaterialAlertDialogBuilder dialogBuilder;
    private String categoryName;
    private int categoryId;

    private int initalLevel = 1;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
   }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Category values are copied only when arguments exist; without them the fields keep their
        // defaults of 0 and null.
        if (arguments != null) {
            categoryId = arguments.getInt("CATEGORYID");
            categoryName = arguments.getString("CATEGORYNAME");}
        dialogBuilder = new MaterialAlertDialogBuilder( getActivity());
        String s1 = getResources().getString(R.string.msg404);
        dialogBuilder.setTitle(s1);
        String b1 = getResources().getString(R.string.alert_ok);
        dialogBuilder.setPositiveButton(b1, this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the builder attaches the view itself through
        // setView.
        View view = inflater.inflate(R.layout.licence_attributions, null);
        TextView content = view.findViewById(R.id.action_msg);
        String s3 = getString(R.string.action_msg);
        content.setText(s3);
        TextView title = view.findViewById(R.id.action_title);
        String name = getString(R.string.action_title);
        title.setText(name);

        dialogBuilder.setView(view);
        setCancelable(false);
        return dialogBuilder.create();
    }
}
