/*
 * Collects a new menu name in a text-entry dialog and stores it in the first free slot of six in
 * SettingsStore. onCreateDialog creates the store and the text field and builds a dialog that
 * cannot be cancelled; onClick depends on both existing. On OK with text, the name is saved. When
 * the host is A1_1_Top_Activity, its drawer is rebuilt so the new name shows.
 */
package tokyo.yuz.muscle_training;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class Scroling_DialogFragment_NewAdd extends DialogFragment
		  implements DialogInterface.OnClickListener {
	private MaterialAlertDialogBuilder builder;
	private Bundle arguments;
	
	private EditText editText ;
	private String s;
	private SettingsStore dba;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) { // データ新規登録
			String newName = editText.getText().toString();
			// Blank input only shows a toast: nothing is saved, and the dialog still closes with
			// the button press.
			if (TextUtils.isEmpty(newName)) { // 入力がない
				Toast.makeText(getActivity(), "未入力があります。", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// findEmptyMenuSlot is read twice, for the log and the write; nothing changes the store
			// in between, so both give the same slot.
			Log.v("findEmptyMenuSlot()", "findEmptyMenuSlot():" + findEmptyMenuSlot());
			dba.setMenuName(findEmptyMenuSlot(), newName);
			// getLocalClassName gives the name relative to the app package, so the case string
			// includes the subpackage; any other host gets no refresh call.
			String thisclassName = getActivity().getLocalClassName();
			switch (thisclassName) {
				case "a1_top.A1_1_Top_Activity":
					((A1_1_Top_Activity) getActivity()).setupDrawer();
					break;
			} // end of switch
			
		} else if (which == DialogInterface.BUTTON_NEGATIVE) { // No.
			Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		
		dba = new SettingsStore(getActivity());
		arguments = this.getArguments();
		
		builder = new MaterialAlertDialogBuilder(getActivity());
		builder.setTitle(getResources().getString(R.string.dialog_title_new_menu));
		builder.setMessage(getResources().getString(R.string.dialog_message_menu));
		builder.setPositiveButton(getResources().getString(R.string.label_ok), this);
		builder.setNegativeButton(getResources().getString(R.string.label_cancel), this);
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View view = layoutInflater.inflate(R.layout.muscle_name_dialog, null); // ダイアログにテキストフィールドを導入
		editText = (EditText)view.findViewById(R.id.dialog_et);
		editText.setVisibility(View.VISIBLE);
		// The field is prefilled only when s holds text; otherwise it keeps the layout's default.
		if (!TextUtils.isEmpty(this.s)) { // nullでない場合・・・
			editText.setText(this.s);
		}
		
		builder.setView(view);
		
		boolean cancel = false;
		// The dialog can end only through OK or Cancel.
		this.setCancelable(cancel);
		return builder.create();
	}
	
	/**
	 * Returns the lowest of slots 1 to 6 whose name is empty. If slots 1 and 2 hold names and 3 is
	 * empty, the result is 3. When all six are filled it returns 1, so the new name replaces slot
	 * 1.
	 */
	private int findEmptyMenuSlot() {
		String menu1Name = dba.getMenuName(1);
		String menu2Name = dba.getMenuName(2);
		String menu3Name = dba.getMenuName(3);
		String menu4Name = dba.getMenuName(4);
		String menu5Name = dba.getMenuName(5);
		String menu6Name = dba.getMenuName(6);
		if (TextUtils.isEmpty(menu1Name)) {
			return 1;
		} else if (TextUtils.isEmpty(menu2Name)) {
			return 2;
		} else if (TextUtils.isEmpty(menu3Name)) {
			return 3;
		} else if (TextUtils.isEmpty(menu4Name)) {
			return 4;
		} else if (TextUtils.isEmpty(menu5Name)) {
			return 5;
		} else if (TextUtils.isEmpty(menu6Name)) {
			return 6;
		}
		return 1;
	}
	
}
