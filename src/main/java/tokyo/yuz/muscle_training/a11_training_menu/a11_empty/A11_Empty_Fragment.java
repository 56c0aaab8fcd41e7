/*
 * Shows a fixed two-line help message in the menu caution layout. The message tells the user how
 * to add a menu and that the app displays ads.
 */
package tokyo.yuz.muscle_training.a11_training_menu.a11_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A11_Empty_Fragment extends Fragment {
    private View rootView;

    public A11_Empty_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_caution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that showHelpText can look up text_top_caution. The field is set only once the
        // view exists, so the lookup must come after this assignment.
        rootView = view;

        showHelpText();
    }

    /**
     * Builds the message line by line, each ending in a newline, and puts it into the caution text
     * view.
     */
    private void showHelpText() {
        StringBuilder builder = new StringBuilder();
        builder.append("はじめに、メニューを追加するには「メニュー追加」ボタンを押す。\n");
        builder.append("このアプリは広告を表示します。\n");
        TextView helpTextView = rootView.findViewById(R.id.text_top_caution);
        helpTextView.setText(builder.toString());
    }
}
