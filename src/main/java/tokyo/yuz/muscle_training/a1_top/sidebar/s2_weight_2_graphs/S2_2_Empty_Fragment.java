/*
 * Shows the empty-state message in place of the year graphs: onCreateView inflates the layout and
 * onViewCreated writes a two-line message into its emptyMessage view.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s2_weight_2_graphs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class S2_2_Empty_Fragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.s2_2_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        StringBuilder builder = new StringBuilder();

        // Each appended line ends in a newline, so the message ends with a trailing line break.
        builder.append("記録なし。はじめにトップ画面で記録する。\n");
        builder.append("このアプリは広告を表示します。\n");

        String emptyStr = builder.toString();
        TextView textView = rootView.findViewById(R.id.emptyMessage);
        textView.setText(emptyStr);
    }
}
