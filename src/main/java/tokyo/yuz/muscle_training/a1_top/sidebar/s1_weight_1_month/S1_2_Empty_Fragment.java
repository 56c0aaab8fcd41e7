/*
 * Fills the page area when there are no months to show. Once its layout is inflated, onViewCreated
 * keeps the view and writes a fixed no-records message into the title TextView.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class S1_2_Empty_Fragment extends Fragment {
    private View rootView; // Fragmentに渡されたLayout Instance

    // 記録なしのメッセージを表示
    private void setMessageText() {

        String message = "記録なし。はじめにトップ画面で記録する。\n"
                + "このアプリは広告を表示します。\n";
        TextView titleTextView = rootView.findViewById(R.id.activity_word_empty_TitleTextView);
        titleTextView.setText(message);
    }

    // このFragmentのLayoutを表示
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_word_empty, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setMessageText();
    }
}
