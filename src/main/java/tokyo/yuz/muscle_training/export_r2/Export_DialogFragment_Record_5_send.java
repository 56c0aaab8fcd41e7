/*
 * Offers to share an exported file. onCreateDialog reads the file path from the PATH argument.
 * "Send" wraps that file in a FileProvider content URI and starts an ACTION_SEND intent carrying
 * it as EXTRA_STREAM. The other button only shows a toast, and the dialog can't be dismissed by
 * back or outside taps.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_5_send extends DialogFragment implements DialogInterface.OnClickListener {

    private String path;
    private MaterialAlertDialogBuilder builder;
    private Bundle args;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = this.getArguments();
        if (this.args != null) {
            this.path = args.getString("PATH");
        }

        builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(getResources().getString(R.string.export_text_send01));
        builder.setMessage(getResources().getString(R.string.export_text_send02));
        builder.setPositiveButton(getResources().getString(R.string.export_text_send03), this);

        builder.setNegativeButton(getResources().getString(R.string.export_text_send04), this);

        this.setCancelable(false);

        return builder.create();
    }

    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // A missing PATH leaves path null, and new File(null) throws the
                // NullPointerException caught below.
                File file = new File(this.path);
                // The authority must match the FileProvider declared for the app. getUriForFile
                // throws IllegalArgumentException for files outside that provider's configured
                // paths.
                Uri uri = FileProvider.getUriForFile(requireActivity(),
                        "tokyo.yuz.muscle_training",
                        file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The wildcard MIME type lets any app that accepts shared streams appear as a
                // target.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);
            } catch (NullPointerException ex) {
                ex.getStackTrace();
            }

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            //「キャンセル」を選んだ場合
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }

    }

}
