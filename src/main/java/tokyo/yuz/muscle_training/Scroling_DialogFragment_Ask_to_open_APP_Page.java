/*
 * Asks whether to open this app's store listing, in a dialog that back presses and outside taps
 * cannot dismiss. onCreateDialog reads the package name from the "PACKAGE_NAME" argument and makes
 * this fragment the listener for both buttons. onClick then either opens the listing or shows a
 * short toast.
 */
package tokyo.yuz.muscle_training;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class Scroling_DialogFragment_Ask_to_open_APP_Page extends DialogFragment
		implements  DialogInterface.OnClickListener {
	private MaterialAlertDialogBuilder builder;
	
	private String packageName;
	
	@Override
	public void onCancel(
			 DialogInterface dialog) {
		super.onCancel(dialog);
	}
	
	@Override // へＤｉａｌｏｇＩｎｔｅｒｆａｃｅ．ｏｎＣｌｉｃｋＬｉｓｔｅｎｅｒ
	public void onClick( DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) { // Ok.
			Intent intent = null;
			String url = "https://play.google.com/store/apps/details?id=" + this.packageName;
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			
		} else if  (which == DialogInterface.BUTTON_NEGATIVE) { // No.
			Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
		}
		
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Callers are expected to pass the package under "PACKAGE_NAME", and onClick builds the
		// listing URL from it.
		if (args != null) {
			this.packageName = args.getString("PACKAGE_NAME");
		}
		
		builder = new MaterialAlertDialogBuilder(getActivity());
		builder.setTitle(getResources().getString(R.string.APPNAME));
		
		builder.setMessage(getResources().getString(R.string.alert_dialog_app_update));
		
		builder.setPositiveButton(getResources().getString(R.string.label_open_app_page),this);
		builder.setNegativeButton("閉じる",this);
		

		boolean cancel = false;
		// With cancelling off, only the two buttons close the dialog, so onCancel is not reached
		// through back presses or outside taps.
		this.setCancelable(cancel);
		
		
		return builder.create();
	}
	
	
	
}
