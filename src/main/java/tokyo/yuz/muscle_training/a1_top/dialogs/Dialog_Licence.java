package tokyo.yuz.muscle_training.a1_top.dialogs;

import X1.b_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import tokyo.yuz.muscle_training.R;

/**
 * Dialog that shows licence attribution text from string resources, with a single OK button.
 */
public class Dialog_Licence extends DialogFragment implements DialogInterface.OnClickListener{
    private b_2 dialogBuilder;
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
    public Dialog w2(Bundle savedInstanceState) {
        Bundle arguments = L();
        // Arguments are optional. Without them, categoryId stays 0 and categoryName stays null.
        if (arguments != null) {
            categoryId = arguments.getInt("CATEGORYID");
            categoryName = arguments.getString("CATEGORYNAME");}
        dialogBuilder = new b_2( H());
        String s1 = k0().getString(R.string.msg404);
        dialogBuilder.r(s1);
        String b1 = k0().getString(R.string.alert_ok);
        dialogBuilder.n(b1, this);

        LayoutInflater inflater = LayoutInflater.from(H());
        // Inflated with no parent, so the root layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.licence_attributions, null);
        TextView content = view.findViewById(R.id.action_msg);
        String s3 = q0(R.string.action_msg);
        content.setText(s3);
        TextView title = view.findViewById(R.id.action_title);
        String name = q0(R.string.action_title);
        title.setText(name);

        dialogBuilder.s(view);
        B2(false);
        return dialogBuilder.a();
    }
}
