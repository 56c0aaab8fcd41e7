package tokyo.yuz.muscle_training;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * Count sort: stores "CAST(FOOD5 AS REAL) ASC," or "CAST(FOOD5 AS REAL) DESC," in SORT_MUSCLE_KOUMOKU,
 * so that counts sort as numbers, while the date direction is ASC for both buttons.
 */
public class ScrollingEditMuscleDialogFragmentSortKaisuu extends DialogFragment
		implements
		DialogInterface.OnClickListener {
	private MaterialAlertDialogBuilder builder;
	private SettingsStore dba;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast runs for every button and throws ClassCastException if the object is not an
		// A1_1_Top_Activity.
		A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dba.setString("SORT_MUSCLE_KOUMOKU", "CAST(FOOD5 AS REAL) ASC,");
			dba.setString("SORT_MUSCLE_YMDTIME", "ASC");
			activity.showSelectedScreen(); // 画面更新
		}
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			dba.setString("SORT_MUSCLE_KOUMOKU", "CAST(FOOD5 AS REAL) DESC,");
			dba.setString("SORT_MUSCLE_YMDTIME", "ASC");
			activity.showSelectedScreen(); // 画面更新
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// dba is created here, so onClick relies on the dialog having been built first.
		dba = new SettingsStore(getActivity());
		
		builder = new MaterialAlertDialogBuilder(getActivity());
		builder.setTitle("回数で並び替え");
		builder.setPositiveButton("昇順", this);
		builder.setNegativeButton("降順", this);
		
		return builder.create();
	}
}
