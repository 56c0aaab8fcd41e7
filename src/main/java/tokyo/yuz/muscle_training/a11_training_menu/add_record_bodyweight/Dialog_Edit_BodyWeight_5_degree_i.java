/*
 * Shows a single-choice list of seven difficulty labels with the record's current DEGREE
 * preselected. Each tap on an item stores its index in degree and in the arguments bundle. The
 * positive button writes that index to FOOD7 of the row given by NO, closes the database and
 * refreshes the matching part page. The negative button only shows a toast. onCreateDialog must
 * run first, because it sets bundle and no.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_record_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;

import java.util.List;

import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.Dialog_Edit_BodyWeight_Base;
import tokyo.yuz.muscle_training.R;

//***************************************************************************
// 自重　キツさを変更する
//***************************************************************************

public class Dialog_Edit_BodyWeight_5_degree_i extends Dialog_Edit_BodyWeight_Base implements DialogInterface.OnClickListener{

    /**
     * Holds the text of an index into degreeLabels, from "0" to "6".
     */
    private String degree; //----キツさ1個
    private String part, fragmentName;
    private int no, position; //データベースのid
    private int pagerPosition;//画面のポジション
    Bundle bundle;

    private String columnName;
    private MaterialAlertDialogBuilder dialogBuilder;
    private SettingsStore statsHelper;


    //***ダイアログのキツさの選択肢 **************************************
    //ダイアログのリストの項目
    private String[] degreeLabels = {
            "0.非常に楽", "1.楽","2.やや楽",
            "3.ややきつい","4.きつい","5.非常にきつい", "6.オールアウト"
    };



    //*******************************************************************************
    // リスナーで呼び出すメソッド
    //*******************************************************************************

    //=================================================================
    // TrainingMenuPartsFragmentを更新する
    //=================================================================
    private void refreshPartsList(){

        // Reloads only the parts-fragment pages whose PARTS value equals this record's part.
        TrainingMenu_1_TopFragment Training = (TrainingMenu_1_TopFragment)((A1_1_Top_Activity) getActivity()).getSupportFragmentManager().findFragmentByTag("TrainingMenuPartsFragment");
        List<TrainingPartPage> lstAdapter = Training.getItemViews();
        for(TrainingPartPage adapter : lstAdapter) {
            Bundle bundle = adapter.getRowData();
            String part = bundle.getString("PARTS");
            String sortOrder = bundle.getString("PartSortOrder");
            if(part.equals(this.part)){
                adapter.refresh();
            }
        }
    }

    //======ダイアログ選択=======================================
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //ーーーキツさのイベント処理　OKとキャンセルではない--------------------------------
        if(which >= 0 ){
            // List taps pass the item index, which is 0 or more, while the button constants of
            // DialogInterface are negative, so only item taps reach this branch.
            bundle.putString("DEGREE", which + "");
            degree = which + "";  //　選択した値を格納
        }
        //ーーーOKを押したときの処理--------------------------------
        if(which == dialog.BUTTON_POSITIVE){
            FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
            // Saves the last chosen position as text into FOOD7 of the row read from "NO". If
            // nothing was picked, the value read in onCreateDialog is saved.
            database.updateColumnByNo(no, "FOOD7", degree + "");
            // Closed right after the single update and before the part page reloads.
            database.close();
            refreshPartsList();
        }else if (which == dialog.BUTTON_NEGATIVE) {
            Toast.makeText(getActivity(), "Cancel", Toast.LENGTH_SHORT).show();
        }
    }
    /*
     * DialogFragmentのダイアログを生成するメソッド
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //--------------------------------------
        statsHelper = new SettingsStore(getActivity());
        //--------------------------------------
        //デフォルトのビルダを取得します
        dialogBuilder = new MaterialAlertDialogBuilder(this.getActivity());

        //Bundleを取得
        bundle = getArguments();
        if(bundle != null){
            // Defaults to "0" when DEGREE is absent, so the first label is checked.
            degree = bundle.getString("DEGREE", "0");
            no = Integer.parseInt(bundle.getString("NO", "-1"));
            columnName = bundle.getString("UPDATE_COLUMN_NAME", "");
            position = bundle.getInt("POSITION", 1234567890);
            pagerPosition = bundle.getInt("PAGER_POSITION", 9999999);
            fragmentName = bundle.getString("FRAGMENT_NAME","");
            part = bundle.getString("PART","");
        }


        //ok、キャンセルのボタンを作成します。
        dialogBuilder.setPositiveButton(getResources().getString(R.string.bw_edit_degree_save),this);
        // Next the list is attached with the current degree checked. A non-empty degree must parse
        // to an int within the seven labels, so for example "3" checks "3.ややきつい", and the list's
        // position always equals the value saved to FOOD7.
        dialogBuilder.setNegativeButton(getString(R.string.bw_edit_degree_cancel),this);

        //***ダイアログのキツさの選択肢 **************************************

        if(!TextUtils.isEmpty(degree)) {
            //---ダイアログの表示　ラジオボタン Index番目をチェック状態する。
            dialogBuilder.setSingleChoiceItems(degreeLabels, Integer.parseInt(degree) , this);

        }else{
            //---ダイアログの表示　ラジオボタン 最初（番目）をチェック状態にします (0からカウントを始めるので「0」と表記
            dialogBuilder.setSingleChoiceItems(degreeLabels, 0 , this);
        }

        this.setCancelable(true);  //画面はタッチするとダイアイログが消える

        return dialogBuilder.create();
    }

}
