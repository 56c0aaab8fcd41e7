/*
 * Shows a fixed two-line empty-state message. onViewCreated keeps the inflated view in the field,
 * then showEmptyMessage finds the fragmentempty_empty TextView through that field and sets the
 * joined text.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class C1_2_Empty_Fragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_empty, container, false);
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is set here, not in onCreateView, because onCreateView assigns a local variable. showEmptyMessage
        // looks up its TextView through this field.
        this.rootView = view;
        // Must follow the assignment above, since showEmptyMessage reads rootView.
        showEmptyMessage();
    }

    /**
     * カレンダーの空表示
     */
    private void showEmptyMessage() {

        // 空データの表示
        StringBuilder setStringBuilder = new StringBuilder();
        // 一行目
        setStringBuilder.append("記録なし。はじめにトップ画面で記録する。" + "\n");
        // 二行目
        setStringBuilder.append("このアプリは広告を表示します。" + "\n");

        // 空表示のテキストビュー
        TextView edit_text_view = (TextView) rootView
                .findViewById(R.id.fragmentempty_empty);
        // メッセージの設定
        edit_text_view.setText(setStringBuilder.toString());
    }
}
