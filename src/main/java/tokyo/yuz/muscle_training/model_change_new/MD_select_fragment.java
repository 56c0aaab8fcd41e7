/*
 * Shows the menu for moving data to a new device as four rows, inflated from view_2_item into
 * body_items, each with a label and a description. A tap is routed by comparing the row's label
 * text. Backup puts MD_0_filename into the same view_keep container. Restore starts
 * Restore_1_Top_Activity and finishes the host. The two procedure rows open a web page in a viewer
 * app. onCreateView must run before onViewCreated, because it stores the inflater that is used to
 * build the rows.
 */
package tokyo.yuz.muscle_training.model_change_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.model_change_new.file.threads.MD_0_filename;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_1_Top_Activity;

/**
 * 機種変更データ引継ぎ 選択画面
 */
public class MD_select_fragment extends Fragment {
    public MD_select_fragment() {
        // Required empty public constructor
    }
    private View rootView;
    /**
     * This is the inflater saved in onCreateView, so that onViewCreated can inflate one
     * view_2_item for each row.
     */
    private LayoutInflater _inflater;
    private SettingsStore helper;
    /**
     * Puts MD_0_filename in place of this fragment in view_keep and passes the storage name under
     * the STORAGE key, which MD_0_filename reads back in its onViewCreated.
     */
    private void showFilenameFragment(String storage){
        // Fragment に渡すデータ
        Bundle bundle = new Bundle();
        bundle.putString("STORAGE", storage);
        // トランザクションのインスタンスを取得
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // トランジションの設定
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment fragment = new MD_0_filename();
        fragment.setArguments(bundle);
        transaction.replace(R.id.view_keep, fragment)
                .commit();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_action_select, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        //プリファレンスのインスタンスを取得
        helper = new SettingsStore( getActivity() ); // Context を引数に渡す
        // タイトル
        MD_Activity activity = (MD_Activity) getActivity();
        // activity is the host cast to MD_Activity, so this fragment can only run inside
        // MD_Activity; any other host throws ClassCastException. The listeners below also capture
        // this same reference.
        activity.setTitle("機種変更データ引継ぎ");
        // The order of these labels sets the order of the rows. The same strings are compared
        // again below to choose the description and the tap action, so a label changed here must
        // also be changed in both comparisons.
        List<String> selects = new ArrayList<>();
        selects.add(getString(R.string.base_action_backup_text));
        selects.add(getString(R.string.base_action_restore_text));
        selects.add("手順 ファイル作成");
        selects.add("手順 復元");
        LinearLayout linearLayout =
                (LinearLayout)rootView.findViewById(R.id.body_items);
        for(int i = 0; i < selects.size(); i++)
        {
            // リソースから項目のレイアウトをロードする
            final View itemView = _inflater.inflate(R.layout.view_2_item, null);
            // 個別の機能名を選択肢ごとにviewにロードする
            final TextView view1 = (TextView) itemView.findViewById(R.id.text_top); // text_top 太字
            // label is final so that each row's anonymous listener captures its own label and
            // compares only that one.
            final String label = selects.get(i);
            view1.setText(label);
            final TextView textView2 = itemView.findViewById(R.id.text_lower); // text_lower 小文字
            // 機能ごとの説明文の表示
            if (label.equals( getString(R.string.base_action_backup_text))) {
                textView2.setText(getString(R.string.base_backup_feature));
            }
            else if (label.equals( getString(R.string.base_action_restore_text))) {
                textView2.setText(getString(R.string.base_restore_feature));
            }
            else if (label.equals("手順 ファイル作成")) {
                // Both procedure rows show the same base_reference description, while only their
                // tap actions differ.
                textView2.setText(getString(R.string.base_reference));
            }
            else if (label.equals("手順 復元")) {
                textView2.setText(getString(R.string.base_reference));
            }
            // itemにオンクリック・リスナーを設定する
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (label.equals(getString(R.string.base_action_backup_text))) {
                        // The backup row passes the fixed value EXTERNAL_STORAGE, which
                        // MD_0_filename stores as its storagePath.
                        String storage = "EXTERNAL_STORAGE";
                        showFilenameFragment(storage) ;
                    } else if (label.equals(getString(R.string.base_action_restore_text))) {
                        Intent intent = new Intent(activity, Restore_1_Top_Activity.class);
                        startActivity(intent);
                        // Finishing MD_Activity takes it off the back stack, so Back from the
                        // restore screen does not return to this menu.
                        activity.finish();
                    } else if (label.equals("手順 ファイル作成")) {
                        // The page opens in whatever app handles ACTION_VIEW for this URI;
                        // startActivity throws ActivityNotFoundException if no app can handle it.
                        Uri uri = Uri.parse("https://docs.example/power_model_change_file/");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    } else if (label.equals("手順 復元")) {
                        Uri uri = Uri.parse("https://docs.example/power_restore/");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                }
            });
            // コンテナlinearLayoutにレイアウトを追加する
            linearLayout.addView(itemView);
        }
        }
}
