/*
 * Final confirmation before export. It reads the accumulated arguments, forces OS to "UTF-8",
 * builds a summary of name, period, extra text, folder and file name, and stores the file name
 * back under FILE_NAME. "OK" starts Export_IntentService with the whole Bundle under the extra key
 * "Bundle". The other button only shows a toast.
 */
package tokyo.yuz.muscle_training.export_r2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;

public class Export_DialogFragment_Record_4_dicision extends DialogFragment implements DialogInterface.OnClickListener {
    private String allMemo;
    private String timestamp;
    private String osName;
    private String addName;
    private int menuId;
    private String menuName;
    private View contentView;
    private MaterialAlertDialogBuilder builder;
    private Bundle args;

    /**
     * Produces a suffix such as "_yyyyMMdd_HHmmss" from the current time, using the default locale
     * and time zone. A new formatter is built on every call.
     */
    @SuppressLint("SimpleDateFormat")
    public static String timestampSuffix() {

        SimpleDateFormat simpledateformat =
                new SimpleDateFormat("_yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());

        return simpledateformat.format(date);
    }

    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(requireActivity(), Export_IntentService.class);
            intent.putExtra("Bundle", args);
            requireActivity().startService(intent);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(requireActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }

    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = this.getArguments();
        if (this.args != null) {
            this.timestamp = args.getString("TIMESTAMP");
            // OS is always overwritten here, so any incoming value is replaced by "UTF-8" before
            // it is read back.
            args.putString("OS", "UTF-8");
            this.osName = args.getString("OS");
            this.addName = args.getString("ADD_NAME");
            this.allMemo = args.getString("ALL_MEMO");
            this.menuName = args.getString("MENU_NAME");
            this.menuId = args.getInt("MENU_ID");
        }

        this.builder = new MaterialAlertDialogBuilder(requireActivity());
        this.builder.setTitle(getResources().getString(R.string.export_text_dicision01));
        this.builder.setMessage(getResources().getString(R.string.export_text_dicision02));
        this.builder.setPositiveButton(getResources().getString(R.string.export_text_dicision03), this);
        this.builder.setNegativeButton(getResources().getString(R.string.export_text_dicision04), this);


        final LayoutInflater inflater =
                LayoutInflater.from(requireActivity());

        this.contentView =
                inflater.inflate(R.layout.my_export_record_dialog_decision02, null);
        TextView textView = contentView.findViewById(R.id.textView3);

        StringBuilder output = new StringBuilder();

        if (!TextUtils.isEmpty(this.menuName)) {
            output.append("[名前] ").append(this.menuName).append("\n");

        }

        if (!TextUtils.isEmpty(this.timestamp)) {
            output.append("[期間] ").append(this.timestamp).append("\n");

        }

        // The TIMESTAMP and ALL_MEMO checks are independent, so both period lines appear if both
        // keys are non-empty.
        if (!TextUtils.isEmpty(this.allMemo)) {

            output.append("[期間] すべて").append("\n");

        }


        if (!TextUtils.isEmpty(this.addName)) {

            output.append("[追加文字] ").append(this.addName).append("\n");

        }


        output.append("[格納先フォルダ] ").append(requireActivity().getPackageName()).append("\n");

        // ファイル名を組み立てる
        StringBuilder sb = new StringBuilder();
        // Example: TIMESTAMP T with no ADD_NAME gives "T_muscle_UTF-8" plus the time suffix and
        // ".csv". ALL_MEMO gives "ALL_muscle_UTF-8…". An ADD_NAME of A adds the prefix "A_".
        if (!TextUtils.isEmpty(this.addName)) {
            sb.append(this.addName);
            sb.append("_");
        }
        if (!TextUtils.isEmpty(this.timestamp)) {
            sb.append(this.timestamp);
            sb.append("_muscle_");
        }

        if (!TextUtils.isEmpty(this.allMemo)) {
            sb.append("ALL_muscle_");
        }
        // When args exist, OS was forced to "UTF-8", so the suffix and ".csv" are always appended.
        // Without args, the name stays empty.
        if (!TextUtils.isEmpty(this.osName)) {
            sb.append(this.osName);
            sb.append(timestampSuffix());
            sb.append(".csv");
        }

        output.append("[ファイル名] ").append(sb.toString());

        if (this.args != null) {
            // The file name is written into the same Bundle that the positive button sends to the
            // service.
            args.putString("FILE_NAME", sb.toString());
        }

        textView.setText(output.toString());

        this.builder.setView(this.contentView);
        this.setCancelable(false);

        return builder.create();

    }


}
