/*
 * Shows a fixed help message when the graph screen has no records. onCreateView inflates the
 * layout, and onViewCreated stores the root view and writes the text into its empty_text TextView.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s5_body_2_graphs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A13_2_Empty_Fragment extends Fragment {

    private View rootView;

    /**
     * Needs rootView, which is set only in onViewCreated; calling this any earlier would dereference null.
     */
    private void setHelpText() {

        // Builds two newline-terminated lines: no records yet and to record from the top screen
        // first, then a notice that the app shows ads.
        StringBuilder builder = new StringBuilder();
        builder.append("記録なし。はじめにトップ画面で記録する。\n");


        builder.append("このアプリは広告を表示します。\n");

        ((TextView) rootView.findViewById(R.id.empty_text)).setText(builder.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.s5_fragment_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setHelpText();
    }

}
