/*
 * Shows a fixed two-line intro message on the aerobic-day screen: onCreateView inflates the
 * layout, and onViewCreated stores the root view and then fills its message TextView.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day.a9_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A9_Empty_Fragment extends Fragment {

    private View rootView;

    /**
     * （必須）
     * フラグメント関係のライフサイクルはActivityと同じ。
     * Layoutファイルを読み込んでFragmentのUIを作成する。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_explanation, container, false);
        return view;
    }



    /**
     * フラグメントのインターフェイス周りの処理
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showIntro finds its TextView through rootView, so this field must be set before that
        // call.
        rootView = view;
        showIntro();
    }

    private void showIntro() {
        // Each line ends with a newline, so the TextView shows the two sentences on separate
        // lines.
        StringBuilder builder = new StringBuilder();
        builder.append("はじめに、記録するには「有酸素運動」ボタンを押す。\n");
        builder.append("このアプリは広告を表示します。\n");
        TextView intro = rootView.findViewById(R.id.message);
        intro.setText( builder.toString() );
    }

}
