/*
 * Lets the user pick a backup file and restore from it. Both pick buttons open a system chooser
 * for openable text content through pickerLauncher. When the result is RESULT_OK, validateBackup
 * reads the file's display name and shows Restore_R2_2_Dialog_Error if the name lacks the app's
 * package name; otherwise it calls startRestore. startRestore shows the progress layout and runs a
 * RestoreTask on RestoreExecutor with a RestoreListener. fileName is shared between these steps:
 * validateBackup writes it before startRestore passes it on.
 */
package tokyo.yuz.muscle_training.model_change_new.restore_new;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import restore.RestoreExecutor;
import restore.RestoreListener;
import restore.RestoreTask;

import tokyo.yuz.muscle_training.R;

/**
 * 「バックアップファイルの復元」
 */
public class Restore_2_Fragment extends Fragment {

    private int requestCode = 2552;
    /**
     * This stays empty until validateBackup reads a display name from the chosen file.
     */
    private String fileName = "";

    /**
     * リストア実行
     * @param restoreUri 復元するファイルの Uri
     */
    private void startRestore(Uri restoreUri) {
        // プログレスバー を表示させる
        showProgress();
        // activity and rootView are set by the view callbacks, and startRestore is reached only
        // from a pick result, so both are already set when it runs.
        RestoreListener restoreEventListener = new RestoreListener(activity,rootView,fileName);
        RestoreExecutor.execute(new RestoreTask(activity,restoreUri,restoreEventListener));
    }

    private View rootView;
    private Restore_1_Top_Activity activity;
    public Restore_2_Fragment() {
        // Required empty public constructor
    }
    /**
     * Activityの [ForResult] のAPI対応版実装
     */
    public ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handlePickResult(result)
    );

    /**
     * The launcher that calls this is registered in the pickerLauncher field initializer. That
     * happens while the fragment is being constructed, which meets the rule that
     * registerForActivityResult must run before the fragment is created.
     */
    private void handlePickResult(ActivityResult  activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            // A cancelled pick, or a result with no intent, ends here without any message.
            if(intent == null) return;
            // 選択ファイルの確認と復元処理を行う。
            validateBackup(intent.getData());
        }
    }

    /**
     * バックアップ ファイル選択画面を表示させる
     */
    public void launchFilePicker(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME filter limits the chooser to text types, and CATEGORY_OPENABLE limits it to
        // content that provides OpenableColumns, which validateBackup queries.
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickerLauncher.launch(Intent.createChooser(intent,"Select"));
    }
    /**
     * プログレスバーを表示させる。
     */
    private void showProgress(){
        // プログレスバーを表示させる
        LinearLayout linearLayout = rootView.findViewById(R.id.progress_layout);
        linearLayout.setVisibility(View.VISIBLE);
    }
    /**
     * バックアップ ファイル「説明文」を設定する。
     */
    private void showInstructions(){
        // The package name appears in the instructions because validateBackup rejects any file
        // whose name does not contain it.
        String packageName = activity.getPackageName();
        // フラグメントのテキストビューに文字列をセット
        TextView textView = (TextView) rootView.findViewById(R.id.usage_instructions);
        textView.setText("機種変更用のバックアップファイルを選択し復元するには、ファイルを選択し復元のボタンを押す。" +
                "ファイル名には"+packageName+"を含む必要があります。"+
                "ファイルを選択すると復元の処理をする。");

    }
    /**
     * 選択ボタンに、リスナーを追加、設定する。
     */
    private void bindPickButton(){
        Button button = (Button) rootView.findViewById(R.id.file_select_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFilePicker();
            }
        });
    }


    /**
     * 選択しなおしボタンに、リスナーを追加、設定する。
     */
    private void bindSecondButton(){
        // This button opens the same picker as the first one, so a new choice simply replaces the
        // earlier one.
        Button button = (Button) rootView.findViewById(R.id.file_select_second_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFilePicker();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is assigned here, before onViewCreated, and the binding and instruction methods
        // rely on it.
        rootView = inflater.inflate(R.layout.fragment_backup_action_confirm, container, false);
        // Inflate the layout for this fragment
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // キャストが必要であれば行う
        activity = (Restore_1_Top_Activity)this.getActivity();

        // activity was cast above to Restore_1_Top_Activity, which is the only host this fragment
        // supports.
        bindPickButton();
        // フラグメントに説明文を設定
        showInstructions();
        // 選択しなおしボタン
        bindSecondButton();
    }
    /* ****************************************************
     ファイル内容の確認と復元処理を行う。
     ****************************************************/
    /**
     * 選択したファイルが本アプリの物か？確認を行う
     */
    public void validateBackup(Uri resultData) {

        // A null projection returns every column, and DISPLAY_NAME is then read from the first
        // row.
        Cursor returnCursor =
                activity.getContentResolver().query(resultData,null,null,null,null);
        try {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                fileName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } else {
                // If the cursor is null or empty, the method stops without a dialog, and the
                // finally block still closes any cursor that exists.
                return;
            }
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }

        // ファイル名にパッケージ名が含まれるか確認する
        String packageName = activity.getPackageName();
        // contains matches the package name anywhere in the name, so for package a.b the file
        // ModelChange_a.b_<yyyyMMdd>_0930.csv passes and backup.csv is rejected.
        final boolean isFirst = fileName.contains(packageName);
        if (!isFirst) {

            // 本物ではない。 エラーを表示させる。
            Restore_R2_2_Dialog_Error dialog = new Restore_R2_2_Dialog_Error();
            dialog.setFileName(fileName);
            dialog.show(getParentFragmentManager(), "error");
            return;
        }
        startRestore(resultData);
        return;
    }
}
