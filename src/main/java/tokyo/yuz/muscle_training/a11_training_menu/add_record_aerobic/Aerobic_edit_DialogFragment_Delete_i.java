/*
 * Asks the user to confirm deletion of one aerobic record, showing a summary built from the
 * arguments bundle: date, item, optional start and end times, duration and calories. On Yes the
 * row is deleted from FoodMemoDatabase by its record number, and every training part page whose
 * part name matches PART is refreshed; Cancel only shows a toast. Both dialog buttons route to
 * this class's onClick, which tells them apart by the button constant.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_aerobic;

import app.data.FoodMemoDatabase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.training.popup.TrainingPartPage;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Aerobic_edit_DialogFragment_Delete_i extends DialogFragment implements DialogInterface.OnClickListener {
    private String fragmentName;
    private int pagerPosition;
    private int position;
    private String recordNo;
    private String itemName;
    private String date;
    private String startTime;
    private String endTime;
    private String calorie;
    private String partName;
    private String durationText;
    private String durationHours, durationMinutes;

    private MaterialAlertDialogBuilder dialogBuilder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Kept as a string; when NO is absent, the value "-1" is what gets passed to
            // deleteRecordByNo.
            recordNo = bundle.getString("NO", "-1"); // No of record
            date = bundle.getString("TIMESTAMP");
            itemName = bundle.getString("NAME"); // 活動内容
            startTime = bundle.getString("TIME_START", ""); // 開始時刻
            endTime = bundle.getString("TIME_END", ""); // 終了時刻
            durationText = bundle.getString("TIME", ""); // 運動した時間
            // Duration is expected as hours:minutes, so "1:30" gives hours "1" and minutes "30".
            // Any other part count leaves both fields unset.
            String[] _time = durationText.split(":");
            if (_time.length == 2) {
                durationHours = _time[0];
                durationMinutes = _time[1];
            }
            calorie = bundle.getString("CALOLIE", ""); // カロリー
            fragmentName = bundle.getString("FRAGMENT_NAME", "");
            pagerPosition = bundle.getInt("PAGER_POSITION", 9999999);
            position = bundle.getInt("POSITION", 888888888);
            partName = bundle.getString("PART", ""); // 部位
        }

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.dialog_title_record_delete_confirm));
        dialogBuilder.setMessage(getResources().getString(R.string.dialog_message_record_delete_confirm));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), this);
        dialogBuilder.setNegativeButton("キャンセル", this);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent; setView below hands it to the builder.
        View view = inflater.inflate(R.layout.dialog_aerobic_delete_confirm, null);
        TextView mangaerDeleteText = view.findViewById(R.id.text_delete_record_summary);
        mangaerDeleteText.setText(buildSummaryText());

        dialogBuilder.setView(view);
        // create alert dialog
        return dialogBuilder.create();
    }

    private String buildSummaryText() {
        StringBuilder builder = new StringBuilder();
        // TIMESTAMP must begin with a ten-character year-month-day part joined by hyphens. Its
        // first ten characters are split on "-" into year, month and day, so a shorter or null
        // date throws.
        String[] dateSplit = date.substring(0, 10).split("-");
        builder.append("[年月] ");
        builder.append(dateSplit[0] + "年" + dateSplit[1] + "月" + dateSplit[2] + "日");
        builder.append("\n");
        builder.append("[項目] ");
        builder.append(itemName);
        builder.append("\n");

        if (!TextUtils.isEmpty(startTime)) {
            builder.append("[開始時刻] ");
            builder.append(startTime);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(endTime)) {
            builder.append("[終了時刻] ");
            builder.append(endTime);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(durationText)) {
            builder.append("[運動した時間] ");
            // Hours of "0" or "00" show minutes only ("0:45" gives "45分"), and zero minutes show
            // hours only ("2:00" gives "2時間"). Otherwise minutes come first, so "1:30" gives
            // "30分1時間".
            if (durationHours.equals("0") || durationHours.equals("00")) {
                builder.append(durationMinutes + "分");
                builder.append("\n");
            } else if (durationMinutes.equals("0") || durationMinutes.equals("00")) {
                builder.append(durationHours + "時間");
                builder.append("\n");
            } else {
                builder.append(durationMinutes + "分");
                builder.append(durationHours + "時間");
                builder.append("\n");
            }
        }
        // Calories are the last line, so no newline follows them.
        if (!TextUtils.isEmpty(calorie)) {
            builder.append("[消費カロリー] ");
            builder.append(calorie);
            builder.append("cal");
        }

        return builder.toString();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Yes deletes the row, then refreshes the matching part pages so the removed row
        // disappears. The toast is shown before the delete runs.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            db.deleteRecordByNo(recordNo);

            refreshPartsList();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshPartsList() {
        // The host must be an A1_1_Top_Activity holding a fragment tagged
        // TrainingMenuPartsFragment; both the casts and the lookup depend on this.
        TrainingMenu_1_TopFragment menuTopFragment = (TrainingMenu_1_TopFragment) ((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        for (TrainingPartPage partPage : menuTopFragment.getItemViews()) {
            BaseBundle rowData = partPage.getRowData();
            String singlePartName = rowData.getString("PARTS");
            String partSortOrder = rowData.getString("PartSortOrder"); // 任意のソート順

            // Every page with the same part name is refreshed, not just the first; pages of other
            // parts are left alone.
            if (singlePartName.equals(partName)) {
                partPage.refresh();
            }
        }
    }
}
