/*
 * Confirms and performs the deletion of one stored training record. onCreateDialog reads the
 * record's fields from the arguments and shows them beside a confirmation message. The positive
 * button deletes by NO through FoodMemoDatabase and then refreshes the calling screen, chosen by
 * the host activity's local class name. The negative button only shows a toast.
 */
package tokyo.yuz.muscle_training.dialog_1_weight_add;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity;

// 削除ダイアログ
public class Dialog_muscle_Delete extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * NO stays the string from the arguments, defaulting to "-1", and is passed to deleteRecordByNo as
     * it is, without parsing.
     */
    private String no;
    /**
     * TIMESTAMP has no default, so it must be supplied for the length check in onCreateDialog.
     */
    private String timestamp;
    private String name;
    private String weight;
    private String number;
    private String set;
    private int muscleDegree;
    /**
     * Only the label is shown; the numeric muscleDegree is read but not displayed.
     */
    private String muscleDegreeStr;

    // Alert
    private MaterialAlertDialogBuilder dialogBuilder;

    // ********************************************************************

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                // The toast is shown before the delete call runs.
                Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();

                // DATABASEから削除
                FoodMemoDatabase foodRecordDataSource = new FoodMemoDatabase(getActivity());
                foodRecordDataSource.deleteRecordByNo(no);

                // getLocalClassName gives the class name relative to the app package. The top
                // screen is matched with contains, the monthly screen only by its exact relative
                // name, and any other host is left unrefreshed.
                String className = getActivity().getLocalClassName();
                // 呼び出し元の画面を更新
                if (className.contains("A1_1_Top_Activity")) {
                    // TOPアクティビティー更新
                    ((A1_1_Top_Activity) getActivity()).showSelectedScreen();
                }
                else if (className.equals("a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity")) {
                    // 月表示アクティビティー更新
                    ((S1_1_W_Activity) getActivity()).setupPages();
                }
                break;

            case Dialog.BUTTON_NEGATIVE:
                Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
                break;

            // No neutral button is set on the builder, so the two cases above cover the buttons
            // shown.
            default:
                break;
        }
    }

    // ********************************************************************

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            no = args.getString("NO", "-1");
            timestamp = args.getString("TIMESTAMP");
            name = args.getString("NAME");
            weight = args.getString("WEIGHT", "");
            number = args.getString("NUMBER", "");
            set = args.getString("SET", "999");

            muscleDegree = args.getInt("MUSCLE_DEGREE", 0);
            muscleDegreeStr = args.getString("MUSCLE_DEGREE_STR", "0.非常に楽");
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        // 表題
        dialogBuilder.setTitle(getResources().getString(R.string.delete));
        // メッセージ
        dialogBuilder.setMessage(getResources().getString(R.string.delete_msg));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.delete_ok), this);
        dialogBuilder.setNegativeButton("キャンセル", this);

        // let's add custom view
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete, null);

        TextView mTextView =  dialogView.findViewById(R.id.tv_detail);

        String ts;
        // Timestamps longer than 16 characters are cut to their first 16; those of 16 or fewer are
        // shown whole.
        if (timestamp.length() > 16 ) {
            ts = timestamp.substring(0, 16);
        } else {
            ts = timestamp;
        }

        mTextView.setText("[年月/時刻] "+ ts
                + "\n" + "[種目] "+name
                + "\n" + "[重さ] "+weight+"kg"
                + "\n" + "[回数] "+number+"回"
                + "\n" + "[セット数] "+set
                + "\n" + "[追込み度合] "+ muscleDegreeStr
                + "\n");

        dialogBuilder.setView(dialogView);

        // setCancelable(false) is not called, so the dialog stays cancelable by back press, which
        // closes it without deleting.
        return dialogBuilder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling runs neither onClick branch, so no record is deleted and no toast appears.
        super.onCancel(dialog);
    }


}
