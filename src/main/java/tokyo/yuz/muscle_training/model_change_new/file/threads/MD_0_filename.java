/*
 * Shows the name and save folder of the CSV export file, and starts the export when the save
 * button is tapped. onViewCreated builds the name, keeps it in fileNameBuilder and shows it
 * together with the app's external files directory. saveCsv hands that same name to a
 * CsvExportTask, which runs on ExportExecutor with an ExportListener bound to the host activity.
 * bindSaveButton is called only after the name has been built, so a tap always sees a finished
 * name.
 */
package tokyo.yuz.muscle_training.model_change_new.file.threads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.SettingsStore;

import export.CsvExportTask;
import export.ExportExecutor;
import export.ExportListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.model_change_new.MD_Activity;

/**
 * ファイル名と保存先を表示させる
 * このボタンでファイルに出力させる
 */
public class MD_0_filename extends Fragment {
    public MD_0_filename () {
        // Required empty public constructor
    }
    private String storagePath;
    private Bundle arguments;
    private StringBuilder fileNameBuilder;
    private SettingsStore helper;
    private View rootView;
    /**
     * The format goes down to the minute, so two exports made in the same minute get the same file
     * name. SimpleDateFormat uses the device's default time zone here.
     */
    public static String getTimestamp(){
        SimpleDateFormat d = new SimpleDateFormat("yyyyMMdd_HHmm");
        return d.format(new Date(System.currentTimeMillis()));
    }
    /**
     * CSV出力、ファイル作成開始
     */
    private void saveCsv(){
        // This cast assumes the host is MD_Activity, the same host that MD_select_fragment
        // assumes.
        MD_Activity activity = (MD_Activity) getActivity();
        ExportListener listener = new ExportListener(activity );

        // CSVファイル 作成処理を実行させる。
        ExportExecutor.execute
                (new CsvExportTask(activity, listener,fileNameBuilder.toString()));
    }
    /**
     * 「保存」ボタンにOnClick処理を追加する。
     */
    private void bindSaveButton(){
        // This is called last in onViewCreated, after fileNameBuilder is filled, which saveCsv
        // depends on.
        Button button = (Button)rootView.findViewById(R.id.save_menu);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCsv();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_backup_action_detail, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        helper = new SettingsStore( getActivity());
        // 引数からデータを取得
        arguments = getArguments();
        if (arguments != null) {
            // storagePath stays null when the fragment was created without arguments.
            storagePath = arguments.getString("STORAGE");
        }
        TextView textView  = (TextView)view.findViewById(R.id.file_name);

        fileNameBuilder = new StringBuilder();
        String packageName = getActivity().getPackageName();
        final String packageNameSeparater = "_";
        // With package a.b and a time of 09:30, the parts make
        // ModelChange_a.b_<yyyyMMdd>_0930.csv.
        fileNameBuilder.append("ModelChange" + packageNameSeparater);
        fileNameBuilder.append(packageName + packageNameSeparater);
        fileNameBuilder.append(getTimestamp());
        fileNameBuilder.append(".csv");
        String fileName = fileNameBuilder.toString();
        // 保存先 パスを取得する
        Context context = getActivity().getApplicationContext();
        // The text only shows the app-specific directory from getExternalFilesDir(null); the
        // export task is given just the file name.
        String path = context.getExternalFilesDir(null).getPath();
        textView.setText("[ファイル名] \n" + fileName
                + "\n\n[保存先 内部ストレージ ] \n" + path
                + "\n"
        );

        bindSaveButton();
    }
}
