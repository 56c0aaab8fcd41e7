/*
 * Shows a fixed guide message in place of the day view when there are no records. onCreateView
 * inflates the layout, and onViewCreated keeps the view in rootView before setGuideText fills its
 * text view, so setGuideText depends on that order.
 */
package tokyo.yuz.muscle_training.a5_weight_day.a5_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A5_Empty_Fragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a5_empty, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setGuideText();
    }

    //記録がないので案内メッセージを表示
    private void setGuideText() {
        // Both sentences end in a newline, so the text view shows them on separate lines.
        StringBuilder sb = new StringBuilder();
        sb.append("はじめに、記録するには「ウエイトトレーニング」ボタンを押す。\n");
        sb.append("このアプリは広告を表示します。\n");
        TextView textView = rootView.findViewById(R.id.a5_empty_tv);
        textView.setText(sb.toString());
    }

}
