/*
 * Inflates the shared empty layout and fills its R.id.tv_muscle_title text view with a fixed
 * two-line notice.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class C2_2_Empty_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_fragment, container, false);

    }

    /**
     * Set in onViewCreated. setMessageText depends on it, so it must not run before the view
     * exists.
     */
    private View rootView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        setMessageText();
    }

    private void setMessageText() {

        // Each line ends with a newline, so the text ends with a trailing line break.
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("記録なし。はじめにトップ画面で記録する。\n");
        strBuilder.append("このアプリは広告を表示します。\n");

        TextView view = rootView.findViewById(R.id.tv_muscle_title);

        view.setText(strBuilder.toString());
    }
}
