/*
 * Entry menu for moving data to a new device. It builds a dialog whose items depend on whether the
 * T_FOOD_MEMO table has rows. With data it offers file creation and the instructions page; with an
 * empty table it offers restore and the instructions page. File creation opens
 * Scroling_ModelChange_3_dialog_dicision with STORAGE set to EXTERNAL_STORAGE, restore starts
 * Restore_R2_1_Activity_FileSelect, and instructions opens a web page in a viewer app. Each item
 * dismisses this menu after acting.
 */
package tokyo.yuz.muscle_training.model_change;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

@SuppressWarnings("ALL")
public class Scroling_ModelChange_1_dialog_select extends DialogFragment
		implements DialogInterface.OnClickListener {

	private Bundle args;
	private MaterialAlertDialogBuilder dialogBuilder;


	public Scroling_ModelChange_1_dialog_select() { }

	//用途別のボタンを並べたダイアログ。
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

    	//ダイアログビルダー生成
			dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        //DBデータ件数。ゼロの場合は復元用ボタンを出している。DB全体は「T_FOOD_MEMO」のみで確認する
        args = this.getArguments();
        FoodMemoDatabase food = new FoodMemoDatabase(getActivity());
        // Only this one table's row count decides the mode, so a device whose other data exists
        // but whose T_FOOD_MEMO is empty still sees the restore entry.
        int count = food.countRows("T_FOOD_MEMO");

        //ダイアログリスト作成
        final List<String> List_original;
        List_original = new ArrayList<String>();
        // Example: a count of 3 gives file creation plus instructions, and a count of 0 gives
        // restore plus instructions.
        if(count > 0){
            List_original.add("ファイル作成");
            List_original.add("手順");
        }else{
            List_original.add("復元");
            List_original.add("手順");
        }

        dialogBuilder.setTitle(getResources().getString(R.string.Model_Change_Dialog_Title));
        dialogBuilder.setNegativeButton("キャンセル", this);

        //inflaterを作成して、レイアウトリソースからViewを作る
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent, so the root's layout params from XML are not applied. The
        // builder's setView places the view instead.
        View layout = inflater.inflate(R.layout.menu_items, null);
        //あとで表示するViewに対して、ListItemの追加を行う
        ViewGroup container = (LinearLayout)layout.findViewById(R.id.main_ModelChang_SD_MainLayout);

        //ListItemを作って追加する
        for(int i=0; i < List_original.size();i++){
            //ListItemのリソースを使う
            View listItem = inflater.inflate(R.layout.menu_item, null);
            TextView title = (TextView)listItem.findViewById(R.id.Menu_Item_Title);
            // Declared final so the click listener below can capture it. The listener compares
            // this label text, so the labels here and in both if chains must match exactly.
            final String item = List_original.get(i);
            title.setText(item);
            //詳細文を挿入
            TextView Description = (TextView)listItem.findViewById(R.id.Menu_Item_Description);
            if(item.equals("ファイル作成")){
                Description.setText("機種変更用のバックアップファイルを作成します。");
            }else if(item.equals("復元")){
                Description.setText("バックアップファイルからデータを復元します。");
            }else if(item.equals("手順")){
                Description.setText("データ引き継ぎ手順のページを表示します。");
            }
             	  	//ボタンがクリックされたときの動作を設定する
            listItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //ダイアログのリスト部分(ListItem)が押された時の動作

                    if(item.equals("ファイル作成")){
						// The next dialog is shown before this one is dismissed, while the parent
						// fragment manager is still reachable through this fragment.
						showDecisionDialog("EXTERNAL_STORAGE");
                        dismiss();
                    }else if(item.equals("復元")) {
                        //復元の操作を行うActivityを出す
                        Intent intent = new Intent(getActivity(), Restore_R2_1_Activity_FileSelect.class);
                        // Launched from the host activity's context rather than from the fragment.
                        getActivity().startActivity(intent);
                        dismiss();
                    }else if(item.equals("手順")){
                        //手順のページを表示する
                        Uri uri = Uri.parse("https://docs.example/modelchange/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        dismiss();
                    }
                }
            });

            //レイアウトに追加
            container.addView(listItem);
        }
		dialogBuilder.setView(layout);

		//ダイアログは自動的に表示される
		return dialogBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				//キャンセルの場合
				Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
			}
	}

	public void onCancel(DialogInterface dialog){
			super.onCancel(dialog);
	}

	//確認ダイアログ表示
	private void showDecisionDialog(String storage){
		// STORAGE tells the decision dialog which folder to use. That same bundle later travels on
		// to the export service.
		Bundle array = new Bundle();
		array.putString("STORAGE", storage);

        //確認用Fragment作成
        final Scroling_ModelChange_3_dialog_dicision dialog_ModelChange = new Scroling_ModelChange_3_dialog_dicision();
		dialog_ModelChange.setArguments(array);
        // Shown through the parent fragment manager, so the decision dialog is a sibling of this
        // menu rather than its child and stays open after this one is dismissed.
        dialog_ModelChange.show(getParentFragmentManager(),"change3Dicision");
    }

}
